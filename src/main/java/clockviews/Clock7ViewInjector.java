package clockviews;

/**
 * Injector of the clock 7 view; the view component implements it.
 */
public interface Clock7ViewInjector {
}
