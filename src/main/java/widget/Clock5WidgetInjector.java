package widget;

/**
 * Injector of the clock 5 home-screen widget; the application component implements it.
 */
public interface Clock5WidgetInjector {
}
