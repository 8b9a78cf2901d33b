/*
 * Drives this clock style frame by frame while the scope stays active. Work per pass is split by
 * cost: the face goes to frameBitmap only when the minute changes. The overlay and hands are
 * redrawn onto a cleared canvasBitmap each time, and mutableState receives the result.
 */
package app.clock

import com.prilavex.nightanalogclock.viewmodels.Clock11ViewModel
import db.delayFrame
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import java.util.Calendar
import geometry.AngleMath

suspend fun CoroutineScope.Clock11Drawer(viewModel: Clock11ViewModel) {
    while (isActive) {
        // A thrown exception stays inside the discarded Result, so one failing pass does not stop
        // the loop.
        runCatching {
            val mCalendar = Calendar.getInstance()
            val canvas = viewModel.canvas ?: return@runCatching
            val repository = viewModel.repository
            val settings = repository.settings
            val faceSize = AngleMath.faceSize(viewModel.size, settings)
            val centerX = AngleMath.centerX(canvas, faceSize, settings)
            val centerY = AngleMath.centerY(canvas, faceSize, settings)

            // Comparing the minute, e.g. 7 at 9:07, against cacheKey limits the face redraw to the
            // first pass of each minute.
            if (mCalendar[Calendar.MINUTE] != viewModel.cacheKey) {
                viewModel.cacheKey = mCalendar[Calendar.MINUTE]
                repository.minimalFaceDrawer.drawFace(viewModel.application, viewModel.frameBitmap, faceSize)
            }
            viewModel.canvasBitmap?.eraseColor(0)
            repository.overlay.draw(viewModel.canvas, viewModel.frameBitmap, centerX, centerY)
            if (settings.showSecondHand) {
                repository.minimalFaceDrawer.drawHands(viewModel.canvas, faceSize, centerX, centerY)
            }
            viewModel.mutableState.set(viewModel.canvasBitmap)
        }
        delayFrame()
    }
}

/** Runs the Clock11Drawer loop as the coroutine block the view model launches. */
class Clock11Drawer(private val viewModel: Clock11ViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.Clock11Drawer(viewModel)
}
