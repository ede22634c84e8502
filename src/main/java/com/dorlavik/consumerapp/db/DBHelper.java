/*
 * Static helpers that read and write the app's locally stored customer, cart, general-data and
 * referral rows through the content resolver, using the table URIs and column names from Tables.
 * Each reader runs a query, takes only the first row if there is one, and closes the cursor. It
 * falls back to a default value or an empty model object when there is no row, or when an
 * IndexOutOfBoundsException or NullPointerException is caught. Updates to the customer row are
 * keyed on the stored auth token, and cart reads and writes are keyed on the customer's selected
 * shipping address id, so the customer row should be saved before the cart methods are used.
 */
package com.dorlavik.consumerapp.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.dorlavik.consumerapp.models.User;
import com.dorlavik.consumerapp.models.Wallet;
import com.dorlavik.consumerapp.network.responses.referral.Referral;
import com.dorlavik.consumerapp.utils.HomeStoreLogger;

/**
 * Holds no instance state; every method takes a Context only to reach its content resolver.
 */
public class DBHelper {

    private static final String TAG = DBHelper.class.getSimpleName();

    /**
     * Always inserts a new customer row and never updates one. The wallet columns are filled only
     * when the user has a wallet; otherwise they are left unset. The schema declares auth_token
     * UNIQUE, so inserting a second row with a token already stored conflicts with the existing
     * row.
     */
    public static void saveToCustomerTable(Context context, User user) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(Tables.Customer.NAME, user.getName());
        contentValues.put(Tables.Customer.EMAIL, user.getEmail());
        contentValues.put(Tables.Customer.PHONE_NUMBER, user.getPhoneNumber());
        contentValues.put(Tables.Customer.AUTH_TOKEN, user.getAuthToken());
        contentValues.put(Tables.Customer.SELECTED_SHIPPING_ADDRESS_ID, user.getSelectedShippingAddressId());
        if(user.getWallet() != null) {
            contentValues.put(Tables.Customer.PREPAID_WALLET_BALANCE, user.getWallet().getPrepaidBalance());
            contentValues.put(Tables.Customer.POSTPAID_WALLET_BALANCE, user.getWallet().getPostpaidBalance());
            contentValues.put(Tables.Customer.DEPOSIT_AMOUNT, user.getWallet().getDepositAmount());
        }

