/*
 * Loads typefaces from the app's asset fonts folder, each only on its first request, and keeps
 * them in fields so later calls reuse the same Typeface object. getInstance hands out one instance
 * held in a static field. The public constructor still allows separate instances, each loading its
 * own copies of the fonts.
 */
package com.dorlavik.consumerapp.utils;

import android.content.Context;
import android.graphics.Typeface;

public class Fonts {
    static Fonts fonts = null;
    private final Context context;
    private Typeface ptSansRegular;
    private Typeface ptSansBold;
    private Typeface openSans;
    private Typeface avenir;
    private Typeface arial;
    private Typeface sourceSansProRegular;
    private Typeface din;

        public static Fonts getInstance(Context context) {

        // The first call's context is kept; later calls return that same instance and ignore
        // whatever context they pass.
        if (fonts == null) {
            fonts = new Fonts(context);
        }

        return fonts;
    }

    public Fonts(Context context) {
        this.context = context;
    }

    /**
     * Action bar titles use the same lazily loaded face that getAvenir returns.
     */
    public Typeface getActionBarTitleFont() {
        return getAvenir();
    }

    public Typeface getDin() {

        if (din == null) {
            din = Typeface.createFromAsset(context.getAssets(),
                    "fonts/din_regular.otf");
        }

        return din;
    }

    public Typeface getPtSansBold() {

        if (ptSansBold == null) {
            ptSansBold = Typeface.createFromAsset(context.getAssets(),
                    "fonts/pt_sans_bold.ttf");
        }


        return ptSansBold;
    }

    public Typeface getPtSansRegular() {

        if (ptSansRegular == null) {
            ptSansRegular = Typeface.createFromAsset(context.getAssets(),
                    "fonts/pt_sans_regular.ttf");
        }

        return ptSansRegular;
    }

    public Typeface getAvenir() {

        if (avenir == null) {
            avenir = Typeface.createFromAsset(context.getAssets(),
                    "fonts/avenir_light.ttf");
        }

        return avenir;
    }

    public Typeface getOpenSans() {
        if (openSans == null) {
            openSans = Typeface.createFromAsset(context.getAssets(),
                    "fonts/opensans_regular.ttf");
        }
        return openSans;
    }
}
