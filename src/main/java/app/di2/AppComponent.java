/*
 * Holds the app-wide object graph. The constructor stores the context holder and the module, then
 * initialize fills one InstanceProvider field per dependency by calling ScopedProviders.create
 * with this component and a fixed number. Dependencies come from calling get() on those fields.
 * SwitchingProvider and ViewModelFactory keep a reference to this component and read the same
 * fields, so the fields work as shared state between them. The component also returns new builders
 * for activity-retained and service components, each bound back to this instance.
 */
package app.di2;

import session.AppModule;

import java.util.Collections;
import java.util.Set;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;

import appcontext.ContextHolder;
import entry.ReceiverEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint;
import dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint;
import dagger.hilt.internal.GeneratedComponent;
import provision.InstanceProvider;
import scope.ScopedProviders;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import widget.Clock0WidgetInjector;
import widget.Clock10WidgetInjector;
import widget.Clock11WidgetInjector;
import widget.Clock12WidgetInjector;
import widget.Clock1WidgetInjector;
import widget.Clock2DigitalWidgetInjector;
import widget.Clock3WidgetInjector;
import widget.Clock4WidgetInjector;
import widget.Clock5WidgetInjector;
import widget.Clock6WidgetInjector;
import widget.Clock7WidgetInjector;
import widget.Clock8MinimalWidgetInjector;
import widget.Clock9RomanWidgetInjector;

/**
 * A single object implements every listed entry-point interface, so the widget injectors, the
 * receiver entry point and the builder entry points all see the same fields below.
 */
public final class AppComponent implements ApplicationInjector, FragmentGetContextFixEntryPoint, Clock0WidgetInjector, Clock1WidgetInjector, Clock10WidgetInjector, Clock11WidgetInjector,
                                  Clock12WidgetInjector, Clock2DigitalWidgetInjector, Clock3WidgetInjector, Clock4WidgetInjector, Clock5WidgetInjector,
                                  Clock6WidgetInjector, Clock7WidgetInjector, Clock8MinimalWidgetInjector, Clock9RomanWidgetInjector, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
                                  ServiceComponentBuilderEntryPoint, ReceiverEntryPoint, GeneratedComponent {
    /**
     * Same object as this; initialize passes it to every ScopedProviders.create call.
     */
    public final AppComponent self = this;

    public final AppModule appModule;

    /**
     * Supplies the Context that many SwitchingProvider cases read through contextHolder.context,
     * and it is the argument ViewModelFactory passes to ApplicationFactory.provide.
     */
    public final ContextHolder contextHolder;

    public InstanceProvider sharedPreferences;

    public InstanceProvider preferenceManager;

    /**
     * Gets number 0, the SwitchingProvider case that builds WatchSettings; other cases cast
     * configManager.get() to WatchSettings.
     */
    public InstanceProvider configManager;

    public InstanceProvider gMAdsConsentManager;

    public InstanceProvider appUpdateReviewManager;

    public InstanceProvider adConfigBuilder;

    public InstanceProvider adProvider;

    public InstanceProvider speakManager;

    public InstanceProvider typefaceManager;

    /**
     * Read back as DialDecorator (number 10), which every clock-face case from 12 to 24 takes as
     * its last argument.
     */
    public InstanceProvider clockHands;

    public InstanceProvider clockUtil;

    /**
     * The clock fields hold different drawing types: clock0 is read as Clock0ViewModelConfig,
     * clock1 as CircleDialPainter and clock9Roman as AnalogFace, so the field names do not name
     * the classes.
     */
    public InstanceProvider clock0;

    public InstanceProvider clock1;

    public InstanceProvider clock2Digital;

    public InstanceProvider clock3;

    public InstanceProvider clock4;

    public InstanceProvider clock5;

    public InstanceProvider clock6;

    public InstanceProvider clock7;

    public InstanceProvider clock8Minimal;

    public InstanceProvider clock9Roman;

    public InstanceProvider clock10;

    public InstanceProvider clock11;

    public InstanceProvider clock12;

    /**
     * Holds the CommonRepository (number 3). It draws on 22 other providers, and every
     * ViewModelFactory case reads it.
     */
    public InstanceProvider clockSettings;

    /**
     * Number 25, the case that builds AppOpenAdManager.
     */
    public InstanceProvider splashDependencies;

    /**
     * Number 26, the case that builds BillingManager; ViewModelFactory casts its value to
     * IapManagerListener.
     */
    public InstanceProvider inAppBilling;

    public AppComponent(AppModule appModule, ContextHolder contextHolder) {
        this.appModule = appModule;
        this.contextHolder = contextHolder;
        initialize( appModule,  contextHolder);

    }

    /**
     * SwitchingProvider reads sibling fields such as preferenceManager inside its get, so every
     * field here must be assigned before the first get.
     */
    private void initialize(final AppModule appModule, final ContextHolder contextHolder) {
        this.sharedPreferences = ScopedProviders.create(self, 2);
        this.preferenceManager = ScopedProviders.create(self, 1);
        this.configManager = ScopedProviders.create(self, 0);
        this.gMAdsConsentManager = ScopedProviders.create(self, 4);
        this.appUpdateReviewManager = ScopedProviders.create(self, 5);
        this.adConfigBuilder = ScopedProviders.create(self, 7);
        this.adProvider = ScopedProviders.create(self, 6);
        this.speakManager = ScopedProviders.create(self, 8);
        this.typefaceManager = ScopedProviders.create(self, 9);
        this.clockHands = ScopedProviders.create(self, 10);
        this.clockUtil = ScopedProviders.create(self, 11);
        this.clock0 = ScopedProviders.create(self, 12);
        this.clock1 = ScopedProviders.create(self, 13);
        this.clock2Digital = ScopedProviders.create(self, 14);
        this.clock3 = ScopedProviders.create(self, 15);
        this.clock4 = ScopedProviders.create(self, 16);
        this.clock5 = ScopedProviders.create(self, 17);
        this.clock6 = ScopedProviders.create(self, 18);
        this.clock7 = ScopedProviders.create(self, 19);
        this.clock8Minimal = ScopedProviders.create(self, 20);
        this.clock9Roman = ScopedProviders.create(self, 21);
        this.clock10 = ScopedProviders.create(self, 22);
        this.clock11 = ScopedProviders.create(self, 23);
        this.clock12 = ScopedProviders.create(self, 24);
        // clockSettings takes number 3 out of sequence; the number picks the case, not the
        // position of the line.
        this.clockSettings = ScopedProviders.create(self, 3);
        this.splashDependencies = ScopedProviders.create(self, 25);
        this.inAppBilling = ScopedProviders.create(self, 26);
    }


    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // Each call returns a new builder bound to this component.
        return new ActivityComponentBuilder(this);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
        // Likewise, each call returns a new ServiceCBuilder bound to this component.
        return new ServiceCBuilder(this);
    }

    // No module disables Hilt's fix of Fragment.getContext after detach.
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
        return Collections.emptySet();
    }
}
