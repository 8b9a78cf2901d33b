/*
 * Returns the exception held by a failed kotlin.Result, or null for any other value.
 */
package results;

import kotlin.Result;

/** Result.exceptionOrNull for Java: the failure's exception, or null for a success value. */
public final class ResultChecker {
    private ResultChecker() {
    }

    public static Throwable check(Object result) {
        return result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
    }
}
