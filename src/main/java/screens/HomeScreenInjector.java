package screens;

/**
 * Injector of the home fragment; the fragment component implements it.
 */
public interface HomeScreenInjector {
}
