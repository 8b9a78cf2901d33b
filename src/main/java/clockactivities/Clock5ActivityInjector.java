package clockactivities;

/**
 * Injector of the clock 5 widget configuration activity; the activity component implements it.
 */
public interface Clock5ActivityInjector {
}
