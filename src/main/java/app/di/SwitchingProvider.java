/*
 * Resolves one dependency from an AppComponent, chosen by a switchId fixed at construction. Each
 * get call reads the matching provider field of the component, casts the value to the expected
 * type, passes it to NullChecks.checkProvided and returns it. Ids 2 and 13 go through
 * getScheduler, and ids 5 and 12 go through getExecutor; both switch on the same id again to
 * choose between two providers. Ids 3 and 7 build a new object on every call instead of reading
 * the component. Any id not listed, negative ones included, falls to the default branch and yields
 * the consent store.
 */
package app.di;

import android.app.Application;

import background.BackgroundWork;

import checks.NullChecks;

import core.AlarmStore;
import core.ConsentStore;
import core.LocalDataStore;
import core.NotificationStore;
import core.PreferenceStore;
import core.SessionStore;
import core.WallpaperStore;
import core.WorkerStore;

import db.AdsStore;

import inject.Provider;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import limits.RateLimit;

import scheduling.TaskScheduler;

import text.TextUtil;

import timer.TimerStore;

import widget.WidgetStore;

public final class SwitchingProvider implements Provider {
    /**
     * Decides which branch get takes and also which provider getExecutor and getScheduler read.
     */
    public final int switchId;
    public final AppComponent component;

    public SwitchingProvider(AppComponent component, int switchId) {
        this.switchId = switchId;
        this.component = component;
    }

    @Override
    public final Object get() {
        // Each cast throws ClassCastException if the component's provider returns some other type.
        switch (switchId) {
            case 0:
                WidgetStore widgetStore = (WidgetStore) component.widgetProvider.get();
                NullChecks.checkProvided(widgetStore);
                return widgetStore;
            case 1:
                AlarmStore alarmStore = (AlarmStore) component.alarmProvider.get();
                NullChecks.checkProvided(alarmStore);
                return alarmStore;
            case 2:
                return getScheduler();
            case 3:
                // The limit is one, and the time to live is one day: 24 × 60 × 60 × 1000 =
                // 86,400,000 ms.
                Long limit = 1L;
                Long timeToLiveMillis = TimeUnit.DAYS.toMillis(1L);
                String missing = "";
                // Collects the name of each null property with a leading space. For example, a
                // null limit gives " limit", and the message becomes "Missing required properties:
                // limit".
                if (limit == null) {
                    missing = "".concat(" limit");
                }
                if (timeToLiveMillis == null) {
                    missing = TextUtil.concat(missing, " timeToLiveMillis");
                }
                if (!missing.isEmpty()) {
                    throw new IllegalStateException("Missing required properties:".concat(missing));
                }
                // A new RateLimit is created on every get call for id 3; nothing here caches it.
                return new RateLimit("APP_FOREGROUND_ONE_PER_DAY_LIMITER_KEY", limit, timeToLiveMillis);
            case 4:
                Application application = (Application) component.applicationProvider.get();
                NullChecks.checkProvided(application);
                return application;
            case 5:
                return getExecutor();
            case 6:
                WallpaperStore wallpaperStore = (WallpaperStore) component.wallpaperProvider.get();
                NullChecks.checkProvided(wallpaperStore);
                return wallpaperStore;
            case 7:
                // A new instance on every call, with no use of the component.
                return new BackgroundWork();
            case 8:
                WorkerStore workerStore = (WorkerStore) component.workerProvider.get();
                NullChecks.checkProvided(workerStore);
                return workerStore;
            case 9:
                TimerStore timerStore = (TimerStore) component.timerProvider.get();
                NullChecks.checkProvided(timerStore);
                return timerStore;
            case 10:
                AdsStore adsStore = (AdsStore) component.adsProvider.get();
                NullChecks.checkProvided(adsStore);
                return adsStore;
            case 11:
                SessionStore sessionStore = (SessionStore) component.sessionProvider.get();
                NullChecks.checkProvided(sessionStore);
                return sessionStore;
            case 12:
                return getExecutor();
            case 13:
                return getScheduler();
            case 14:
                NotificationStore notificationStore = (NotificationStore) component.notificationProvider.get();
                NullChecks.checkProvided(notificationStore);
                return notificationStore;
            case 15:
                PreferenceStore preferenceStore = (PreferenceStore) component.preferencesProvider.get();
                NullChecks.checkProvided(preferenceStore);
                return preferenceStore;
            case 16:
                LocalDataStore dataStore = (LocalDataStore) component.dataStoreProvider.get();
                NullChecks.checkProvided(dataStore);
                return dataStore;
            // Reached by every id not matched above, including 17 and any negative value.
            default:
                ConsentStore consentStore = (ConsentStore) component.consentProvider.get();
                NullChecks.checkProvided(consentStore);
                return consentStore;
        }
    }

    /**
     * Reached from get for ids 5 and 12. Id 5 reads schedulerProvider, and every other id, in
     * practice 12, reads executorProvider.
     */
    public final Executor getExecutor() {
        switch (switchId) {
            case 5:
                Executor scheduler = (Executor) component.schedulerProvider.get();
                NullChecks.checkProvided(scheduler);
                return scheduler;
            default:
                Executor executor = (Executor) component.executorProvider.get();
                NullChecks.checkProvided(executor);
                return executor;
        }
    }

    /**
     * Reached from get for ids 2 and 13. Id 2 reads remoteConfigProvider, and every other id, in
     * practice 13, reads clockThemeProvider.
     */
    public final TaskScheduler getScheduler() {
        switch (switchId) {
            case 2:
                TaskScheduler remoteConfig = (TaskScheduler) component.remoteConfigProvider.get();
                NullChecks.checkProvided(remoteConfig);
                return remoteConfig;
            default:
                TaskScheduler clockTheme = (TaskScheduler) component.clockThemeProvider.get();
                NullChecks.checkProvided(clockTheme);
                return clockTheme;
        }
    }
}
