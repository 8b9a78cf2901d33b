package clockscreens;

/**
 * Injector of the clock 6 page fragment; the fragment component implements it.
 */
public interface Clock6ScreenInjector {
}
