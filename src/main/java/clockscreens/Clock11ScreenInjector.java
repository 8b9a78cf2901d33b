package clockscreens;

/**
 * Injector of the clock 11 page fragment; the fragment component implements it.
 */
public interface Clock11ScreenInjector {
}
