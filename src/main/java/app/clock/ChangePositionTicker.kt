package app.clock

import com.prilavex.nightanalogclock.viewmodels.ChangePositionViewModel
import db.delayFrame
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

suspend fun CoroutineScope.ChangePositionTicker(viewModel: ChangePositionViewModel) {
    // Publishes 1 once per frame until the scope is cancelled.
    while (isActive) {
        viewModel.mutableState.set(1)
        delayFrame()
    }
}

/** Runs the ChangePositionTicker loop as the coroutine block the view model launches. */
class ChangePositionTicker(private val viewModel: ChangePositionViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.ChangePositionTicker(viewModel)
}
