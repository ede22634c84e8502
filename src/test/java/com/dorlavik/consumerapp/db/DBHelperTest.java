/*
 * Robolectric tests of DBHelper's static SQLite helpers against the app's database: inserting and
 * updating the referral row, cart totals kept per selected shipping address, the single
 * earliest-slot row, and upgrading a version-1 database. referral and customer build the model
 * objects. customer also stores a token, a selected address id and a prepaid balance, which gives
 * the cart calls an address to key on. Each test starts from a fresh Robolectric application.
 */
package com.dorlavik.consumerapp.db;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.dorlavik.consumerapp.models.User;
import com.dorlavik.consumerapp.network.responses.referral.Referral;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {

    private final Context mContext = RuntimeEnvironment.getApplication();

    private static Referral referral(String code, String toReferrer, String toReferee) {
        Referral referral = new Referral();
        referral.setCode(code);
        referral.setCreditsToReferrer(toReferrer);
        referral.setCreditsToReferee(toReferee);
        return referral;
    }

    private void customer(String token, int shippingAddressId) {
        User user = new User();
        user.setName("Asha");
        user.setEmail("asha@example.com");
        user.setPhoneNumber("9876543210");
        user.setAuthToken(token);
        user.setSelectedShippingAddressId(shippingAddressId);
        user.getWallet().setPrepaidBalance("₹ 10.00");
        DBHelper.saveToCustomerTable(mContext, user);
    }

    @Test
    public void updateReferralInsertsFirstThenUpdatesOnlyTheSameCode() {
        // The first save inserts the row. A later save with the same code updates its credits,
        // while a different code changes nothing, so ABC123 keeps ₹ 120.00 and ₹ 60.00.
        DBHelper.updateReferral(mContext, referral("ABC123", "₹ 100.00", "₹ 50.00"));
        assertEquals("ABC123", DBHelper.getReferralDetails(mContext).getCode());
        DBHelper.updateReferral(mContext, referral("ABC123", "₹ 120.00", "₹ 60.00"));
        assertEquals("₹ 120.00", DBHelper.getReferralDetails(mContext).getCreditsToReferrer());
        DBHelper.updateReferral(mContext, referral("OTHER1", "₹ 1.00", "₹ 1.00"));
        assertEquals("ABC123", DBHelper.getReferralDetails(mContext).getCode());
        assertEquals("₹ 60.00", DBHelper.getReferralDetails(mContext).getCreditsToReferee());
    }

    @Test
    public void cartRowsAreKeptPerSelectedAddress() {
        customer("token-2", 7);
        // With no cart row for address 7, the total reads "₹ 0" (no decimals) and the count reads
        // 0.
        assertEquals("₹ 0", DBHelper.cartTotal(mContext));
        assertEquals(0, DBHelper.cartItemCount(mContext));
        DBHelper.updateCartDetails(mContext, "₹ 56.00", 1);
        // Each update replaces the row for the selected address rather than adding to it, so the
        // total is ₹ 91.00, not ₹ 147.00.
        DBHelper.updateCartDetails(mContext, "₹ 91.00", 2);
        assertEquals("₹ 91.00", DBHelper.cartTotal(mContext));
        DBHelper.updateSelectedShippingAddressId(mContext, 8);
        assertEquals("₹ 0", DBHelper.cartTotal(mContext));
        DBHelper.updateCartDetails(mContext, "₹ 28.00", 1);
        // Switching back to address 7 brings back its 2 items and ₹ 91.00; the ₹ 28.00 cart stays
        // with address 8.
        DBHelper.updateSelectedShippingAddressId(mContext, 7);
        assertEquals(2, DBHelper.cartItemCount(mContext));
        assertEquals("₹ 91.00", DBHelper.cartTotal(mContext));
    }

    @Test
    public void earliestSlotIsKeptInOneRow() {
        // With no row stored the slot reads as "". A second save replaces the first rather than
        // adding a row.
        assertEquals("", DBHelper.getEarliestDeliverySlot(mContext));
        DBHelper.saveToGeneralDataTable(mContext, "Thursday, 7 AM - 9 AM");
        DBHelper.saveToGeneralDataTable(mContext, "Friday, 6 PM - 8 PM");
        assertEquals("Friday, 6 PM - 8 PM", DBHelper.getEarliestDeliverySlot(mContext));
    }

    @Test
    public void versionOneDatabaseGainsTheReferralTableOnUpgrade() {
        // The file name must be the one DBHelper opens, or the helper would create a fresh
        // database and the upgrade would not run.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(mContext.getDatabasePath("home_store"), null);
        old.execSQL(Tables.CREATE_CUSTOMER_TABLE);
        old.execSQL(Tables.CREATE_CART_TABLE);
        old.execSQL(Tables.CREATE_GENERAL_DATA_TABLE);
        // The customer, cart and general tables exist with no referral table. Version 1 makes
        // DBHelper's next open upgrade the file, and that upgrade must add the referral table for
        // the save below to succeed.
        old.setVersion(1);
        old.close();
        DBHelper.saveToReferralTable(mContext, referral("XYZ789", "₹ 100.00", "₹ 50.00"));
        assertEquals("XYZ789", DBHelper.getReferralDetails(mContext).getCode());
    }
}
