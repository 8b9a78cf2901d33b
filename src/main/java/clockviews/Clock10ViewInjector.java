package clockviews;

/**
 * Injector of the clock 10 view; the view component implements it.
 */
public interface Clock10ViewInjector {
}
