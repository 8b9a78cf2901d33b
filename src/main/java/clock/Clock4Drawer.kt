/*
 * Renders clock face 4 in a loop until its coroutine is cancelled, pausing with delayFrame after
 * each frame. Each pass redraws the dial bitmap only when the minute changes, clears the output
 * bitmap, and composites the dial at the computed centre. It then adds the second hand if enabled
 * and posts the result through the view model. The class at the end wraps this loop as a suspend
 * lambda the view model can launch.
 */
package clock

import com.prilavex.nightanalogclock.viewmodels.Clock4ViewModel
import db.delayFrame
import geometry.AngleMath
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import java.util.Calendar

suspend fun CoroutineScope.Clock4Drawer(viewModel: Clock4ViewModel) {
    while (isActive) {
        // runCatching swallows a failing frame so the loop keeps going; delayFrame stays outside
        // it, so every pass still waits.
        runCatching {
            val mCalendar = Calendar.getInstance()
            // A null canvas skips this frame, and delayFrame still runs after it.
            val canvas = viewModel.canvas ?: return@runCatching
            val repository = viewModel.repository
            val settings = repository.settings
            val faceSize = AngleMath.faceSize(viewModel.size, settings)
            val centerX = AngleMath.centerX(canvas, faceSize, settings)
            val centerY = AngleMath.centerY(canvas, faceSize, settings)

            // The face is redrawn into frameBitmap only when the minute changes.
            if (mCalendar[Calendar.MINUTE] != viewModel.cacheKey) {
                viewModel.cacheKey = mCalendar[Calendar.MINUTE]
                repository.face4.drawDialToBitmap(viewModel.application, viewModel.frameBitmap, faceSize)
            }
            // Cleared to transparent each frame, so the previous second hand does not remain.
            viewModel.canvasBitmap?.eraseColor(0)
            repository.background.drawBitmap(viewModel.canvas, viewModel.frameBitmap, centerX, centerY)
            if (settings.showSecondHand) {
                repository.face4.drawSecondHand(viewModel.canvas, faceSize, centerX, centerY)
            }
            viewModel.mutableState.postValue(viewModel.canvasBitmap)
        }
        delayFrame()
    }
}

/** Runs the Clock4Drawer loop as the coroutine block the view model launches. */
class Clock4Drawer(private val viewModel: Clock4ViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.Clock4Drawer(viewModel)
}
