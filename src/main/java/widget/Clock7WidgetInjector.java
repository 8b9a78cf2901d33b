package widget;

/**
 * Injector of the clock 7 home-screen widget; the application component implements it.
 */
public interface Clock7WidgetInjector {
}
