package clockactivities;

/**
 * Injector of the clock 9Roman widget configuration activity; the activity component implements it.
 */
public interface Clock9RomanActivityInjector {
}
