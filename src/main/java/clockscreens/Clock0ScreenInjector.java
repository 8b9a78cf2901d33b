package clockscreens;

/**
 * Injector of the clock 0 page fragment; the fragment component implements it.
 */
public interface Clock0ScreenInjector {
}
