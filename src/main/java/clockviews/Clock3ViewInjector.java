package clockviews;

/**
 * Injector of the clock 3 view; the view component implements it.
 */
public interface Clock3ViewInjector {
}
