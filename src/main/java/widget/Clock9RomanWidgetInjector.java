package widget;

/**
 * Injector of the clock 9Roman home-screen widget; the application component implements it.
 */
public interface Clock9RomanWidgetInjector {
}
