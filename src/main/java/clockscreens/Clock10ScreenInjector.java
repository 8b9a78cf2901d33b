package clockscreens;

/**
 * Injector of the clock 10 page fragment; the fragment component implements it.
 */
public interface Clock10ScreenInjector {
}
