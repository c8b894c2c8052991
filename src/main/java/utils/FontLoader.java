/*
 * Caches one Typeface in a static field, created from the Lohit-Devanagari.ttf asset on the first
 * getTypeface call.
 */
package utils;

import android.content.Context;
import android.graphics.Typeface;

/**
 * Loads the app's Devanagari font from assets on the first call and hands the same typeface to
 * every later caller.
 */
public class FontLoader {
    private static Typeface typeface;

    public static Typeface getTypeface(Context context) {
        // The first caller's context is used only for its assets; later contexts are ignored.
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), "Lohit-Devanagari.ttf");
        }
        return typeface;
    }
}
