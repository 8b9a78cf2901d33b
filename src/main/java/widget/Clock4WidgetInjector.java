package widget;

/**
 * Injector of the clock 4 home-screen widget; the application component implements it.
 */
public interface Clock4WidgetInjector {
}
