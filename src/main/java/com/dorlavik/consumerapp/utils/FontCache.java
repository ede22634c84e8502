/*
 * Fonts are keyed by file name under fonts/. synchronized stops two threads from both missing and
 * loading the same font, and the context is used only to reach the assets, so it is never kept.
 */
package com.dorlavik.consumerapp.utils;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

/**
 * Loads each font from assets/fonts once and keeps it for the life of the process.
 */
public final class FontCache {

    private static final HashMap<String, Typeface> mFonts = new HashMap<>();

    private FontCache() {}

    public static synchronized Typeface getTypeface(String fontName, Context context) {
        Typeface typeface = mFonts.get(fontName);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontName);
            mFonts.put(fontName, typeface);
        }
        return typeface;
    }
}
