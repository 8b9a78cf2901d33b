package widget;

/**
 * Injector of the clock 8Minimal home-screen widget; the application component implements it.
 */
public interface Clock8MinimalWidgetInjector {
}
