/*
 * A plain immutable holder: the constructor stores its context unchanged in one final field.
 */
package appcontext;

import android.content.Context;

/**
 * Holds the application context the component hands to its providers.
 */
public final class ContextHolder {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
