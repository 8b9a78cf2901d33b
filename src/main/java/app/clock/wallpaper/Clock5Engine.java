/*
 * Manages one Clock5Service wallpaper engine. The engine's own state is a coroutine job running
 * Clock5DrawLoop, a visibility flag and a background bitmap, while the touch handler and the
 * EventBus subscription sit on the service. The job is replaced on every show and cancelled on
 * hide, on surface destruction and in onDestroy, which also unsubscribes the service and releases
 * the bitmap.
 */
package app.clock.wallpaper;

import android.content.Context;
import android.graphics.Bitmap;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import callback.ClockUpdateCallback;
import gesture.TouchHandler;
import org.greenrobot.eventbus.EventBus;

import com.prilavex.nightanalogclock.service.Clock5Service;

public final class Clock5Engine extends WallpaperService.Engine {

    public final Clock5Service service;
    public boolean visible;
    public Job drawJob;
    public Bitmap backgroundBitmap;

    public Clock5Engine(Clock5Service service) {
        // The service.super() call gives this inner Engine instance its enclosing
        // WallpaperService.
        service.super();
        this.service = service;
        Context context = service.getApplicationContext();
        TouchHandler handler = new TouchHandler(context, new ClockUpdateCallback(service, 10));
        TouchHandler touchHandler = handler;
        // Stored on the shared service, so the engine constructed last determines which handler
        // every engine of this service uses.
        service.touchHandler = touchHandler;
    }

    public void onCreate(SurfaceHolder surfaceHolder) {
        super.onCreate(surfaceHolder);
        setTouchEventsEnabled(true); // the touch handler gets the taps
        // register the service unless it already is
        if (!EventBus.getDefault().isRegistered(service)) {
            EventBus.getDefault().register(service);
        }
    }

    public void onVisibilityChanged(boolean visible) {
        if (visible) {
            // Any earlier drawJob is cancelled before the field is overwritten, so no job is left
            // unreferenced.
            this.visible = false;
            if (drawJob != null) {
                drawJob.cancel(null);
            }
            // The loop is launched on Dispatchers.Default from a new main-dispatcher scope that is
            // not retained, so only drawJob can cancel it later.
            this.visible = true;
            // start a fresh draw loop
            drawJob = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), Dispatchers.getDefault(), CoroutineStart.DEFAULT, new Clock5DrawLoop(this));
        } else {
            this.visible = false;
            if (drawJob != null) {
                drawJob.cancel(null);
            }
        }
    }

    public void onSurfaceCreated(SurfaceHolder holder) {
        super.onSurfaceCreated(holder);
        // Overwritten with -1 on each new surface so that nothing recorded before the surface
        // changed is reused.
        service.lastDrawnValue = -1;
    }

    public void onSurfaceDestroyed(SurfaceHolder holder) {
        super.onSurfaceDestroyed(holder);
        visible = false;
        if (drawJob != null) {
            drawJob.cancel(null);
        }
    }

    public void onDestroy() {
        super.onDestroy();
        visible = false;
        if (drawJob != null) {
            drawJob.cancel(null);
        }
        // The subscription is the service's, so it ends here for every engine of this service,
        // including ones still running.
        EventBus.getDefault().unregister(service);
        if (backgroundBitmap != null) {
            backgroundBitmap.recycle();
            backgroundBitmap = null;
        }
    }

    public void onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        // The null check skips dispatch when the service holds no handler at all.
        TouchHandler touchHandler = service.touchHandler;
        if (touchHandler != null) {
            touchHandler.handleTouch(event);
        }
    }

}
