package activities;

/**
 * Injector of the Splash activity; the activity component implements it.
 */
public interface SplashActivityInjector {
}
