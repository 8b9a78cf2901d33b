package widget;

/**
 * Injector of the clock 10 home-screen widget; the application component implements it.
 */
public interface Clock10WidgetInjector {
}
