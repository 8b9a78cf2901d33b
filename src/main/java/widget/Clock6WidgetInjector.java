package widget;

/**
 * Injector of the clock 6 home-screen widget; the application component implements it.
 */
public interface Clock6WidgetInjector {
}
