package clockviews;

/**
 * Injector of the clock 6 view; the view component implements it.
 */
public interface Clock6ViewInjector {
}
