package clockscreens;

/**
 * Injector of the clock 5 page fragment; the fragment component implements it.
 */
public interface Clock5ScreenInjector {
}
