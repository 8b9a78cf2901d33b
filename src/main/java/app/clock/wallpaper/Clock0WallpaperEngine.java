package app.clock.wallpaper;

import android.graphics.Bitmap;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import bd.j1_2;

import callback.ClockUpdateCallback;

import com.prilavex.nightanalogclock.service.Clock0Service;

import gesture.TouchHandler;

public final class Clock0WallpaperEngine extends WallpaperService.Engine {
	public final Clock0Service service;
	public boolean visible;
	public Bitmap bitmap;
	public j1_2 job;

	/**
	 * Each new engine replaces the service's touch handler. The callback is built with code 2 for
	 * this clock.
	 */
	public Clock0WallpaperEngine(Clock0Service service) {
		service.super();
		this.service = service;
		// Touch handler for wallpaper
		service.touchHandler = new TouchHandler(service.getApplicationContext(), new ClockUpdateCallback(service, 2));
	}

	@Override
	public final void onCreate(SurfaceHolder surfaceHolder) {
		gb.b_2.n(surfaceHolder, "surfaceHolder");
		super.onCreate(surfaceHolder);
		// The check stops the call from repeating when the service already passes it.
		if (!vd.d_2.b().e(service)) {
			vd.d_2.b().j(service);
		}
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		visible = false;
		if (job != null) {
			j1_2 coroutineJob = job;
			gb.b_2.g(coroutineJob);
		}
		vd.d_2.b().l(service);
		// Setting the field to null after recycle keeps a second onDestroy from recycling the same
		// bitmap.
		if (bitmap != null) {
			bitmap.recycle();
			bitmap = null;
		}
	}

	@Override
	public final void onSurfaceCreated(SurfaceHolder holder) {
		gb.b_2.n(holder, "holder");
		super.onSurfaceCreated(holder);
		// A new surface starts without the old content, so the last drawn value is reset to -1.
		service.lastDrawnValue = -1;
	}

	@Override
	public final void onSurfaceDestroyed(SurfaceHolder holder) {
		gb.b_2.n(holder, "holder");
		super.onSurfaceDestroyed(holder);
		visible = false;
		if (job != null) {
			j1_2 coroutineJob = job;
			gb.b_2.g(coroutineJob);
		}
	}

	@Override
	public final void onTouchEvent(MotionEvent event) {
		gb.b_2.n(event, "event");
		super.onTouchEvent(event);
		TouchHandler touchHandler = service.touchHandler;
		if (touchHandler != null) {
			touchHandler.onTouchEvent(event);
		}
	}

	/**
	 * Any earlier job goes to gb.b_2.g before a new render loop replaces it, with visible false in
	 * between. Hiding does not clear the field, so job may still hold the old one.
	 */
	@Override
	public final void onVisibilityChanged(boolean visible) {
		if (visible == true) {
			this.visible = false;
			if (job != null) {
				j1_2 coroutineJob = job;
				gb.b_2.g(coroutineJob);
			}
			this.visible = true;
			job = gb.b_2.M(gb.b_2.a(gd.o_2.a), bd.e0_2.a, new Clock0RenderLoop(this, null),2);
		} else {
			this.visible = false;
			if (job != null) {
				j1_2 coroutineJob = job;
				gb.b_2.g(coroutineJob);
			}
		}
	}
}
