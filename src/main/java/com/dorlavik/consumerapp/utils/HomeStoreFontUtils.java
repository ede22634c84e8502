/*
 * Sets an asset font on a TextView from its XML attributes. applyCustomFont reads the custom
 * hsTextStyle value and falls back to android:textStyle when that value is zero. getTypeface then
 * maps the resulting number to a font file, fetched through FontCache.getTypeface. The chosen
 * typeface is set on the view, and the styled attributes are recycled afterwards.
 */
package com.dorlavik.consumerapp.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dorlavik.consumerapp.R;

/**
 * Utility to set {@link android.graphics.Typeface}
 */
public class HomeStoreFontUtils {

    public static final String ANDROID_SCHEMA = "http://schemas.android.com/apk/res/android";

    public static void applyCustomFont(TextView customFontTextView, Context context,
                                       AttributeSet attrs) {

        TypedArray attributeArray = context.obtainStyledAttributes(attrs,
                R.styleable.HSTextView);

        // 0 is returned when the attribute is unset.
        int textStyle = attributeArray.getInt(R.styleable.HSTextView_hsTextStyle,
                0);

        // Because 0 means both unset and Typeface.NORMAL, an explicit hsTextStyle of normal also
        // defers to android:textStyle. For example, with hsTextStyle unset and android:textStyle
        // set to bold, the value is 1, which selects Roboto-Bold.
        if(textStyle == 0) {
            textStyle = attrs.getAttributeIntValue(ANDROID_SCHEMA, "textStyle", 0);
        }

        Typeface customFont = getTypeface(context, textStyle);


        customFontTextView.setTypeface(customFont);

        // Recycling returns the TypedArray to the framework, so it must come after the last read
        // from attributeArray.
        attributeArray.recycle();

    }

    private static Typeface getTypeface(Context context, int textStyle) {


        Typeface customFont;

        // Values 0 to 3 are the Typeface style constants, and 7 to 13 select the further files
        // listed below. Any other value, such as 5, falls to the default branch and gets
        // Roboto-Regular.
        switch (textStyle) {

            case Typeface.NORMAL:
                customFont = FontCache.getTypeface("Roboto-Regular.ttf", context);
                break;
            case Typeface.BOLD:
                customFont = FontCache.getTypeface("Roboto-Bold.ttf", context);
                break;
            case Typeface.ITALIC:
                customFont = FontCache.getTypeface("Roboto-Italic.ttf", context);
                break;
            case Typeface.BOLD_ITALIC:
                customFont = FontCache.getTypeface("RobotoCondensed-BoldItalic.ttf", context);
                break;
            case 7:
                customFont = FontCache.getTypeface("Roboto-Light.ttf", context);
                break;
            case 8:
                customFont = FontCache.getTypeface("Roboto-Black.ttf", context);
                break;
            case 9:
                customFont = FontCache.getTypeface("Roboto-Medium.ttf", context);
                break;
            case 10:
                customFont = FontCache.getTypeface("RobotoCondensed-Light.ttf", context);
                break;
            case 11:
                customFont = FontCache.getTypeface("RobotoCondensed-Bold.ttf", context);
                break;
            case 12:
                customFont = FontCache.getTypeface("RobotoCondensed-Italic.ttf", context);
                break;

            case 13:
                customFont = FontCache.getTypeface("Roboto-Thin.ttf", context);
                break;

            default:
                customFont = FontCache.getTypeface("Roboto-Regular.ttf", context);
                break;


        }
        return customFont;
    }

}
