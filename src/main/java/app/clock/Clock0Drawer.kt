/*
 * Renders one clock style in a loop until its scope is cancelled. A pass redraws the face into
 * frameBitmap when the minute changes, clears canvasBitmap and lays the face over it at the
 * computed center. It then adds the hands if enabled and publishes canvasBitmap through
 * mutableState.
 */
package app.clock

import com.prilavex.nightanalogclock.viewmodels.Clock0ViewModel
import db.delayFrame
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import java.util.Calendar
import geometry.AngleMath

suspend fun CoroutineScope.Clock0Drawer(viewModel: Clock0ViewModel) {
    while (isActive) {
        // The Result is discarded, so an exception only skips the rest of this pass and the loop
        // still waits and tries again.
        runCatching {
            val mCalendar = Calendar.getInstance()
            val canvas = viewModel.canvas ?: return@runCatching
            val repository = viewModel.repository
            val settings = repository.settings
            val faceSize = AngleMath.faceSize(viewModel.size, settings)
            val centerX = AngleMath.centerX(canvas, faceSize, settings)
            val centerY = AngleMath.centerY(canvas, faceSize, settings)

            // The key is the minute of the hour, e.g. 41 at 10:41, so drawFace runs once as it
            // turns 42, not every frame.
            if (mCalendar[Calendar.MINUTE] != viewModel.cacheKey) {
                viewModel.cacheKey = mCalendar[Calendar.MINUTE]
                repository.clock0Config.drawFace(viewModel.application, viewModel.frameBitmap, faceSize)
            }
            viewModel.canvasBitmap?.eraseColor(0)
            repository.overlay.draw(viewModel.canvas, viewModel.frameBitmap, centerX, centerY)
            if (settings.showSecondHand) {
                repository.clock0Config.drawHands(viewModel.canvas, faceSize, centerX, centerY)
            }
            viewModel.mutableState.set(viewModel.canvasBitmap)
        }
        delayFrame()
    }
}

/** Runs the Clock0Drawer loop as the coroutine block the view model launches. */
class Clock0Drawer(private val viewModel: Clock0ViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.Clock0Drawer(viewModel)
}
