package widget;

/**
 * Injector of the clock 0 home-screen widget; the application component implements it.
 */
public interface Clock0WidgetInjector {
}
