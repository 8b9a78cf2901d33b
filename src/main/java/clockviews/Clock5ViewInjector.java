package clockviews;

/**
 * Injector of the clock 5 view; the view component implements it.
 */
public interface Clock5ViewInjector {
}
