package clockscreens;

/**
 * Injector of the clock 12 page fragment; the fragment component implements it.
 */
public interface Clock12ScreenInjector {
}
