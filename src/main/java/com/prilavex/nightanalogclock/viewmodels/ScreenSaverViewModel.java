/*
 * Draws the screen-saver clock into off-screen bitmaps. The constructor allocates a square face
 * bitmap and a canvas-backed composite bitmap and at once launches ScreenSaverRenderLoop on the
 * default dispatcher in viewModelScope, so there is no start or stop and the buffers last as long
 * as the view model. drawFrame, a static method taking the view model, repaints the chosen face
 * into frameBitmap only when the minute changes, then on every call clears canvasBitmap, copies
 * the face onto it at (x, y) through the repository's background and adds that face's second hand
 * when the setting is on.
 */
package com.prilavex.nightanalogclock.viewmodels;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import androidx.lifecycle.ViewModelKt;

import java.util.Calendar;

import app.clock.ScreenSaverRenderLoop;

import repository.CommonRepository;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import geometry.AngleMath;

public final class ScreenSaverViewModel extends AndroidViewModel {
    public final Application application;
    public final CommonRepository commonRepository;
    /**
     * Same instance as mutableMinute, so a value set through either field reaches observers of
     * both.
     */
    public final MutableLiveData minute;
    public final int faceSize;
    /**
     * Holds the painted face and changes at most once per minute; canvasBitmap below is rebuilt
     * from it on every frame.
     */
    public Bitmap frameBitmap;
    public Bitmap canvasBitmap;
    public Canvas canvas;
    public Job renderJob;
    /**
     * Starts at -1, which matches no Calendar.MINUTE value (0 to 59), so the first drawFrame
     * always paints the face.
     */
    public int lastMinute;
    public final MutableLiveData mutableMinute;

