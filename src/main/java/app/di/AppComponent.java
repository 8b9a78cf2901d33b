/*
 * Builds the application-wide dependency graph once, in the constructor, and exposes each piece as
 * a public field. Each dependency is a factory over a module or over other providers, and most are
 * wrapped by CachedProvider.of. Order matters: a provider must exist before a later factory takes
 * it as input. For example, applicationProvider is created first because preferences, remote
 * config, all three storage factories and wallpaper read it. Several providers come from the same
 * module and differ only in the trailing integer passed to the factory.
 */
package app.di;

import alarms.AlarmModule;

import application.ApplicationModule;

import caching.CachedProvider;

import com.google.android.gms.internal.ads.pc_2;
import com.google.android.gms.internal.ads.sc_2;

import core.PairedDependencyFactory;
import core.SingleDependencyFactory;
import core.TripleDependencyFactory;

import inject.Provider;

import modules.AlarmModuleFactory;
import modules.ConsentModuleFactory;
import modules.ExecutorsModule;
import modules.ExecutorsModuleFactory;
import modules.ModuleFactory;
import modules.SchedulersModule;
import modules.SchedulersModuleFactory;
import modules.StorageModuleFactory;
import modules.WidgetModule;
import modules.WidgetModuleFactory;

import providers.ConstantProviders;

public final class AppComponent {
    /**
     * Stored exactly as passed to the constructor and never wrapped in a provider, as is
     * mainExecutor.
     */
    public final pc_2 backgroundExecutor;

    public final pc_2 mainExecutor;

    public Provider applicationProvider;

    public Provider preferencesProvider;

    public Provider adsProvider;

    public Provider analyticsProvider;

    public Provider billingProvider;

    public Provider consentProvider;

    public Provider remoteConfigProvider;

    public Provider clockThemeProvider;

    public Provider notificationProvider;

    public Provider widgetProvider;

    public Provider alarmProvider;

    public Provider timerProvider;

    /**
     * Kept as a plain ModuleFactory with no CachedProvider wrapper. The same instance is passed as
     * an input to both wallpaperProvider and dataStoreProvider.
     */
    public ModuleFactory backgroundExecutorFactory;

    public Provider wallpaperProvider;

    public Provider sessionProvider;

    public Provider dataStoreProvider;

    public Provider workerProvider;

    public Provider executorProvider;

    public Provider schedulerProvider;

    public AppComponent(pc_2 adsModule, sc_2 consentModule, ApplicationModule applicationModule,
                        sc_2 remoteConfigModule, SchedulersModule schedulersModule, AlarmModule alarmModule,
                        sc_2 storageModule, pc_2 backgroundExecutorModule, pc_2 mainExecutorModule,
                        WidgetModule widgetModule, ExecutorsModule executorsModule) {
        this.backgroundExecutor = backgroundExecutorModule;
        this.mainExecutor = mainExecutorModule;
        this.applicationProvider = CachedProvider.of(new ModuleFactory(applicationModule, 0));
        // Depends on applicationProvider, so it must come after that field is assigned.
        this.preferencesProvider = CachedProvider.of(new SingleDependencyFactory(this.applicationProvider, 2));
        Provider adsDependency = CachedProvider.of(new ModuleFactory(adsModule, 1));
        // Combines adsModule itself with adsDependency, a cached provider over the same module
        // that is held only in this local variable.
        this.adsProvider = CachedProvider.of(new PairedDependencyFactory(adsModule, adsDependency, 4));
        this.analyticsProvider = CachedProvider.of(new ConsentModuleFactory(consentModule, 1));
        this.billingProvider = CachedProvider.of(new ConsentModuleFactory(consentModule, 0));
        Provider consentDependency = CachedProvider.of(new ConsentModuleFactory(consentModule, 2));
        // Consent takes analytics, billing and a third consent-module provider as inputs, so all
        // three must be built on the lines above.
        this.consentProvider = CachedProvider.of(new TripleDependencyFactory(this.analyticsProvider, this.billingProvider, consentDependency, 1));
        this.remoteConfigProvider = CachedProvider.of(new PairedDependencyFactory(remoteConfigModule, this.applicationProvider, 3));
        this.clockThemeProvider = CachedProvider.of(new SchedulersModuleFactory(schedulersModule, 0));
        this.notificationProvider = CachedProvider.of(new SchedulersModuleFactory(schedulersModule, 1));
        this.widgetProvider = CachedProvider.of(new WidgetModuleFactory(widgetModule, 0));
        // Takes widgetProvider as input, so widgetProvider must be assigned first.
        this.alarmProvider = CachedProvider.of(new AlarmModuleFactory(alarmModule, this.widgetProvider, 1));
        CachedProvider.of(new AlarmModuleFactory(alarmModule, this.alarmProvider, 0));
        this.timerProvider = CachedProvider.of(new WidgetModuleFactory(widgetModule, 1));
        Provider wallpaperDependency = CachedProvider.of(new StorageModuleFactory(storageModule, this.applicationProvider, 0));
        this.backgroundExecutorFactory = new ModuleFactory(backgroundExecutorModule, 3);
        // Wallpaper joins a storage-module provider, the application provider and the unwrapped
        // backgroundExecutorFactory.
        this.wallpaperProvider = CachedProvider.of(new TripleDependencyFactory(wallpaperDependency, this.applicationProvider, this.backgroundExecutorFactory, 0));
        Provider sessionDependency = CachedProvider.of(new StorageModuleFactory(storageModule, this.applicationProvider, 1));
        this.sessionProvider = CachedProvider.of(new SingleDependencyFactory(sessionDependency, 1));
        CachedProvider.of(ConstantProviders.DEFAULT);
        Provider dataStoreDependency = CachedProvider.of(new StorageModuleFactory(storageModule, this.applicationProvider, 2));
        // Unlike the other PairedDependencyFactory calls, this one passes no trailing integer and
        // pairs a storage provider with backgroundExecutorFactory.
        this.dataStoreProvider = CachedProvider.of(new PairedDependencyFactory(dataStoreDependency, this.backgroundExecutorFactory));
        Provider workerDependency = CachedProvider.of(new ExecutorsModuleFactory(executorsModule, 0));
        // Pairs applicationModule itself, not applicationProvider, with a provider from the
        // executors module.
        this.workerProvider = CachedProvider.of(new PairedDependencyFactory(applicationModule, workerDependency, 2));
        this.executorProvider = CachedProvider.of(new ExecutorsModuleFactory(executorsModule, 2));
        this.schedulerProvider = CachedProvider.of(new ExecutorsModuleFactory(executorsModule, 1));
    }
}
