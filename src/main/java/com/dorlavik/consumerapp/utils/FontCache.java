package com.dorlavik.consumerapp.utils;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

/**
 * Loads each font from assets/fonts once and keeps it for the life of the process. A font that
 * cannot be loaded gives null, so the view keeps its default typeface.
 */
public final class FontCache {

    private static final HashMap<String, Typeface> sFonts = new HashMap<>();

    private FontCache() {}

    public static synchronized Typeface getTypeface(String fontName, Context context) {
        Typeface typeface = sFonts.get(fontName);
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontName);
            } catch (RuntimeException e) {
                return null;
            }
            sFonts.put(fontName, typeface);
        }
        return typeface;
    }
}
