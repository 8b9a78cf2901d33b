package db

import kotlinx.coroutines.delay

/** Frame time of the drawing loops, in milliseconds (about 30 frames a second). */
const val FRAME_MILLIS = 33L

/** Waits for the next frame of a drawing loop. */
suspend fun delayFrame() = delay(FRAME_MILLIS)
