package clockviews;

/**
 * Injector of the clock 0 view; the view component implements it.
 */
public interface Clock0ViewInjector {
}
