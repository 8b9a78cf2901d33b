package clockactivities;

/**
 * Injector of the clock 10 widget configuration activity; the activity component implements it.
 */
public interface Clock10ActivityInjector {
}
