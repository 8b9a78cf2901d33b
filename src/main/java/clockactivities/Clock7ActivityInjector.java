package clockactivities;

/**
 * Injector of the clock 7 widget configuration activity; the activity component implements it.
 */
public interface Clock7ActivityInjector {
}
