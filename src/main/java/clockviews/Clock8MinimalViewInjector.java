package clockviews;

/**
 * Injector of the clock 8Minimal view; the view component implements it.
 */
public interface Clock8MinimalViewInjector {
}
