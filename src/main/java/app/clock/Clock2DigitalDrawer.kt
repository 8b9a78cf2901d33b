/*
 * Renders the digital face in a loop until its scope is cancelled. Unlike the analog loops, it
 * clears, redraws and overlays only when the minute changes, while every pass still publishes
 * canvasBitmap through mutableState.
 */
package app.clock

import com.prilavex.nightanalogclock.viewmodels.Clock2DigitalViewModel
import db.delayFrame
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import java.util.Calendar
import geometry.AngleMath

suspend fun CoroutineScope.Clock2DigitalDrawer(viewModel: Clock2DigitalViewModel) {
    while (isActive) {
        // The Result is discarded, so an exception skips the rest of the pass and the loop goes on
        // to delayFrame.
        kotlin.runCatching {
            val mCalendar = Calendar.getInstance()
            val canvas = viewModel.canvas ?: return@runCatching
            val repository = viewModel.repository
            val settings = repository.settings
            val faceSize = AngleMath.faceSize(viewModel.size, settings)
            val centerX = AngleMath.centerX(canvas, faceSize, settings)
            val centerY = AngleMath.centerY(canvas, faceSize, settings)

            // On a minute change, e.g. 10:41 to 10:42, the face is rebuilt, canvasBitmap cleared
            // and the overlay reapplied; other passes reuse that drawing.
            if (mCalendar[Calendar.MINUTE] != viewModel.cacheKey) {
                viewModel.cacheKey = mCalendar[Calendar.MINUTE]
                repository.digitalFaceDrawer.drawFace(viewModel.application, viewModel.frameBitmap, faceSize)
                viewModel.canvasBitmap?.eraseColor(0)
                repository.overlay.draw(viewModel.canvas, viewModel.frameBitmap, centerX, centerY)
            }
            // This runs on every pass even when nothing was redrawn, so observers receive the same
            // bitmap repeatedly.
            viewModel.mutableState.set(viewModel.canvasBitmap)
        }
        delayFrame()
    }
}

/** Runs the Clock2DigitalDrawer loop as the coroutine block the view model launches. */
class Clock2DigitalDrawer(private val viewModel: Clock2DigitalViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.Clock2DigitalDrawer(viewModel)
}
