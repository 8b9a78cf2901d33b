/*
 * Runs a drawing loop for Clock6ViewModel until its scope stops being active. Each pass reads the
 * time and layout, redraws the cached face only when the minute changes, composites it onto the
 * canvas bitmap, adds hands if enabled and posts that bitmap. A failure inside one pass is dropped
 * by runCatching, so the next pass still runs.
 */
package clock

import com.prilavex.nightanalogclock.viewmodels.Clock6ViewModel
import db.delayFrame
import geometry.AngleMath
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import java.util.Calendar

suspend fun CoroutineScope.Clock6Drawer(viewModel: Clock6ViewModel) {
    while (isActive) {
        // The result of runCatching is discarded, so a throwing pass only ends that pass, not the
        // loop.
        runCatching {
            val mCalendar = Calendar.getInstance()
            // A null canvas skips this frame, and delayFrame still runs after it.
            val canvas = viewModel.canvas ?: return@runCatching
            val repository = viewModel.repository
            val settings = repository.settings
            val faceSize = AngleMath.faceSize(viewModel.size, settings)
            // Both centers come from the same faceSize, so the face bitmap and the hands share one
            // center point.
            val centerX = AngleMath.centerX(canvas, faceSize, settings)
            val centerY = AngleMath.centerY(canvas, faceSize, settings)

            // The face is redrawn into frameBitmap only when the minute changes.
            if (mCalendar[Calendar.MINUTE] != viewModel.cacheKey) {
                viewModel.cacheKey = mCalendar[Calendar.MINUTE]
                repository.face6.drawFace(viewModel.application, viewModel.frameBitmap, faceSize)
            }
            // Color 0 is fully transparent, so the last frame's hands are wiped before the face is
            // drawn again.
            viewModel.canvasBitmap?.eraseColor(0)
            repository.background.drawBitmap(viewModel.canvas, viewModel.frameBitmap, centerX, centerY)
            if (settings.showSecondHand) {
                repository.face6.drawHands(viewModel.canvas, faceSize, centerX, centerY)
            }
            // The same canvasBitmap object is posted every pass; postValue hands it to observers
            // on the main thread.
            viewModel.mutableState.postValue(viewModel.canvasBitmap)
        }
        delayFrame()
    }
}

/** Runs the Clock6Drawer loop as the coroutine block the view model launches. */
class Clock6Drawer(private val viewModel: Clock6ViewModel) : suspend (CoroutineScope) -> Unit {
    /**
     * Delegates to the extension loop above with the scope it is given.
     */
    override suspend fun invoke(scope: CoroutineScope) = scope.Clock6Drawer(viewModel)
}
