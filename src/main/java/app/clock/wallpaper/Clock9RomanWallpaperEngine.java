/*
 * Binds a live wallpaper engine to Clock9RomanService. Whenever the wallpaper is shown, it starts
 * a coroutine from Clock9RomanRenderLoop and keeps its Job, so that hiding, surface loss or
 * destruction can cancel it. The service is registered with the default EventBus on create and
 * unregistered on destroy, and touches are passed to the service's touch handler.
 */
package app.clock.wallpaper;

import android.graphics.Bitmap;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import org.greenrobot.eventbus.EventBus;

import callback.ClockUpdateCallback;

import com.prilavex.nightanalogclock.service.Clock9RomanService;

import gesture.TouchHandler;

public final class Clock9RomanWallpaperEngine extends WallpaperService.Engine {
	public final Clock9RomanService service;
	public boolean visible;
	public Bitmap bitmap;
	public Job job;

	public Clock9RomanWallpaperEngine(Clock9RomanService service) {
		// Engine is an inner class of WallpaperService, so this qualified call ties the engine to
		// the given service instance.
		service.super();
		this.service = service;
		// Touch handler for wallpaper
		service.touchHandler = new TouchHandler(service.getApplicationContext(), new ClockUpdateCallback(service, 14));
	}

	@Override
	public final void onCreate(SurfaceHolder surfaceHolder) {
		Intrinsics.checkNotNullParameter(surfaceHolder, "surfaceHolder");
		super.onCreate(surfaceHolder);
		setTouchEventsEnabled(true); // the touch handler gets the taps
		// EventBus throws when a subscriber registers twice, so this check lets another engine on
		// the same service be created without failing.
		if (!EventBus.getDefault().isRegistered(service)) {
			EventBus.getDefault().register(service);
		}
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		visible = false;
		if (job != null) {
			job.cancel(null);
		}
		EventBus.getDefault().unregister(service);
		if (bitmap != null) {
			bitmap.recycle();
			bitmap = null;
		}
	}

	@Override
	public final void onSurfaceCreated(SurfaceHolder holder) {
		Intrinsics.checkNotNullParameter(holder, "holder");
		super.onSurfaceCreated(holder);
		service.lastDrawnValue = -1;
	}

	@Override
	public final void onSurfaceDestroyed(SurfaceHolder holder) {
		Intrinsics.checkNotNullParameter(holder, "holder");
		super.onSurfaceDestroyed(holder);
		visible = false;
		if (job != null) {
			job.cancel(null);
		}
	}

	@Override
	public final void onTouchEvent(MotionEvent event) {
		Intrinsics.checkNotNullParameter(event, "event");
		super.onTouchEvent(event);
		// The handler is read from the service, and every constructor overwrites that field, so
		// the most recently built engine's handler gets each event.
		TouchHandler touchHandler = service.touchHandler;
		if (touchHandler != null) {
			touchHandler.onTouchEvent(event);
		}
	}

	/**
	 * Any earlier job is cancelled before a new render loop replaces it, with visible false in
	 * between. Hiding does not clear the field, so job may still hold the old one.
	 */
	@Override
	public final void onVisibilityChanged(boolean visible) {
		if (visible == true) {
			this.visible = false;
			if (job != null) {
				job.cancel(null);
			}
			this.visible = true;
			// The Default dispatcher passed here overrides the scope's Main one, so the loop runs
			// off the main thread; the new scope is reachable only through job.
			job = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), Dispatchers.getDefault(), CoroutineStart.DEFAULT, new Clock9RomanRenderLoop(this));
		} else {
			this.visible = false;
			if (job != null) {
				job.cancel(null);
			}
		}
	}
}
