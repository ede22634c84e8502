/*
 * Tests of AppUtils: email and phone checks that refuse null and partial matches, amounts parsed
 * from formatted rupee text, dp-to-pixel scaling, and turning codes into readable labels.
 */
package com.dorlavik.consumerapp.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    @Test
    public void emailMustMatchWholeAndNullIsRefused() {
        // An address embedded in other text must fail, so the pattern has to match the whole
        // string.
        assertFalse(AppUtils.isValidEmail("mail asha@example.com"));
        assertFalse(AppUtils.isValidEmail(null));
        assertFalse(AppUtils.isValidPhoneNumber(null));
    }

    @Test
    public void amountsAreParsedBackFromTheirText() {
        // The currency sign and the thousands comma are dropped, so "₹ 1,250.50" gives 1250.5.
        assertEquals(1250.5f, AppUtils.getAmountFromString("₹ 1,250.50"), 0.001f);
        assertEquals(0f, AppUtils.getAmountFromString("₹ 0"), 0.001f);
    }

    @Test(expected = NumberFormatException.class)
    public void textWithoutANumberIsRefused() {
        AppUtils.getAmountFromString("₹");
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void dpAreScaledByTheDisplayDensityNotThePanelsDpi() {
        Context context = RuntimeEnvironment.getApplication();
        // xxhdpi means a density of 3, so 10 dp is 30 px. xdpi is set to 441 so that scaling by
        // xdpi/160 would give about 27.6 and fail.
        context.getResources().getDisplayMetrics().xdpi = 441f;
        assertEquals(30, AppUtils.convertDpToPixel(10, context));
    }

    @Test
    public void humanizeCapitalisesAndSpacesOut() {
        // Underscores become spaces, only the first letter is capitalised, and null gives "".
        assertEquals("Cash on delivery", AppUtils.humanize("cash_on_delivery"));
        assertEquals("Prepaid", AppUtils.humanize("prepaid"));
        assertEquals("", AppUtils.humanize(null));
    }
}
