package clockscreens;

/**
 * Injector of the clock 3 page fragment; the fragment component implements it.
 */
public interface Clock3ScreenInjector {
}
