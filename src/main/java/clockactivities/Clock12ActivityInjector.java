package clockactivities;

/**
 * Injector of the clock 12 widget configuration activity; the activity component implements it.
 */
public interface Clock12ActivityInjector {
}
