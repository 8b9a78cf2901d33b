package activities;

/**
 * Injector of the ChangePosition activity; the activity component implements it.
 */
public interface ChangePositionActivityInjector {
}
