/*
 * Keeps the drawing buffers and background job for the minimal clock screen. start registers this
 * object for changes to the app's private preferences, allocates two square ARGB_8888 bitmaps of
 * faceSize pixels with a canvas over canvasBitmap, and launches a Clock8RenderLoop given this view
 * model on the default dispatcher in viewModelScope. stop waits for that job to end, then releases
 * the buffers and the registration. The bitmaps, canvas and lastMinute are public mutable fields
 * reachable by that loop, and the buffers are null before start and after stop.
 */
package com.prilavex.nightanalogclock.viewmodels;

import android.app.Application;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import androidx.lifecycle.ViewModelKt;

import app.clock.Clock8RenderLoop;
import db.DelayFrameKt;

import repository.CommonRepository;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import geometry.AngleMath;

public final class Clock8MinimalViewModel extends AndroidViewModel implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final Application application;
    public final CommonRepository commonRepository;
    public final int faceSize;
    public Bitmap frameBitmap;
    /**
     * Sentinel -1 matches no Calendar.MINUTE value (0 to 59); it is set in the constructor, at
     * each start and on every preference change.
     */
    public int lastMinute;
    public final MutableLiveData mutableMinute;
    /**
     * Same instance as mutableMinute, so a value set through either field reaches observers of
     * both.
     */
    public final MutableLiveData minute;
    public Canvas canvas;
    public Bitmap canvasBitmap;
    public Job renderJob;

    public Clock8MinimalViewModel(Application application, CommonRepository commonRepository) {
        super(application);
        Intrinsics.checkNotNullParameter(commonRepository, "commonRepository");
        this.application = application;
        this.commonRepository = commonRepository;
        // Computed once, so the bitmaps made at every later start keep this size.
        this.faceSize = AngleMath.getFaceSize(application);
        this.lastMinute = -1;
        MutableLiveData mutableLiveData = new MutableLiveData();
        this.mutableMinute = mutableLiveData;
        this.minute = mutableLiveData;
    }

    public final void start() {
        Application application = this.application;
        // Mode 0 is Context.MODE_PRIVATE; stop uses the same name and mode to unregister.
        application.getSharedPreferences(application.getPackageName(), 0).registerOnSharedPreferenceChangeListener(this);
        Bitmap.Config config = Bitmap.Config.ARGB_8888;
        int size = this.faceSize;
        // ARGB_8888 takes 4 bytes per pixel, so a faceSize of 500 costs 500 × 500 × 4 = 1,000,000
        // bytes per bitmap, two per start.
        this.frameBitmap = Bitmap.createBitmap(size, size, config);
        this.canvasBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        this.lastMinute = -1; // a kept view model draws its face again into the new bitmap
        Bitmap bitmap = this.canvasBitmap;
        Intrinsics.checkNotNull(bitmap);
        this.canvas = new Canvas(bitmap);
        // Tied to viewModelScope, so the job is also cancelled when the view model is cleared,
        // even if stop never runs.
        this.renderJob = BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getDefault(), CoroutineStart.DEFAULT, new Clock8RenderLoop(this));
    }

    public final void stop() {
        // Every step checks for null, so stop is harmless before start or when called twice.
        // The drawer finishes its frame and ends before the bitmaps below are recycled.
        if (renderJob != null) DelayFrameKt.cancelAndWait(renderJob);
        Canvas canvas = this.canvas;
        if (canvas != null) {
            // Detaches the canvas from canvasBitmap before that bitmap is recycled below.
            canvas.setBitmap(null);
        }
        Bitmap bitmap = this.frameBitmap;
        if (bitmap != null) {
            bitmap.recycle();
        }
        this.frameBitmap = null;
        Bitmap bitmap2 = this.canvasBitmap;
        if (bitmap2 != null) {
            bitmap2.recycle();
        }
        this.canvasBitmap = null;
        this.canvas = null;
        Job job = this.renderJob;
        if (job != null) {
            job.cancel(null);
        }
        application.getSharedPreferences(application.getPackageName(), 0).unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
        // Runs for any changed key; neither argument is read.
        this.lastMinute = -1;
    }
}
