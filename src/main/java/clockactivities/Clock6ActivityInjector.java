package clockactivities;

/**
 * Injector of the clock 6 widget configuration activity; the activity component implements it.
 */
public interface Clock6ActivityInjector {
}
