package widget;

/**
 * Injector of the clock 3 home-screen widget; the application component implements it.
 */
public interface Clock3WidgetInjector {
}
