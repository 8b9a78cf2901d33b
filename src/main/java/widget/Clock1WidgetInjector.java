package widget;

/**
 * Injector of the clock 1 home-screen widget; the application component implements it.
 */
public interface Clock1WidgetInjector {
}
