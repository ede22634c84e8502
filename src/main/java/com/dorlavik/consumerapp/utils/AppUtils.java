package com.dorlavik.consumerapp.utils;

import android.content.Context;
import android.content.res.Resources;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Patterns;

public class AppUtils {



    /**
     * Null is rejected up front; otherwise the whole sequence must fit the platform email pattern,
     * not merely contain an address.
     */
    public static final boolean isValidEmail(CharSequence target) {
        if(target == null) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    public static final boolean isValidPhoneNumber(CharSequence target) {
        if (target == null) {
            return false;
        } else {
            // matches() needs the entire input to fit the platform phone pattern.
            return Patterns.PHONE.matcher(target).matches();
        }
    }

    /**
     * Only null and the zero-length string count as empty; a string of spaces does not.
     */
    public static boolean isNullOrEmpty(String value) {
        if (value == null || value.equalsIgnoreCase("")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     *
     * @param rupeeString A String with Rupee Sign and Value
     * @return  float value
     */

    public static float getAmountFromString(String rupeeString) {

        // Keeps digits, dot and minus only, so a rupee sign followed by "1,250.50" becomes
        // "1250.50" and parses to 1250.5. Input left with no number makes parseFloat throw
        // NumberFormatException, and null input throws too.
        String amount = rupeeString.replaceAll("[^0-9.-]", "");

        return Float.parseFloat(amount);
    }

    /**
     * This method converts dp unit to equivalent pixels, depending on device density.
     *
     * @param dp
     *            A value in dp (density independent pixels) unit to convert into pixels
     * @param context
     *            Context to get resources and device specific display metrics
     * @return int  An int value to represent px equivalent to dp depending on device density
     */
    public static int convertDpToPixel(int dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Scales by the display density and rounds, so 10 dp at a density of 2 (xhdpi) gives 20 px.
        int px = Math.round(dp * metrics.density);
        return px;
    }

    public static String humanize(String value) {

        String result = "";

        if(value == null) {
            return result;
        } else {
            // Underscores become spaces before the first character is upper-cased, so
            // "cash_on_delivery" becomes "Cash on delivery". Null returns "", and an empty string
            // throws because substring(0, 1) needs a character.
            value = value.replaceAll("[_]", " ");

            result = value.substring(0, 1).toUpperCase() + value.substring(1);

            return result;
        }


    }

    public static String getDeviceId(Context context){
        String deviceid = "";
        // Any exception from the lookup is swallowed, and the initial "" is returned.
        try {
            TelephonyManager tManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            deviceid = tManager.getDeviceId();
        }
        catch (Exception e){

        }

        return deviceid;
    }

}
