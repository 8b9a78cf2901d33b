/*
 * Test harness that stands in for the wallpaper surface. The constructor wires the chosen
 * service's engine to this holder, each lockCanvas hands out a canvas on the one shared bitmap,
 * and each unlockCanvasAndPost bumps the frame counter. Tests poll that counter through
 * awaitFrames, and they read the engine's coroutine job by reflection through job() to see whether
 * drawing has stopped. Frames arrive asynchronously from that job, so every wait is a bounded poll
 * and the counter is atomic.
 */
package com.prilavex.nightanalogclock;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.service.wallpaper.WallpaperService;
import android.util.DisplayMetrics;

import com.android.internal.view.BaseSurfaceHolder;
import com.prilavex.nightanalogclock.service.*;

import java.util.concurrent.atomic.AtomicInteger;

import kotlinx.coroutines.Job;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

/**
 * Plays the system's part for live wallpaper N: it creates the service and its engine, gives the
 * engine a screen-sized surface whose canvas draws into {@link #bitmap}, and makes it visible.
 */
final class WallpaperHost extends BaseSurfaceHolder {
    /**
     * Indexed by the constructor's n, from 0 to 12, which matches the 13 wallpapers the tests loop
     * over. An n outside that range throws ArrayIndexOutOfBoundsException.
     */
    static final Class<?>[] SERVICES = {Clock0Service.class, Clock1Service.class, Clock2DigitalService.class,
            Clock3Service.class, Clock4Service.class, Clock5Service.class, Clock6Service.class, Clock7Service.class,
            Clock8MinimalService.class, Clock9RomanService.class, Clock10Service.class, Clock11Service.class,
            Clock12Service.class};

    final ClockWallpaperService service;
    final WallpaperService.Engine engine;
    final Bitmap bitmap;
    /**
     * Only ever incremented, never reset, so tests compare its values before and after a wait.
     */
    final AtomicInteger frames = new AtomicInteger();

    @SuppressWarnings("unchecked")
    WallpaperHost(int n) {
        // The cast is unchecked, so an entry that does not extend ClockWallpaperService fails with
        // ClassCastException at this assignment.
        service = Robolectric.setupService((Class<? extends ClockWallpaperService>) SERVICES[n]);
        DisplayMetrics screen = service.getResources().getDisplayMetrics();
        // Sized from the service's own display metrics, so the engine sees a full-screen surface,
        // and every frame overwrites this same bitmap.
        bitmap = Bitmap.createBitmap(screen.widthPixels, screen.heightPixels, Bitmap.Config.ARGB_8888);
        engine = service.onCreateEngine();
        // The holder field is replaced before onCreate, so every later lock and post from the
        // engine goes through the overrides below instead of a real surface.
        ReflectionHelpers.setField(engine, "mSurfaceHolder", this);
        // Follows the system's order of create, surface created, then visible; the tests expect
        // frames to follow once visibility is true.
        engine.onCreate(this);
        engine.onSurfaceCreated(this);
        engine.onVisibilityChanged(true);
    }

    /** Waits (up to 5 s) until the engine has posted {@code count} more frames. */
    boolean awaitFrames(int count) throws InterruptedException {
        // The goal is relative to the current count, so earlier frames don't count: with 7 frames
        // already posted, a count of 3 waits for 10.
        int goal = frames.get() + count;
        // 500 tries of 10 ms cap the wait at about 5 s, and a timeout returns false instead of
        // throwing.
        for (int i = 0; i < 500 && frames.get() < goal; i++) {
            Thread.sleep(10);
        }
        return frames.get() >= goal;
    }

    /** The engine's drawing job (Clock1..5 engines name it drawJob). */
    Job job() {
        return ReflectionHelpers.getField(engine, engine.getClass().getSimpleName().matches("Clock[1-5]Engine") ? "drawJob" : "job");
    }

    /** Hides the wallpaper, as the system does when an app covers it, and waits (up to 5 s) for its job to end. */
    void hide() throws InterruptedException {
        // Hiding does not wait for the job, so this polls up to 5 s for it to complete. It doesn't
        // report a timeout; callers check the job themselves.
        engine.onVisibilityChanged(false);
        for (int i = 0; i < 500 && !job().isCompleted(); i++) {
            Thread.sleep(10);
        }
    }

    @Override
    public Canvas lockCanvas() {
        // A fresh Canvas each time starts with a default matrix and clip, while the pixels of
        // earlier frames stay in the shared bitmap.
        return new Canvas(bitmap);
    }

    @Override
    public void unlockCanvasAndPost(Canvas canvas) {
        // Only counts the frame, because the pixels are already in the bitmap.
        frames.incrementAndGet();
    }

    @Override
    public boolean isCreating() {
        return false;
    }

    @Override
    public void setKeepScreenOn(boolean keepScreenOn) {
    }

    @Override
    public void onUpdateSurface() {
    }

    @Override
    public void onRelayoutContainer() {
    }

    @Override
    public boolean onAllowLockCanvas() {
        return true;
    }
}
