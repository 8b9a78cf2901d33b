package clockactivities;

/**
 * Injector of the clock 1 widget configuration activity; the activity component implements it.
 */
public interface Clock1ActivityInjector {
}
