/*
 * Lets the user drag the clock face to a new spot. onCreate makes two square bitmaps of the clock
 * size: one caches the drawn face, and one is shown in the ImageView. Every view-model tick
 * redraws. draw repaints the face only when the minute changes, then clears the shown bitmap and
 * places the face at the position derived from the settings. onTouchEvent turns each move into a
 * new offset in the preferences, which the next tick draws.
 */
package com.prilavex.nightanalogclock.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProvider;

import com.prilavex.nightanalogclock.R;
import com.prilavex.nightanalogclock.viewmodels.ChangePositionViewModel;

import java.util.Calendar;

import config.WatchSettings;
import repository.CommonRepository;
import geometry.AngleMath;

import ui.base.HiltActivity;

/**
 * Change position: shows the clock where the pages draw it (AngleMath.centerX/centerY); a drag moves
 * it and stores the new offset (positionX/positionY), which the pages, the screen saver and the
 * wallpapers then use. Redrawn on each tick of ChangePositionViewModel.
 */
public final class ChangePositionActivity extends HiltActivity {
    public ChangePositionViewModel viewModel;
    public Bitmap canvasBitmap;
    private Canvas canvas;
    private Bitmap faceBitmap;
    /**
     * cacheKey holds the minute the face bitmap was last drawn for. Its start value of -1 forces a
     * draw on the first tick, since Calendar minutes run from 0 to 59.
     */
    private int size, cacheKey = -1;
    /**
     * Pointer position of the previous event, so each move adds only the distance travelled since
     * then.
     */
    private float lastX, lastY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_position);
        viewModel = new ViewModelProvider(this).get(ChangePositionViewModel.class);
        // The clock is drawn as on a page: in a square of the screen's shorter side.
        size = AngleMath.getClockSize(this);
        faceBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        canvasBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(canvasBitmap);
        ((ImageView) findViewById(R.id.ivPosition)).setImageBitmap(canvasBitmap);
        viewModel.state.observe(this, tick -> draw());
    }

    private void draw() {
        CommonRepository repository = viewModel.repository;
        WatchSettings settings = repository.settings;
        int faceSize = AngleMath.faceSize(size, settings);
        int minute = Calendar.getInstance().get(Calendar.MINUTE);
        if (minute != cacheKey) {
            cacheKey = minute;
            faceBitmap.eraseColor(0);
            repository.face0.drawFace(this, faceBitmap, faceSize);
        }
        canvasBitmap.eraseColor(0);
        repository.background.drawBitmap(canvas, faceBitmap, AngleMath.centerX(canvas, faceSize, settings),
                AngleMath.centerY(canvas, faceSize, settings));
        findViewById(R.id.ivPosition).invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // The offset stored is the one drawn, so it never runs past where the face still fits.
            WatchSettings settings = viewModel.repository.settings;
            int faceSize = AngleMath.faceSize(size, settings);
            // Example: size 1000, centerX gives 520, and the finger moved 30 pixels right since
            // the last event. positionX becomes 520 - 500 + 30 = 50.
            settings.preferences.putFloat("positionX", AngleMath.centerX(canvas, faceSize, settings) - size / 2f + event.getX() - lastX);
            settings.preferences.putFloat("positionY", AngleMath.centerY(canvas, faceSize, settings) - size / 2f + event.getY() - lastY);
        }
        // Updated on every event, including ACTION_DOWN, so the first move is measured from where
        // the finger touched down.
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }
}
