package clockactivities;

/**
 * Injector of the clock 2Digital widget configuration activity; the activity component implements it.
 */
public interface Clock2DigitalActivityInjector {
}
