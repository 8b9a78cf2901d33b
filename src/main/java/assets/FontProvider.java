/*
 * Creates Typefaces from asset paths on demand and keeps each one in a map for reuse; load is an
 * alias for getTypeface.
 */
package assets;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/** Loads the faces' fonts from the app's assets once each; an empty or unknown name gives the default font. */
public final class FontProvider {
    public final Context context;
    private final Map<String, Typeface> cache = new HashMap<>();

    public FontProvider(Context context) {
        this.context = context;
    }

    /** name is an asset path such as "fonts/digital.ttf". */
    public final synchronized Typeface getTypeface(String name) {
        if (name == null || name.isEmpty()) {
            return Typeface.DEFAULT;
        }
        Typeface typeface = cache.get(name);
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), name);
            } catch (RuntimeException e) {
                typeface = Typeface.DEFAULT;
            }
            cache.put(name, typeface);
        }
        return typeface;
    }

    public final Typeface load(String name) {
        return getTypeface(name);
    }
}
