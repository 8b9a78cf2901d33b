package screens;

/**
 * Injector of the settings fragment; the fragment component implements it.
 */
public interface SettingsScreenInjector {
}
