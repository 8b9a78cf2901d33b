/*
 * Activity-level component built from the application component and a ScopedComponent. It injects
 * activities, builds child fragment and view component builders, and supplies Hilt's view model
 * factory. That factory is rebuilt on every getHiltInternalFactoryFactory call by loading each
 * listed view model class by name. The class map and a ViewModelCBuilder are then handed to Hilt.
 * The activity injectors shown fill each activity's repository field from the application
 * component's clockSettings provider.
 */
package app.di2;

import activities.ChangePositionActivityInjector;
import activities.InAppActivityInjector;
import activities.MainActivityInjector;
import activities.ScreenSaverActivityInjector;
import activities.SplashActivityInjector;

import clockactivities.Clock0ActivityInjector;
import clockactivities.Clock10ActivityInjector;
import clockactivities.Clock11ActivityInjector;
import clockactivities.Clock12ActivityInjector;
import clockactivities.Clock1ActivityInjector;
import clockactivities.Clock2DigitalActivityInjector;
import clockactivities.Clock3ActivityInjector;
import clockactivities.Clock4ActivityInjector;
import clockactivities.Clock5ActivityInjector;
import clockactivities.Clock6ActivityInjector;
import clockactivities.Clock7ActivityInjector;
import clockactivities.Clock8MinimalActivityInjector;
import clockactivities.Clock9RomanActivityInjector;

import com.prilavex.nightanalogclock.activity.MainActivity;
import com.prilavex.nightanalogclock.activity.ScreenSaverActivity;
import com.prilavex.nightanalogclock.ui.widgetconfig.*;

import java.util.HashMap;
import java.util.Map;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;

import dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ViewComponentManager.ViewComponentBuilderEntryPoint;

import dagger.hilt.internal.GeneratedComponent;

import dagger.hilt.android.components.ActivityComponent;

import repository.CommonRepository;

