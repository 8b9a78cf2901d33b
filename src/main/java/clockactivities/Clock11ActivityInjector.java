package clockactivities;

/**
 * Injector of the clock 11 widget configuration activity; the activity component implements it.
 */
public interface Clock11ActivityInjector {
}
