/*
 * Warns under the NightClock tag and hands back the throwable wrapped as a failed kotlin.Result.
 */
package log;

import android.util.Log;

import kotlin.ResultKt;

/** Logs a drawing failure and returns it as a failed kotlin.Result value, as runCatching would. */
public final class ErrorLogger {
    private ErrorLogger() {
    }

    public static Object log(Throwable t) {
        Log.w("NightClock", t);
        // ResultChecker.check on this return value yields the same throwable again.
        return ResultKt.createFailure(t);
    }
}
