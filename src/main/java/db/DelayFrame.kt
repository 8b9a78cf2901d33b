package db

import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking

/** Frame time of the drawing loops, in milliseconds (about 30 frames a second). */
const val FRAME_MILLIS = 33L

/** Waits for the next frame of a drawing loop. */
suspend fun delayFrame() = delay(FRAME_MILLIS)

/** Cancels a drawing loop and waits until the frame it is drawing has ended. */
fun cancelAndWait(job: Job) = runBlocking { job.cancelAndJoin() }
