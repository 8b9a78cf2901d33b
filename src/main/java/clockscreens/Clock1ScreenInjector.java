package clockscreens;

/**
 * Injector of the clock 1 page fragment; the fragment component implements it.
 */
public interface Clock1ScreenInjector {
}
