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

import collections.ClassNameSet;

import com.google.android.gms.internal.ads.d9_2;
import com.google.protobuf.v0_2;

import components.ActivityComponentEntry;
import components.ActivityContextEntry;

import generated.ComponentMarker;

import lifecycle.ViewModelFactoryEntryPoint;

/**
 * This one instance serves every activity injector listed here, from the change position, main and
 * splash screens to each clock activity.
 */
public final class ViewModelComponent
        implements ChangePositionActivityInjector, InAppActivityInjector, MainActivityInjector, ScreenSaverActivityInjector,
        SplashActivityInjector, Clock0ActivityInjector, Clock1ActivityInjector, Clock2DigitalActivityInjector,
        Clock3ActivityInjector, Clock4ActivityInjector, Clock5ActivityInjector, Clock6ActivityInjector,
        Clock7ActivityInjector, Clock8MinimalActivityInjector, Clock9RomanActivityInjector, Clock10ActivityInjector,
        Clock11ActivityInjector, Clock12ActivityInjector, ViewModelFactoryEntryPoint, ActivityComponentEntry,
        ActivityContextEntry, ComponentMarker {

    /**
     * Refers to the instance itself.
     */
    public final ViewModelComponent viewModelComponent = this;

    public final ApplicationComponent appComponent;

    public final ScopedComponent singletonComponent;

    public ViewModelComponent(
            ApplicationComponent appComponent,
            ScopedComponent singletonComponent
    ) {
        this.appComponent = appComponent;
        this.singletonComponent = singletonComponent;
    }

    // Builds the view model factory from the known view model class names.
    public final d9_2 createViewModelFactory() {
        // The 16 equals the number of names that follow, so keep the two in step. The names are in
        // string sort order, which is why Clock10 to Clock12 come before Clock1.
        ClassNameSet viewModelClasses = ClassNameSet.create(
                16,
                new Object[]{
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
                "com.prilavex.nightanalogclock.viewmodels.ScreenSaverViewModel"});
        // Both the application component and the retained scope given to the constructor are
        // passed on with the set.
        return new d9_2(
                viewModelClasses,
            new v0_2(
                appComponent,
                singletonComponent
            ),
                27,
                0);
    }
}
