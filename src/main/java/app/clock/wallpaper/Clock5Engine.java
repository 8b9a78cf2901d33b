package app.clock.wallpaper;

import android.content.Context;
import android.graphics.Bitmap;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import bd.e0_2;
import bd.j1_2;
import callback.ClockUpdateCallback;
import gb.b_2;
import gd.o_2;
import touch.TouchHandler;
import vd.d_2;

import com.prilavex.nightanalogclock.service.Clock5Service;

public final class Clock5Engine extends WallpaperService.Engine {

    public final Clock5Service service;
    public boolean visible;
    public j1_2 drawJob;
    public Bitmap backgroundBitmap;

    public Clock5Engine(Clock5Service service) {
        // The qualified super call ties this inner engine to its enclosing service instance.
        service.super();
        this.service = service;
        Context context = service.getApplicationContext();
        TouchHandler handler = new TouchHandler(context, new ClockUpdateCallback(service, 10));
        TouchHandler touchHandler = handler;
        // The handler lives on the service, so a second engine for the same service replaces the
        // first one's handler.
        service.touchHandler = touchHandler;
    }

    public void onCreate(SurfaceHolder surfaceHolder) {
        super.onCreate(surfaceHolder);
        // register the service unless it already is
        if (!d_2.b().e(service)) {
            d_2 eventBus = d_2.b();
            eventBus.j(service);
        }
    }

    public void onVisibilityChanged(boolean visible) {
        if (visible) {
            // Any earlier drawJob goes to b_2.g before the field is overwritten, so no job is left
            // unreferenced.
            this.visible = false;
            if (drawJob != null) {
                b_2.g(drawJob);
            }
            this.visible = true;
            // start a fresh draw loop
            drawJob = b_2.M(b_2.a(o_2.a), e0_2.a, new Clock5DrawLoop(this, null), 2);
        } else {
            this.visible = false;
            if (drawJob != null) {
                b_2.g(drawJob);
            }
        }
    }

    public void onSurfaceCreated(SurfaceHolder holder) {
        super.onSurfaceCreated(holder);
        // Reset on every new surface, including recreation after a destroyed surface.
        service.surfaceId = -1;
    }

    public void onSurfaceDestroyed(SurfaceHolder holder) {
        super.onSurfaceDestroyed(holder);
        visible = false;
        if (drawJob != null) {
            b_2.g(drawJob);
        }
    }

    public void onDestroy() {
        super.onDestroy();
        visible = false;
        if (drawJob != null) {
            b_2.g(drawJob);
        }
        d_2.b().l(service);
        // Nulling after recycle keeps a recycled bitmap from being drawn or recycled a second
        // time.
        if (backgroundBitmap != null) {
            backgroundBitmap.recycle();
            backgroundBitmap = null;
        }
    }

    public void onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        TouchHandler touchHandler = service.touchHandler;
        // With no handler on the service, events reach only the base class.
        if (touchHandler != null) {
            touchHandler.handleTouch(event);
        }
    }

}
