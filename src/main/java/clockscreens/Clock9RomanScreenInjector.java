package clockscreens;

/**
 * Injector of the clock 9Roman page fragment; the fragment component implements it.
 */
public interface Clock9RomanScreenInjector {
}
