package app.clock.wallpaper;

/**
 * Injector of WidgetAndScreenSaverService; the service component implements it.
 */
public interface WidgetAndScreenSaverService_GeneratedInjector {
}
