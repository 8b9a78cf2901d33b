package widget;

/**
 * Injector of the clock 11 home-screen widget; the application component implements it.
 */
public interface Clock11WidgetInjector {
}
