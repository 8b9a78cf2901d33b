package activities;

/**
 * Injector of the Main activity; the activity component implements it.
 */
public interface MainActivityInjector {
}
