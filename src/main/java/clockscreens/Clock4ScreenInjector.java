package clockscreens;

/**
 * Injector of the clock 4 page fragment; the fragment component implements it.
 */
public interface Clock4ScreenInjector {
}
