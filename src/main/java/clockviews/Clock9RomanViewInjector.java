package clockviews;

/**
 * Injector of the clock 9Roman view; the view component implements it.
 */
public interface Clock9RomanViewInjector {
}
