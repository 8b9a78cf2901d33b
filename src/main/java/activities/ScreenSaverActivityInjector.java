package activities;

/**
 * Injector of the ScreenSaver activity; the activity component implements it.
 */
public interface ScreenSaverActivityInjector {
}
