package app.di2;

/**
 * Injector of the application class; the application component implements it.
 */
public interface ApplicationInjector {
}
