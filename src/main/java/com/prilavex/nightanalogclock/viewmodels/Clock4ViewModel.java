/*
 * Owns the off-screen bitmaps for one clock face and runs the Clock4Drawer coroutine that draws
 * it. start registers for preference changes, allocates two square bitmaps, binds a Canvas to one
 * and launches the drawer with this instance. stop waits for the drawer to end, then frees the
 * bitmaps and unregisters. A cacheKey of -1 makes the face draw again.
 */
package com.prilavex.nightanalogclock.viewmodels;

import android.app.Application;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import clock.Clock4Drawer;
import db.DelayFrameKt;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import androidx.lifecycle.ViewModelKt;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import geometry.AngleMath;

import repository.CommonRepository;

public final class Clock4ViewModel extends AndroidViewModel implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final CommonRepository repository;
    public Canvas canvas;
    public final Application application;
    /**
     * The side in pixels for both bitmaps, read once from AngleMath at construction; it must be
     * positive or Bitmap.createBitmap throws.
     */
    public final int size;
    public Job job;
    public Bitmap canvasBitmap;
    public Bitmap frameBitmap;
    public int cacheKey;
    public final MutableLiveData mutableState;
    /**
     * The same MutableLiveData object as mutableState, not a copy.
     */
    public final MutableLiveData state;

    public Clock4ViewModel(Application application, CommonRepository commonRepository) {
        super(application);
        Intrinsics.checkNotNullParameter(commonRepository, "commonRepository");
        this.application = application;
        this.repository = commonRepository;
        this.size = AngleMath.getClockSize(this.application);
        this.cacheKey = -1;
        this.mutableState = new MutableLiveData();
        this.state = this.mutableState;
    }

    public final void start() {
        // Mode 0 is Context.MODE_PRIVATE and the file is named after the package; stop unregisters
        // from that same file.
        this.application.getSharedPreferences(this.application.getPackageName(), 0)
                .registerOnSharedPreferenceChangeListener(this);

        // With size 600, each ARGB_8888 bitmap takes 600 × 600 × 4 = 1,440,000 bytes.
        this.frameBitmap = Bitmap.createBitmap(
                this.size,
                this.size, Bitmap.Config.ARGB_8888
        );

        this.canvasBitmap = Bitmap.createBitmap(
                this.size,
                this.size, Bitmap.Config.ARGB_8888
        );
        this.cacheKey = -1; // a kept view model draws its face again into the new bitmap

        Intrinsics.checkNotNull(canvasBitmap);
        this.canvas = new Canvas(canvasBitmap);

        // The drawer runs on Dispatchers.Default within viewModelScope, so clearing the view model
        // also cancels it.
        this.job = BuildersKt.launch(
                ViewModelKt.getViewModelScope(this),
                Dispatchers.getDefault(), CoroutineStart.DEFAULT,
                new Clock4Drawer(this)
        );
    }

    public final void stop() {
        // The drawer finishes its frame and ends before the bitmaps below are recycled.
        if (job != null) DelayFrameKt.cancelAndWait(job);
        // Each field is null-checked, so stop can run before start; the canvas lets go of its
        // bitmap before that bitmap is recycled.
        if (canvas != null)
            canvas.setBitmap(null);

        if (frameBitmap != null)
            frameBitmap.recycle();

        frameBitmap = null;

        if (canvasBitmap != null)
            canvasBitmap.recycle();

        canvasBitmap = null;

        canvas = null;

        if (job != null) {
            job.cancel(null);
        }

        this.application.getSharedPreferences(this.application.getPackageName(), 0)
                .unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String s) {
        // Every change, whatever its key, marks the cached face stale.
        this.cacheKey = -1;
    }

}
