package clockviews;

/**
 * Injector of the clock 4 view; the view component implements it.
 */
public interface Clock4ViewInjector {
}
