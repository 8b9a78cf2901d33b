/*
 * Runs the live-wallpaper clocks. drawWallpaper is the single frame loop, and each small class
 * binds one wallpaper engine to it as a coroutine block. An engine supplies its surface holder,
 * its service, a visibility check, a getter and setter for its cached face bitmap, a face painter
 * and an optional seconds painter. On each frame the loop locks the surface, redraws the face into
 * the cached bitmap if the minute has changed, paints black, stamps the face, adds the seconds and
 * posts the surface. The last minute drawn is kept in service.lastDrawnValue.
 */
package app.clock.wallpaper

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.SurfaceHolder
import com.prilavex.nightanalogclock.service.ClockWallpaperService
import db.delayFrame
import geometry.AngleMath
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import repository.CommonRepository
import java.util.Calendar

/**
 * The loop of every wallpaper engine: while the engine is visible, the face (drawn again into the
 * engine's bitmap when the minute changes) and, when shown, the seconds go on the surface each frame.
 */
suspend fun CoroutineScope.drawWallpaper(
    holder: SurfaceHolder, service: ClockWallpaperService, visible: () -> Boolean,
    bitmap: () -> Bitmap?, keepBitmap: (Bitmap) -> Unit,
    drawFace: CommonRepository.(Bitmap, Int) -> Unit,
    drawSeconds: (CommonRepository.(Canvas, Int, Float, Float) -> Unit)?,
) {
    // Shown again: the face is drawn afresh, with the settings as they are now.
    service.lastDrawnValue = -1
    // Visibility is checked again on every pass, so hiding the wallpaper ends the loop after the
    // current frame.
    while (isActive && visible()) {
        // lockCanvas can return null when the surface isn't ready; then nothing is drawn or
        // posted, and the loop waits one frame.
        val canvas = holder.lockCanvas()
        if (canvas != null) try {
            val repository = service.commonRepository
            val settings = repository.settings
            val size = AngleMath.getClockSize(service)
            // The first frame creates a size-by-size ARGB_8888 bitmap and hands it to keepBitmap,
            // so later frames reuse the engine's copy.
            val face = bitmap() ?: Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).also(keepBitmap)
            val faceSize = AngleMath.faceSize(size, settings)
            val centerX = AngleMath.centerX(canvas, faceSize, settings)
            val centerY = AngleMath.centerY(canvas, faceSize, settings)
            val minute = Calendar.getInstance()[Calendar.MINUTE]
            // lastDrawnValue starts at -1, which no minute from 0 to 59 equals, so the first frame
            // after becoming visible always paints the face; after that, only a new minute does.
            if (minute != service.lastDrawnValue) {
                service.lastDrawnValue = minute
                repository.drawFace(face, faceSize)
            }
            // Black covers the whole surface first, so nothing from an earlier frame is left
            // around the face.
            canvas.drawColor(Color.BLACK)
            repository.background.drawBitmap(canvas, face, centerX, centerY)
            // An engine that passes null for drawSeconds never shows seconds, whatever
            // showSecondHand says.
            if (settings.showSecondHand && drawSeconds != null) {
                repository.drawSeconds(canvas, faceSize, centerX, centerY)
            }
        } finally {
            // Posting in finally returns the surface even if drawing throws; the exception is not
            // caught here, so it then leaves the loop.
            holder.unlockCanvasAndPost(canvas)
        }
        // Also runs after a null canvas, so a surface that isn't ready is retried once per frame,
        // not in a tight loop.
        delayFrame()
    }
}

/**
 * Inside with(engine), the lambdas read the engine's fields each time they run, so visibility and
 * the cached bitmap stay current; the service is passed as the Context the face needs.
 */
class Clock0RenderLoop(private val engine: Clock0WallpaperEngine) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = with(engine) {
        scope.drawWallpaper(surfaceHolder, service, { visible }, { bitmap }, { bitmap = it },
            { b, s -> face0.drawFace(service, b, s) }, { c, s, x, y -> face0.drawHands(c, s, x, y) })
    }
}

/**
 * This engine keeps its face in backgroundBitmap rather than bitmap.
 */
class Clock1DrawLoop(private val engine: Clock1Engine) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = with(engine) {
        scope.drawWallpaper(surfaceHolder, service, { visible }, { backgroundBitmap }, { backgroundBitmap = it },
            { b, s -> face1.drawDialToBitmap(service, b, s) }, { c, s, x, y -> face1.drawSecondHand(c, s, x, y) })
    }
}