    public ScreenSaverViewModel(Application application, CommonRepository commonRepository) {
        super(application);
        Intrinsics.checkNotNullParameter(commonRepository, "commonRepository");
        this.application = application;
        this.commonRepository = commonRepository;
        this.faceSize = AngleMath.getFaceSize(application);
        this.lastMinute = -1;
        MutableLiveData mutableLiveData = new MutableLiveData();
        this.mutableMinute = mutableLiveData;
        this.minute = mutableLiveData;

        // Both bitmaps are ARGB_8888, 4 bytes per pixel: a faceSize of 400 gives 400 × 400 × 4 =
        // 640,000 bytes each.
        this.frameBitmap = Bitmap.createBitmap(this.faceSize, this.faceSize, Bitmap.Config.ARGB_8888);
        this.canvasBitmap = Bitmap.createBitmap(this.faceSize, this.faceSize, Bitmap.Config.ARGB_8888);
        Bitmap bitmap = this.canvasBitmap;
        Intrinsics.checkNotNull(bitmap);
        this.canvas = new Canvas(bitmap);
        // Launched only after both bitmaps and the canvas are assigned; being in viewModelScope,
        // the job is cancelled when the view model is cleared.
        this.renderJob = BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getDefault(), CoroutineStart.DEFAULT, new ScreenSaverRenderLoop(this));
    }

    // Redraws the face bitmap once per minute, then composes the frame for the selected face.
    public static final void drawFrame(
            ScreenSaverViewModel ScreenSaverViewModel,
            Calendar calendar,
            int theme,
            float x,
            float y,
            int faceNumber) {

        CommonRepository commonRepository;
        // Example: with lastMinute 14, calls at 09:14:05 and 09:14:06 skip the repaint; the call
        // at 09:15:00 finds 15 ≠ 14, repaints frameBitmap and stores 15.
        int minute = calendar.get(Calendar.MINUTE);

        // The test ignores theme and faceNumber, so a change to either reaches frameBitmap at the
        // next minute change; a faceNumber outside 0 to 12 still updates lastMinute but paints
        // nothing.
        if (minute != ScreenSaverViewModel.lastMinute) {
            ScreenSaverViewModel.lastMinute = calendar.get(Calendar.MINUTE);
            // Each face paints into frameBitmap with the application context and theme; the
            // composite canvas is not touched in this switch.
            switch (faceNumber) {
                case 0:
                    ScreenSaverViewModel.commonRepository.face0.drawFace(ScreenSaverViewModel.application, ScreenSaverViewModel.frameBitmap, theme);
                    break;
                case 1:
                    ScreenSaverViewModel.commonRepository.face1.drawFace(ScreenSaverViewModel.application, ScreenSaverViewModel.frameBitmap, theme);
                    break;
                case 2:
                    ScreenSaverViewModel.commonRepository.face2.drawFace(ScreenSaverViewModel.application, ScreenSaverViewModel.frameBitmap, theme);
                    break;
                case 3:
                    ScreenSaverViewModel.commonRepository.face3.drawFace(ScreenSaverViewModel.application, ScreenSaverViewModel.frameBitmap, theme);
                    break;
                case 4:
                    ScreenSaverViewModel.commonRepository.face4.drawFace(ScreenSaverViewModel.application, ScreenSaverViewModel.frameBitmap, theme);
                    break;
                case 5:
                    ScreenSaverViewModel.commonRepository.face5.drawFace(ScreenSaverViewModel.application, ScreenSaverViewModel.frameBitmap, theme);
                    break;
                case 6:
                    ScreenSaverViewModel.commonRepository.face6.drawFace(ScreenSaverViewModel.application, ScreenSaverViewModel.frameBitmap, theme);
                    break;
                case 7:
                    ScreenSaverViewModel.commonRepository.face7.drawFace(ScreenSaverViewModel.application, ScreenSaverViewModel.frameBitmap, theme);
                    break;
                case 8:
                    ScreenSaverViewModel.commonRepository.face8.drawFace(ScreenSaverViewModel.application, ScreenSaverViewModel.frameBitmap, theme);
                    break;
                case 9:
                    ScreenSaverViewModel.commonRepository.face9.drawFace(ScreenSaverViewModel.application, ScreenSaverViewModel.frameBitmap, theme);
                    break;
                case 10:
                    ScreenSaverViewModel.commonRepository.face10.drawFace(ScreenSaverViewModel.application, ScreenSaverViewModel.frameBitmap, theme);
                    break;
                case 11:
                    ScreenSaverViewModel.commonRepository.face11.drawFace(ScreenSaverViewModel.application, ScreenSaverViewModel.frameBitmap, theme);
                    break;
                case 12:
                    ScreenSaverViewModel.commonRepository.face12.drawFace(ScreenSaverViewModel.application, ScreenSaverViewModel.frameBitmap, theme);
                    break;
            }
        }

        Bitmap bitmap = ScreenSaverViewModel.canvasBitmap;
        if (bitmap != null) {
            // Clearing to transparent on every call removes the last frame's second hand before
            // the face is copied in again.
            bitmap.eraseColor(Color.TRANSPARENT);
        }

        // Each case first copies frameBitmap onto the canvas at (x, y) through the shared
        // background object, so the second hand drawn next lies on top; a faceNumber outside 0 to
        // 12 leaves the canvas cleared.
        switch (faceNumber)
        {
            case 0:
                commonRepository = ScreenSaverViewModel.commonRepository;
                commonRepository.background.drawBitmap(ScreenSaverViewModel.canvas, ScreenSaverViewModel.frameBitmap, x, y);
                // showSecondHand is read on every frame, so toggling it shows on the next frame
                // rather than the next minute.
                if (commonRepository.settings.showSecondHand) {

                    ScreenSaverViewModel.commonRepository.face0.drawSeconds(ScreenSaverViewModel.canvas, theme, x, y);}
                break;
            case 1:
                commonRepository = ScreenSaverViewModel.commonRepository;
                commonRepository.background.drawBitmap(ScreenSaverViewModel.canvas, ScreenSaverViewModel.frameBitmap, x, y);
                if (commonRepository.settings.showSecondHand) {

                    ScreenSaverViewModel.commonRepository.face1.drawSeconds(ScreenSaverViewModel.canvas, theme, x, y);}
                break;
            // Face 2 gets no drawSeconds call here, so it shows no second hand whatever
            // showSecondHand holds.
            case 2:
                commonRepository = ScreenSaverViewModel.commonRepository;
                commonRepository.background.drawBitmap(ScreenSaverViewModel.canvas, ScreenSaverViewModel.frameBitmap, x, y);
                break;
            case 3:
                commonRepository = ScreenSaverViewModel.commonRepository;
                commonRepository.background.drawBitmap(ScreenSaverViewModel.canvas, ScreenSaverViewModel.frameBitmap, x, y);
                if (commonRepository.settings.showSecondHand) {

                    ScreenSaverViewModel.commonRepository.face3.drawSeconds(ScreenSaverViewModel.canvas, theme, x, y);}
                break;
            case 4:
                commonRepository = ScreenSaverViewModel.commonRepository;
                commonRepository.background.drawBitmap(ScreenSaverViewModel.canvas, ScreenSaverViewModel.frameBitmap, x, y);
                if (commonRepository.settings.showSecondHand) {

                    ScreenSaverViewModel.commonRepository.face4.drawSeconds(ScreenSaverViewModel.canvas, theme, x, y);}
                break;
            case 5:
                commonRepository = ScreenSaverViewModel.commonRepository;
                commonRepository.background.drawBitmap(ScreenSaverViewModel.canvas, ScreenSaverViewModel.frameBitmap, x, y);
                if (commonRepository.settings.showSecondHand) {

                    ScreenSaverViewModel.commonRepository.face5.drawSeconds(ScreenSaverViewModel.canvas, theme, x, y);}
                break;
            case 6:
                commonRepository = ScreenSaverViewModel.commonRepository;
                commonRepository.background.drawBitmap(ScreenSaverViewModel.canvas, ScreenSaverViewModel.frameBitmap, x, y);
                if (commonRepository.settings.showSecondHand) {

                    ScreenSaverViewModel.commonRepository.face6.drawSeconds(ScreenSaverViewModel.canvas, theme, x, y);}
                break;
            case 7:
                commonRepository = ScreenSaverViewModel.commonRepository;
                commonRepository.background.drawBitmap(ScreenSaverViewModel.canvas, ScreenSaverViewModel.frameBitmap, x, y);
                if (commonRepository.settings.showSecondHand) {

                    ScreenSaverViewModel.commonRepository.face7.drawSeconds(ScreenSaverViewModel.canvas, theme, x, y);}
                break;
            case 8:
                commonRepository = ScreenSaverViewModel.commonRepository;
                commonRepository.background.drawBitmap(ScreenSaverViewModel.canvas, ScreenSaverViewModel.frameBitmap, x, y);
                if (commonRepository.settings.showSecondHand) {

                    ScreenSaverViewModel.commonRepository.face8.drawSeconds(ScreenSaverViewModel.canvas, theme, x, y);}
                break;
            case 9:
                commonRepository = ScreenSaverViewModel.commonRepository;
                commonRepository.background.drawBitmap(ScreenSaverViewModel.canvas, ScreenSaverViewModel.frameBitmap, x, y);
                if (commonRepository.settings.showSecondHand) {

                    ScreenSaverViewModel.commonRepository.face9.drawSeconds(ScreenSaverViewModel.canvas, theme, x, y);}
                break;
            case 10:
                commonRepository = ScreenSaverViewModel.commonRepository;
                commonRepository.background.drawBitmap(ScreenSaverViewModel.canvas, ScreenSaverViewModel.frameBitmap, x, y);
                if (commonRepository.settings.showSecondHand) {

                    ScreenSaverViewModel.commonRepository.face10.drawSeconds(ScreenSaverViewModel.canvas, theme, x, y);}
                break;
            case 11:
                commonRepository = ScreenSaverViewModel.commonRepository;
                commonRepository.background.drawBitmap(ScreenSaverViewModel.canvas, ScreenSaverViewModel.frameBitmap, x, y);
                if (commonRepository.settings.showSecondHand) {

                    ScreenSaverViewModel.commonRepository.face11.drawSeconds(ScreenSaverViewModel.canvas, theme, x, y);}
                break;
            case 12:
                commonRepository = ScreenSaverViewModel.commonRepository;
                commonRepository.background.drawBitmap(ScreenSaverViewModel.canvas, ScreenSaverViewModel.frameBitmap, x, y);
                if (commonRepository.settings.showSecondHand) {

                    ScreenSaverViewModel.commonRepository.face12.drawSeconds(ScreenSaverViewModel.canvas, theme, x, y);}
                break;
        }
    }
}
