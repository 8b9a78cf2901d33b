package clockviews;

/**
 * Injector of the clock 2Digital view; the view component implements it.
 */
public interface Clock2DigitalViewInjector {
}
