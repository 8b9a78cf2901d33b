/*
 * Repeats until its scope is cancelled, turning the current time and settings into a clock bitmap
 * each frame. The dial is painted into frameBitmap only when the minute differs from cacheKey.
 * Each pass then clears canvasBitmap, overlays the dial at the center, adds the second hand when
 * enabled and publishes canvasBitmap via mutableState.
 */
package app.clock

import com.prilavex.nightanalogclock.viewmodels.Clock1ViewModel
import db.delayFrame
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import java.util.Calendar
import geometry.AngleMath

suspend fun CoroutineScope.Clock1Drawer(viewModel: Clock1ViewModel) {
    while (isActive) {
        // An exception anywhere below ends only this pass, because the returned Result is ignored.
        runCatching {
            val mCalendar = Calendar.getInstance()
            val canvas = viewModel.canvas ?: return@runCatching
            val repository = viewModel.repository
            val settings = repository.settings
            val faceSize = AngleMath.faceSize(viewModel.size, settings)
            val centerX = AngleMath.centerX(canvas, faceSize, settings)
            val centerY = AngleMath.centerY(canvas, faceSize, settings)

            // At 10:41 the key becomes 41; the dial is repainted again only when the minute reads
            // 42.
            if (mCalendar[Calendar.MINUTE] != viewModel.cacheKey) {
                viewModel.cacheKey = mCalendar[Calendar.MINUTE]
                repository.circleDialPainter.drawDialToBitmap(viewModel.application, viewModel.frameBitmap, faceSize)
            }
            viewModel.canvasBitmap?.eraseColor(0)
            repository.overlay.draw(viewModel.canvas, viewModel.frameBitmap, centerX, centerY)
            if (settings.showSecondHand) {
                repository.circleDialPainter.drawSecondHand(viewModel.canvas, faceSize, centerX, centerY)
            }
            viewModel.mutableState.set(viewModel.canvasBitmap)
        }
        delayFrame()
    }
}

/** Runs the Clock1Drawer loop as the coroutine block the view model launches. */
class Clock1Drawer(private val viewModel: Clock1ViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.Clock1Drawer(viewModel)
}