        context.getContentResolver().insert(Tables.Customer.CONTENT_URI, contentValues);
        HomeStoreLogger.d(TAG, "Customer data added");

    }

    /**
     * Inserts one cart row for a shipping address. updateCartDetails calls this only when no row
     * exists for that id, so writes through that path keep at most one row per address.
     */
    public static void saveToCartTable(Context context, String approxTotal, int itemCount, int shipping_address_id) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(Tables.Cart.APPROX_TOTAL, approxTotal);
        contentValues.put(Tables.Cart.ITEM_COUNT, itemCount);
        contentValues.put(Tables.Cart.SHIPPING_ADDRESS_ID, shipping_address_id);

        context.getContentResolver().insert(Tables.Cart.CONTENT_URI, contentValues);
        HomeStoreLogger.d(TAG, "Cart data added");
    }

    /**
     * A null selection deletes every row, so all four tables are emptied.
     */
    public static void clearCompleteDB(Context context){
        context.getContentResolver().delete(Tables.Customer.CONTENT_URI, null, null);
        context.getContentResolver().delete(Tables.Cart.CONTENT_URI, null, null);
        context.getContentResolver().delete(Tables.GeneralData.CONTENT_URI, null, null);
        context.getContentResolver().delete(Tables.Referral.CONTENT_URI, null, null);
    }

    /**
     * Returns the auth token from the first customer row, or null when the table is empty or the
     * query throws one of the caught exceptions. The update methods below use this value as their
     * row key.
     */
    public static String getAuthToken(Context context) {
        String authToken = null;
        final String[] PROJECTION = {Tables.Customer.AUTH_TOKEN};
        try {
            Cursor cursor = context.getContentResolver().query(Tables.Customer.CONTENT_URI, PROJECTION,
                    null, null, null);
            // moveToFirst is called only after getCount shows at least one row, and isFirst then
            // guards the read from column 0.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                if (cursor.isFirst()) {
                    authToken = cursor.getString(0);
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (IndexOutOfBoundsException ex) {
            ex.printStackTrace();
        } catch (NullPointerException nullEx) {
            nullEx.printStackTrace();
        }
        return authToken;
    }

    /**
     * Returns the selected shipping address id from the first customer row, or -1 when there is no
     * row. Only column 0, the shipping id, is read.
     */
    public static int getUserSelectedShippingId(Context context) {
        int shippingAddressId=-1;
        try {
            String[] PROJECTION = {Tables.Customer.SELECTED_SHIPPING_ADDRESS_ID, Tables.Customer.AUTH_TOKEN};
            Cursor cursor = context.getContentResolver().query(Tables.Customer.CONTENT_URI, PROJECTION,
                    null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                if (cursor.isFirst()) {
                    shippingAddressId = cursor.getInt(0);
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (IndexOutOfBoundsException ex) {
            ex.printStackTrace();
        } catch (NullPointerException nullEx) {
            nullEx.printStackTrace();
        }
        return shippingAddressId;
    }

    /**
     * Builds a User from the first customer row's name, email, phone and selected address id. When
     * no row exists, the returned User is freshly constructed with none of these set. The wallet
     * and the auth token are not loaded here; getWalletInfo and getAuthToken read them separately.
     */
    public static User getUserDetails(Context context) {
        final String[] PROJECTION = {Tables.Customer.NAME, Tables.Customer.EMAIL,
                Tables.Customer.PHONE_NUMBER,Tables.Customer.SELECTED_SHIPPING_ADDRESS_ID};
        User user= new User();
        try {
            Cursor cursor = context.getContentResolver().query(Tables.Customer.CONTENT_URI, PROJECTION,
                    null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                if (cursor.isFirst()) {
                    user.setName(cursor.getString(0));
                    user.setEmail(cursor.getString(1));
                    user.setPhoneNumber(cursor.getString(2));
                    user.setSelectedShippingAddressId(cursor.getInt(3));
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (IndexOutOfBoundsException ex) {
            ex.printStackTrace();
        } catch (NullPointerException nullEx) {
            nullEx.printStackTrace();
        }
        return user;
    }

    /**
     * Reads the three wallet columns as strings from the first customer row into a new Wallet.
     * With no row, the Wallet is returned unfilled.
     */
    public static Wallet getWalletInfo(Context context) {
        final String[] PROJECTION = {Tables.Customer.PREPAID_WALLET_BALANCE, Tables.Customer.POSTPAID_WALLET_BALANCE,
                Tables.Customer.DEPOSIT_AMOUNT};
        Wallet wallet = new Wallet();
        try {
            Cursor cursor = context.getContentResolver().query(Tables.Customer.CONTENT_URI, PROJECTION,
                    null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                if (cursor.isFirst()) {
                    wallet.setPrepaidBalance(cursor.getString(0));
                    wallet.setPostpaidBalance(cursor.getString(1));
                    wallet.setDepositAmount(cursor.getString(2));
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (IndexOutOfBoundsException ex) {
            ex.printStackTrace();
        } catch (NullPointerException nullEx) {
            nullEx.printStackTrace();
        }
        return wallet;
    }

    /**
     * Sets the selected address on the customer row whose auth_token equals the stored token.
     * String.valueOf turns a null token into the text "null", so with no customer row the update
     * matches nothing. Returns true regardless of how many rows changed.
     */
    public static boolean updateSelectedShippingAddressId(Context context, int selectedShippingAddressId) {
        String whereClause = Tables.Customer.AUTH_TOKEN + "= ?";
        String[] whereArgs = {String.valueOf(getAuthToken(context))};
        ContentValues contentValues = new ContentValues();
        contentValues.put(Tables.Customer.SELECTED_SHIPPING_ADDRESS_ID, selectedShippingAddressId);
        context.getContentResolver().update(Tables.Customer.CONTENT_URI, contentValues, whereClause, whereArgs);
        return true;
    }

    /**
     * Writes all three wallet amounts to the customer row matched by the stored auth token, using
     * the same keying as updateSelectedShippingAddressId. Returns true whatever the outcome.
     */
    public static boolean updateWallet(Context context, Wallet wallet) {
        String whereClause = Tables.Customer.AUTH_TOKEN + "= ?";
        String[] whereArgs = {String.valueOf(getAuthToken(context))};
        ContentValues contentValues = new ContentValues();
        contentValues.put(Tables.Customer.PREPAID_WALLET_BALANCE, wallet.getPrepaidBalance());
        contentValues.put(Tables.Customer.POSTPAID_WALLET_BALANCE, wallet.getPostpaidBalance());
        contentValues.put(Tables.Customer.DEPOSIT_AMOUNT, wallet.getDepositAmount());
        context.getContentResolver().update(Tables.Customer.CONTENT_URI, contentValues, whereClause, whereArgs);
        return true;
    }

    /**
     * Upserts the cart row for the currently selected shipping address. For example, with selected
     * id 7 and an existing cart row for 7, only that row's approx_total and item columns change.
     * With no row for 7, saveToCartTable inserts one under address 7. With no customer row the id
     * is -1, so the cart is stored under -1.
     */
    public static boolean updateCartDetails(Context context, String approxTotal, int itemCount) {
        int shippingAddressId=getUserSelectedShippingId(context);
        if(cartExists(context, shippingAddressId)){
            // The id is concatenated into the selection wrapped in double quotes rather than bound
            // as an argument, which gives a clause such as shipping_address_id= "7".
            String whereClause = Tables.Cart.SHIPPING_ADDRESS_ID + "= " + "\"" + shippingAddressId + "\"";
            ContentValues contentValues = new ContentValues();
            contentValues.put(Tables.Cart.APPROX_TOTAL, approxTotal);
            contentValues.put(Tables.Cart.ITEM_COUNT, itemCount);
            context.getContentResolver().update(Tables.Cart.CONTENT_URI, contentValues, whereClause, null);
        }else{
            saveToCartTable(context, approxTotal, itemCount, shippingAddressId);
        }
        return true;
    }

    /**
     * Returns the approximate total stored for the selected shipping address, or the text "₹ 0"
     * when that address has no cart row.
     */
    public static String cartTotal(Context context) {
        String approx_total = "₹ 0";
        // The id is resolved on every call, so changing the selected address changes which cart
        // row all cart reads see.
        int shippingAddressId=getUserSelectedShippingId(context);
        try {
            String[] PROJECTION = {Tables.Cart.APPROX_TOTAL};
            Cursor cursor = context.getContentResolver().query(Tables.Cart.CONTENT_URI, PROJECTION,
                    Tables.Cart.SHIPPING_ADDRESS_ID + "=" + shippingAddressId,
                    null, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                if (cursor.isFirst()) {
                    approx_total = cursor.getString(0);
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (IndexOutOfBoundsException ex) {
            ex.printStackTrace();
        } catch (NullPointerException nullEx) {
            nullEx.printStackTrace();
        }
        return approx_total;
    }

    /**
     * Returns the item count for the selected address's cart row, or 0 when there is none; the
     * lookup is the same as in cartTotal.
     */
    public static int cartItemCount(Context context) {
        int itemCount = 0;
        int shippingAddressId=getUserSelectedShippingId(context);
        try {
            final String[] PROJECTION = {Tables.Cart.ITEM_COUNT};
            Cursor cursor = context.getContentResolver().query(Tables.Cart.CONTENT_URI, PROJECTION,
                    Tables.Cart.SHIPPING_ADDRESS_ID + "=" + shippingAddressId,
                    null, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                if (cursor.isFirst()) {
                    itemCount = cursor.getInt(0);
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (IndexOutOfBoundsException ex) {
            ex.printStackTrace();
        } catch (NullPointerException nullEx) {
            nullEx.printStackTrace();
        }
        return itemCount;
    }

    /**
     * Reports whether at least one cart row has this shipping address id. A null projection
     * fetches every column, but only the row count is used.
     */
    private static boolean cartExists(Context context, int shipping_address_id){
        Cursor cursor = context.getContentResolver().query(
                Tables.Cart.CONTENT_URI, null, Tables.Cart.SHIPPING_ADDRESS_ID + "=" + shipping_address_id, null, null
        );
        boolean exist = (cursor != null && cursor.getCount() > 0);
        if (cursor != null) {
            cursor.close();
        }
        return exist;
    }

    /**
     * Keeps general_data to a single logical entry. When any row exists, the update with no
     * selection overwrites earliest_delivery_slot in every row; otherwise one row is inserted.
     */
    public static void saveToGeneralDataTable(Context context, String earliestDeliverySlot) {
        boolean entryExists = false;
        Cursor cursor = context.getContentResolver().query(Tables.GeneralData.CONTENT_URI,
                null, null, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            entryExists = true;
        }
        if (cursor != null) {
            cursor.close();
        }
        if(entryExists){
            ContentValues cv = new ContentValues();
            cv.put(Tables.GeneralData.earliest_delivery_slot, earliestDeliverySlot);
            context.getContentResolver().update(Tables.GeneralData.CONTENT_URI, cv, null, null);

        }else{
            ContentValues cv = new ContentValues();
            cv.put(Tables.GeneralData.earliest_delivery_slot, earliestDeliverySlot);
            context.getContentResolver().insert(Tables.GeneralData.CONTENT_URI, cv);
            HomeStoreLogger.d(TAG, "General data added");
        }
    }

    /**
     * Returns the delivery slot from the first general_data row, or an empty string when the table
     * is empty.
     */
    public static String getEarliestDeliverySlot(Context context) {
        String earliestDeliverySlot = "";
        try {
            final String[] PROJECTION = {Tables.GeneralData.earliest_delivery_slot};
            Cursor cursor = context.getContentResolver().query(Tables.GeneralData.CONTENT_URI,
                    PROJECTION, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                if (cursor.isFirst()) {
                    earliestDeliverySlot = cursor.getString(0);
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (IndexOutOfBoundsException ex) {
            ex.printStackTrace();
        } catch (NullPointerException nullEx) {
            nullEx.printStackTrace();
        }
        return earliestDeliverySlot;
    }

    /**
     * Inserts a referral row unconditionally; updateReferral is the path that avoids adding a
     * second row once a code is stored.
     */
    public static void saveToReferralTable(Context context, Referral referral) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(Tables.Referral.CODE, referral.getCode());
        contentValues.put(Tables.Referral.CREDITS_TO_REFERRER, referral.getCreditsToReferrer());
        contentValues.put(Tables.Referral.CREDITS_TO_REFEREE, referral.getCreditsToReferee());


        context.getContentResolver().insert(Tables.Referral.CONTENT_URI, contentValues);
        HomeStoreLogger.d(TAG, "Customer data added");

    }

    /**
     * Inserts the referral when the stored one has a null or empty code. Otherwise it updates the
     * two credit columns of the row whose code equals the passed referral's code.
     * getReferralDetails runs a full query each time, so the check can query the table twice.
     * Returns true in both branches.
     */
    public static boolean updateReferral(Context context, Referral referral) {
        if (getReferralDetails(context).getCode() == null || getReferralDetails(context).getCode().isEmpty()) {
            saveToReferralTable(context, referral);
        } else {
            String whereClause = Tables.Referral.CODE + "= ?";
            String[] whereArgs = {String.valueOf(referral.getCode())};
            ContentValues contentValues = new ContentValues();
            contentValues.put(Tables.Referral.CREDITS_TO_REFERRER, referral.getCreditsToReferrer());
            contentValues.put(Tables.Referral.CREDITS_TO_REFEREE, referral.getCreditsToReferee());
            context.getContentResolver().update(Tables.Referral.CONTENT_URI, contentValues, whereClause, whereArgs);
        }
        return true;
    }

    /**
     * Builds a Referral from the first referral row. With no row, the returned Referral has none
     * of its fields set, and updateReferral treats that as nothing stored.
     */
    public static Referral getReferralDetails(Context context) {
        final String[] PROJECTION = {Tables.Referral.CODE, Tables.Referral.CREDITS_TO_REFERRER,
                Tables.Referral.CREDITS_TO_REFEREE};
        Referral referral = new Referral();
        try {
            Cursor cursor = context.getContentResolver().query(Tables.Referral.CONTENT_URI, PROJECTION,
                    null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                if (cursor.isFirst()) {
                    referral.setCode(cursor.getString(0));
                    referral.setCreditsToReferrer(cursor.getString(1));
                    referral.setCreditsToReferee(cursor.getString(2));
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (IndexOutOfBoundsException ex) {
            ex.printStackTrace();
        } catch (NullPointerException nullEx) {
            nullEx.printStackTrace();
        }

        return referral;
    }

}
