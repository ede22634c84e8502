/*
 * Shared string constants: keys for passing product, order, quantity and subscription data,
 * payment method codes, and the sign-up pipeline stages that BaseActivity.nextScreenOnLogin
 * matches with exact, case-sensitive string comparison.
 */
package com.dorlavik.consumerapp.utils;

public final class Constants {

    /**
     * The private constructor keeps the class a static-only holder that cannot be instantiated.
     */
    private Constants() {}

    public static final String KEY_PRODUCT_DETAILS = "PRODUCT_DETAILS";
    public static final String KEY_ORDER_NUMBER = "ORDER_NUMBER";
    public static final String KEY_ORDER_DETAILS = "ORDER_DETAILS";

    public static final String KEY_QUANTITY = "QUANTITY";

    // Subscription Keys
    public static final String VALUE_DAY_DAILY = "DAILY";
    public static final String SUBSCRIPTION_ITEM_DETAILS = "SUBSCRIPTION_ITEM_DETAILS";

    // Payment Methods
    public static final String PAYMENT_METHOD_COD = "COD";
    public static final String PAYMENT_METHOD_PREPAID_WALLET = "PREPAID_WALLET";
    public static final String PAYMENT_METHOD_POSTPAID_WALLET = "POSTPAID_WALLET";

    // ShippingAddress
    public static final String SIGN_UP_PIPELINE_ADDRESS = "address";
    public static final String SIGN_UP_PIPELINE_COMPLETE = "complete";

    public static final String EMAIL = "email";
}
