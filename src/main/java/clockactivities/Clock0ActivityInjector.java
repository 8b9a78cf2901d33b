package clockactivities;

/**
 * Injector of the clock 0 widget configuration activity; the activity component implements it.
 */
public interface Clock0ActivityInjector {
}