public final class ViewModelComponent
        implements ChangePositionActivityInjector, InAppActivityInjector, MainActivityInjector, ScreenSaverActivityInjector,
        SplashActivityInjector, Clock0ActivityInjector, Clock1ActivityInjector, Clock2DigitalActivityInjector,
        Clock3ActivityInjector, Clock4ActivityInjector, Clock5ActivityInjector, Clock6ActivityInjector,
        Clock7ActivityInjector, Clock8MinimalActivityInjector, Clock9RomanActivityInjector, Clock10ActivityInjector,
        Clock11ActivityInjector, Clock12ActivityInjector, DefaultViewModelFactories.ActivityEntryPoint, FragmentComponentBuilderEntryPoint,
        ViewComponentBuilderEntryPoint, ActivityComponent, GeneratedComponent {

    /**
     * A reference to this same object, kept as a field.
     */
    public final ViewModelComponent viewModelComponent = this;

    public final AppComponent appComponent;

    /**
     * Despite its name, this holds the activity-retained ScopedComponent passed in by the caller.
     * It is forwarded to the view model and fragment builders.
     */
    public final ScopedComponent singletonComponent;

    public ViewModelComponent(
            AppComponent appComponent,
            ScopedComponent singletonComponent
    ) {
        this.appComponent = appComponent;
        this.singletonComponent = singletonComponent;
    }

    // Builds the view model factory from the known view model class names.
    public final DefaultViewModelFactories.InternalFactoryFactory createViewModelFactory() {
        // Each listed class maps to true; the map's keys are the view model classes the factory is
        // told about.
        Map<Class<?>, Boolean> viewModelClasses = new HashMap<>(16);
        for (String name : new String[]{
                "com.prilavex.nightanalogclock.viewmodels.ChangePositionViewModel",
                "com.prilavex.nightanalogclock.viewmodels.Clock0ViewModel",
                "com.prilavex.nightanalogclock.viewmodels.Clock10ViewModel",
                "com.prilavex.nightanalogclock.viewmodels.Clock11ViewModel",
                "com.prilavex.nightanalogclock.viewmodels.Clock12ViewModel",
                "com.prilavex.nightanalogclock.viewmodels.Clock1ViewModel",
                "com.prilavex.nightanalogclock.viewmodels.Clock2DigitalViewModel",
                "com.prilavex.nightanalogclock.viewmodels.Clock3ViewModel",
                "com.prilavex.nightanalogclock.viewmodels.Clock4ViewModel",
                "com.prilavex.nightanalogclock.viewmodels.Clock5ViewModel",
                "com.prilavex.nightanalogclock.viewmodels.Clock6ViewModel",
                "com.prilavex.nightanalogclock.viewmodels.Clock7ViewModel",
                "com.prilavex.nightanalogclock.viewmodels.Clock8MinimalViewModel",
                "com.prilavex.nightanalogclock.viewmodels.Clock9RomanViewModel",
                "com.prilavex.nightanalogclock.viewmodels.InAppViewModel",
                "com.prilavex.nightanalogclock.viewmodels.ScreenSaverViewModel"}) {
            try {
                // Class.forName loads and initializes each class by its fully qualified name. A
                // duplicate name would just overwrite the same key.
                viewModelClasses.put(Class.forName(name), true);
            } catch (ClassNotFoundException e) {
                // If any one name cannot be found, factory creation fails entirely with an
                // AssertionError instead of skipping that class.
                throw new AssertionError(e);
            }
        }
        // The ViewModelCBuilder receives the same application and retained components, so view
        // models draw from the same graph as this activity.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
                viewModelClasses,
            new ViewModelCBuilder(
                appComponent,
                singletonComponent
            ));
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Not cached: every call reloads the sixteen classes, allocates a new map and creates a
        // new factory.
        return createViewModelFactory();
    }

    @Override
    public FragmentCBuilder fragmentComponentBuilder() {
        // Fragment builders get all three components, so fragment components can reach activity,
        // retained and application scopes.
        return new FragmentCBuilder(appComponent, singletonComponent, this);
    }

    @Override
    public ViewCBuilder viewComponentBuilder() {
        // View builders receive only the application component, unlike the fragment builder.
        return new ViewCBuilder(appComponent);
    }

    // Widget configuration injectors: each screen gets the CommonRepository.
    @Override public void injectWidgetConfig3Activity(WidgetConfig3Activity activity) { activity.commonRepository = (CommonRepository) appComponent.clockSettings.get(); }
    /**
     * Each call asks the clockSettings provider afresh and casts the result to CommonRepository; a
     * different type would throw ClassCastException.
     */
    @Override public void injectWidgetConfig4Activity(WidgetConfig4Activity activity) { activity.commonRepository = (CommonRepository) appComponent.clockSettings.get(); }
    @Override public void injectWidgetConfig5Activity(WidgetConfig5Activity activity) { activity.commonRepository = (CommonRepository) appComponent.clockSettings.get(); }
    @Override public void injectWidgetConfig6Activity(WidgetConfig6Activity activity) { activity.commonRepository = (CommonRepository) appComponent.clockSettings.get(); }
    @Override public void injectWidgetConfig7Activity(WidgetConfig7Activity activity) { activity.commonRepository = (CommonRepository) appComponent.clockSettings.get(); }
    @Override public void injectWidgetConfig8MinimalActivity(WidgetConfig8MinimalActivity activity) { activity.commonRepository = (CommonRepository) appComponent.clockSettings.get(); }
    @Override public void injectWidgetConfig9RomanActivity(WidgetConfig9RomanActivity activity) { activity.commonRepository = (CommonRepository) appComponent.clockSettings.get(); }
    @Override
    public void injectMainActivity(MainActivity activity) {
        // Fills the main activity's repository field from the same clockSettings provider the
        // widget configuration activities use.
        activity.repository = (CommonRepository) appComponent.clockSettings.get();
    }

    @Override
    public void injectScreenSaverActivity(ScreenSaverActivity activity) {
    }
}
