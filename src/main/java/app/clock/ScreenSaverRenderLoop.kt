/*
 * Drives the screen saver. Each pass hands the current time, the face size and the centre to
 * ScreenSaverViewModel.drawFrame along with the face picked in settings, then posts canvasBitmap.
 */
package app.clock

import com.prilavex.nightanalogclock.viewmodels.ScreenSaverViewModel
import db.delayFrame
import geometry.AngleMath
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import java.util.Calendar

suspend fun CoroutineScope.ScreenSaverRenderLoop(viewModel: ScreenSaverViewModel) {
    while (isActive) {
        // An exception thrown inside drawFrame is swallowed, so the saver keeps running.
        runCatching {
            // With no canvas yet, the pass is skipped, but delayFrame still runs.
            val canvas = viewModel.canvas ?: return@runCatching
            val settings = viewModel.commonRepository.settings
            val faceSize = AngleMath.faceSize(viewModel.faceSize, settings)
            // The face chosen in the settings, at the stored position.
            ScreenSaverViewModel.drawFrame(
                viewModel, Calendar.getInstance(), faceSize,
                AngleMath.centerX(canvas, faceSize, settings), AngleMath.centerY(canvas, faceSize, settings),
                settings.screenSaverFace
            )
            viewModel.mutableMinute.postValue(viewModel.canvasBitmap)
        }
        delayFrame()
    }
}

/** Runs the ScreenSaverRenderLoop loop as the coroutine block the view model launches. */
class ScreenSaverRenderLoop(private val viewModel: ScreenSaverViewModel) : suspend (CoroutineScope) -> Unit {
    /**
     * Calls the extension of the same name on the given scope.
     */
    override suspend fun invoke(scope: CoroutineScope) = scope.ScreenSaverRenderLoop(viewModel)
}
