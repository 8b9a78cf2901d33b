package clockscreens;

/**
 * Injector of the clock 8Minimal page fragment; the fragment component implements it.
 */
public interface Clock8MinimalScreenInjector {
}
