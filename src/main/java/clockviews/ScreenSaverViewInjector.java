package clockviews;

/**
 * Injector of the screen-saver view; the view component implements it.
 */
public interface ScreenSaverViewInjector {
}
