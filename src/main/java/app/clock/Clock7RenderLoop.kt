/*
 * Draws clock face 7 for its view model, frame after frame, until the coroutine is cancelled. Each
 * pass reads the view model's canvas and bitmaps, redraws the dial into frameBitmap only when the
 * minute changes, places the dial and, if enabled, the hands on the canvas, and posts canvasBitmap
 * to mutableMinute for observers.
 */
package app.clock

import com.prilavex.nightanalogclock.viewmodels.Clock7ViewModel
import db.delayFrame
import geometry.AngleMath
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import java.util.Calendar

suspend fun CoroutineScope.Clock7RenderLoop(viewModel: Clock7ViewModel) {
    while (isActive) {
        // An exception thrown while drawing is caught here, so one failed frame does not end the
        // loop.
        runCatching {
            val mCalendar = Calendar.getInstance()
            // A null canvas skips this frame, and delayFrame still runs after it.
            val canvas = viewModel.canvas ?: return@runCatching
            val repository = viewModel.commonRepository
            val settings = repository.settings
            val faceSize = AngleMath.faceSize(viewModel.faceSize, settings)
            val centerX = AngleMath.centerX(canvas, faceSize, settings)
            val centerY = AngleMath.centerY(canvas, faceSize, settings)

            // The face is redrawn into frameBitmap only when the minute changes.
            if (mCalendar[Calendar.MINUTE] != viewModel.lastMinute) {
                viewModel.lastMinute = mCalendar[Calendar.MINUTE]
                repository.face7.drawFace(viewModel.application, viewModel.frameBitmap, faceSize)
            }
            // Sets every pixel of canvasBitmap to 0, fully transparent, before this frame is
            // composed.
            viewModel.canvasBitmap?.eraseColor(0)
            repository.background.drawBitmap(canvas, viewModel.frameBitmap, centerX, centerY)
            if (settings.showSecondHand) {
                repository.face7.drawHands(canvas, faceSize, centerX, centerY)
            }
            viewModel.mutableMinute.postValue(viewModel.canvasBitmap)
        }
        delayFrame()
    }
}

/** Runs the Clock7RenderLoop loop as the coroutine block the view model launches. */
class Clock7RenderLoop(private val viewModel: Clock7ViewModel) : suspend (CoroutineScope) -> Unit {
    /**
     * The call on a receiver resolves to the extension function above, not to this class's
     * constructor, so invoke runs the loop.
     */
    override suspend fun invoke(scope: CoroutineScope) = scope.Clock7RenderLoop(viewModel)
}
