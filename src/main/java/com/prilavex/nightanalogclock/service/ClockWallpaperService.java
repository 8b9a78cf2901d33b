/*
 * Gives every clock wallpaper service its settings repository and the draw state that its engines
 * read and reset. onCreate takes the repository from the service component before calling the base
 * onCreate, so the repository is set before any engine is created.
 */
package com.prilavex.nightanalogclock.service;

import android.service.wallpaper.WallpaperService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import di.ServiceComponent;

import event.CallStateEvents;

import gesture.TouchHandler;

import org.greenrobot.eventbus.Subscribe;

import repository.CommonRepository;

/**
 * What the 13 clock wallpaper services share: the fields their engines use, and the repository,
 * taken from the service component the way InjectableService takes it.
 */
public abstract class ClockWallpaperService extends WallpaperService {
    public TouchHandler touchHandler;
    /** The minute the face bitmap was last drawn for; -1 redraws it on the next frame. */
    public int lastDrawnValue = -1;
    public CommonRepository commonRepository;

    @Override
    public void onCreate() {
        // The generated component must be this project's ServiceComponent, or the cast throws.
        ServiceComponent component = (ServiceComponent) new ServiceComponentManager(this).generatedComponent();
        commonRepository = (CommonRepository) component.singletonComponent.clockSettings.get();
        // The base onCreate runs after the repository is assigned, so nothing started by the base
        // class sees it as null.
        super.onCreate();
    }

    /**
     * The engines register the service on EventBus. A ringing call brings up the call screen, which
     * hides the wallpaper, and the engine stops drawing on its own; the face is drawn anew when it
     * shows again.
     */
    @Subscribe
    public void onCallStateEvent(CallStateEvents event) {
        // Every posted call state resets the cached minute; CallStateEvents has only RINGING.
        lastDrawnValue = -1;
    }
}
