package clockviews;

/**
 * Injector of the clock 12 view; the view component implements it.
 */
public interface Clock12ViewInjector {
}
