package clockscreens;

/**
 * Injector of the clock 7 page fragment; the fragment component implements it.
 */
public interface Clock7ScreenInjector {
}
