package clockactivities;

/**
 * Injector of the clock 3 widget configuration activity; the activity component implements it.
 */
public interface Clock3ActivityInjector {
}
