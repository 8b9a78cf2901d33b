package clockviews;

/**
 * Injector of the clock 11 view; the view component implements it.
 */
public interface Clock11ViewInjector {
}
