package clockactivities;

/**
 * Injector of the clock 8Minimal widget configuration activity; the activity component implements it.
 */
public interface Clock8MinimalActivityInjector {
}
