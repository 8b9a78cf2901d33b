package clockactivities;

/**
 * Injector of the clock 4 widget configuration activity; the activity component implements it.
 */
public interface Clock4ActivityInjector {
}
