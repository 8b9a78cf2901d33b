package app.clock.wallpaper;

/** Injector marker of WidgetAndScreenSaverService; InjectableService does the injection inline. */
public interface WidgetAndScreenSaverService_GeneratedInjector {
}