class Clock2DrawLoop(private val engine: Clock2Engine) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = with(engine) {
        // Passing null means face 2 never gets a per-frame layer; its bitmap changes only when the
        // minute does.
        scope.drawWallpaper(surfaceHolder, service, { visible }, { backgroundBitmap }, { backgroundBitmap = it },
            { b, s -> face2.drawDateToBitmap(service, b, s) }, null)
    }
}

class Clock3DrawLoop(private val engine: Clock3Engine) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = with(engine) {
        scope.drawWallpaper(surfaceHolder, service, { visible }, { backgroundBitmap }, { backgroundBitmap = it },
            { b, s -> face3.drawDialToBitmap(service, b, s) }, { c, s, x, y -> face3.drawSecondHand(c, s, x, y) })
    }
}

class Clock4DrawLoop(private val engine: Clock4Engine) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = with(engine) {
        scope.drawWallpaper(surfaceHolder, service, { visible }, { backgroundBitmap }, { backgroundBitmap = it },
            { b, s -> face4.drawDialToBitmap(service, b, s) }, { c, s, x, y -> face4.drawSecondHand(c, s, x, y) })
    }
}

class Clock5DrawLoop(private val engine: Clock5Engine) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = with(engine) {
        scope.drawWallpaper(surfaceHolder, service, { visible }, { backgroundBitmap }, { backgroundBitmap = it },
            { b, s -> face5.drawFace(service, b, s) }, { c, s, x, y -> face5.drawHands(c, s, x, y) })
    }
}

class Clock6RenderLoop(private val engine: Clock6WallpaperEngine) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = with(engine) {
        scope.drawWallpaper(surfaceHolder, service, { visible }, { bitmap }, { bitmap = it },
            { b, s -> face6.drawFace(service, b, s) }, { c, s, x, y -> face6.drawHands(c, s, x, y) })
    }
}

class Clock7RenderLoop(private val engine: Clock7WallpaperEngine) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = with(engine) {
        scope.drawWallpaper(surfaceHolder, service, { visible }, { bitmap }, { bitmap = it },
            { b, s -> face7.drawFace(service, b, s) }, { c, s, x, y -> face7.drawHands(c, s, x, y) })
    }
}

/**
 * Face 8's per-frame layer is its seconds dial rather than hands.
 */
class Clock8MinimalRenderLoop(private val engine: Clock8MinimalWallpaperEngine) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = with(engine) {
        scope.drawWallpaper(surfaceHolder, service, { visible }, { bitmap }, { bitmap = it },
            { b, s -> face8.drawFace(service, b, s) }, { c, s, x, y -> face8.drawSecondsDial(c, s, x, y) })
    }
}

class Clock9RomanRenderLoop(private val engine: Clock9RomanWallpaperEngine) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = with(engine) {
        scope.drawWallpaper(surfaceHolder, service, { visible }, { bitmap }, { bitmap = it },
            { b, s -> face9.drawDial(service, b, s) }, { c, s, x, y -> face9.drawHands(c, s, x, y) })
    }
}

class Clock10RenderLoop(private val engine: Clock10WallpaperEngine) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = with(engine) {
        scope.drawWallpaper(surfaceHolder, service, { visible }, { bitmap }, { bitmap = it },
            { b, s -> face10.drawFace(service, b, s) }, { c, s, x, y -> face10.drawHands(c, s, x, y) })
    }
}

class Clock11RenderLoop(private val engine: Clock11WallpaperEngine) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = with(engine) {
        scope.drawWallpaper(surfaceHolder, service, { visible }, { bitmap }, { bitmap = it },
            { b, s -> face11.drawFace(service, b, s) }, { c, s, x, y -> face11.drawHands(c, s, x, y) })
    }
}

/**
 * Wired like the classes above: face 12 is redrawn once a minute, and its hands are drawn each
 * frame when seconds are shown.
 */
class Clock12RenderLoop(private val engine: Clock12WallpaperEngine) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = with(engine) {
        scope.drawWallpaper(surfaceHolder, service, { visible }, { bitmap }, { bitmap = it },
            { b, s -> face12.drawFace(service, b, s) }, { c, s, x, y -> face12.drawHands(c, s, x, y) })
    }
}
