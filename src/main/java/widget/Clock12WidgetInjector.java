package widget;

/**
 * Injector of the clock 12 home-screen widget; the application component implements it.
 */
public interface Clock12WidgetInjector {
}
