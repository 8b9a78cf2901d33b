package widget;

/**
 * Injector of the clock 2Digital home-screen widget; the application component implements it.
 */
public interface Clock2DigitalWidgetInjector {
}
