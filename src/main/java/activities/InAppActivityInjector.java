package activities;

/**
 * Injector of the InApp activity; the activity component implements it.
 */
public interface InAppActivityInjector {
}
