package clockscreens;

/**
 * Injector of the clock 2Digital page fragment; the fragment component implements it.
 */
public interface Clock2DigitalScreenInjector {
}
