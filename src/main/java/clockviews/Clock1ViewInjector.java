package clockviews;

/**
 * Injector of the clock 1 view; the view component implements it.
 */
public interface Clock1ViewInjector {
}
