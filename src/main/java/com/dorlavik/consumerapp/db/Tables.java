/*
 * Central definitions of the four table names and their column names, the CREATE TABLE statements
 * that HomeStoreDatabaseHelper runs, and the content URIs under one authority that DBHelper passes
 * to the content resolver. Every table has an autoincrement _id primary key taken from
 * BaseColumns. Each nested class offers two URIs for its table that differ only in the notify
 * query parameter, set to true or false. DBHelper uses the notify=true form.
 */
package com.dorlavik.consumerapp.db;

import android.net.Uri;
import android.provider.BaseColumns;

class Tables {
    private static final String _ID = BaseColumns._ID;
    private static final String AUTHORITY = "com.dorlavik.consumerapp";

    /**
     * The auth_token column is UNIQUE, which is what lets DBHelper's customer updates use it as a
     * row key. The wallet amounts are stored as TEXT, not as numbers, and DBHelper reads them back
     * with getString.
     */
    static final String CREATE_CUSTOMER_TABLE = "CREATE TABLE " +
            Customer.TABLE_NAME + " ( " +
            _ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
            Customer.NAME + " TEXT, " +
            Customer.EMAIL + " TEXT, " +
            Customer.PHONE_NUMBER + " TEXT, " +
            Customer.AUTH_TOKEN + " TEXT UNIQUE, " +
            Customer.SELECTED_SHIPPING_ADDRESS_ID + " INTEGER, " +
            Customer.PREPAID_WALLET_BALANCE + " TEXT, " +
            Customer.POSTPAID_WALLET_BALANCE + " TEXT, " +
            Customer.DEPOSIT_AMOUNT + " TEXT" +
            " ); ";

    /**
     * No constraint here limits the table to one row per shipping address; DBHelper's
     * check-then-insert logic keeps that rule. The item count's SQL column name is item.
     */
    static final String CREATE_CART_TABLE = "CREATE TABLE " +
            Cart.TABLE_NAME + " ( " +
            _ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
            Cart.APPROX_TOTAL + " TEXT, " +
            Cart.ITEM_COUNT + " INTEGER, " +
            Cart.SHIPPING_ADDRESS_ID + " INTEGER" +
            " ); ";

    /**
     * Holds a single text column. DBHelper keeps it to one logical row by updating every row once
     * any row exists.
     */
    static final String CREATE_GENERAL_DATA_TABLE = "CREATE TABLE " +
            GeneralData.TABLE_NAME + " ( " +
            _ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
            GeneralData.earliest_delivery_slot + " TEXT " +
            " ); ";

    /**
     * onUpgrade also runs this statement by itself when moving from version 1, on a database that
     * already holds the other three tables.
     */
    static final String CREATE_REFERRAL_TABLE = "CREATE TABLE " +
            Tables.Referral.TABLE_NAME + " ( " +
            Tables._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
            Tables.Referral.CODE + " TEXT, " +
            Tables.Referral.CREDITS_TO_REFERRER + " TEXT, " +
            Tables.Referral.CREDITS_TO_REFEREE + " TEXT " +
            " ); ";

    static final class Referral {
        static final String TABLE_NAME = "referral";
        /**
         * The notify value is part of the URI string itself; what it controls is decided by the
         * content provider that serves this authority.
         */
        static final Uri CONTENT_URI = Uri.parse(
                "content://" + AUTHORITY +
                        "/" + TABLE_NAME + "?notify=true");
        public static final Uri CONTENT_URI_NO_NOTIFICATION = Uri.parse(
                "content://" + AUTHORITY +
                "/" + TABLE_NAME + "?notify=false");
        static final String CODE = "code";
        static final String CREDITS_TO_REFERRER = "credits_to_referrer";
        static final String CREDITS_TO_REFEREE = "credits_to_referee";
    }

    static final class GeneralData {
        static final String TABLE_NAME = "general_data";
        static final Uri CONTENT_URI = Uri.parse(
                "content://" + AUTHORITY +
                        "/" + TABLE_NAME + "?notify=true");
        static final String earliest_delivery_slot = "earliest_delivery_slot";
        public static final Uri CONTENT_URI_NO_NOTIFICATION = Uri.parse(
                "content://" + AUTHORITY +
                "/" + TABLE_NAME + "?notify=false");
    }

    static final class Cart {
        static final String TABLE_NAME = "cart";
        static final Uri CONTENT_URI = Uri.parse(
                "content://" + AUTHORITY +
                        "/" + TABLE_NAME + "?notify=true");
        static final String APPROX_TOTAL = "approx_total";
        /**
         * The Java name and the SQL column name differ: ITEM_COUNT maps to the column item.
         */
        static final String ITEM_COUNT = "item";
        static final String SHIPPING_ADDRESS_ID = "shipping_address_id";
        public static final Uri CONTENT_URI_NO_NOTIFICATION = Uri.parse(
                "content://" + AUTHORITY +
                "/" + TABLE_NAME + "?notify=false");
    }

    static final class Customer {
        static final String TABLE_NAME = "customer";
        static final Uri CONTENT_URI = Uri.parse(
                "content://" + AUTHORITY +
                        "/" + TABLE_NAME + "?notify=true");
        static final String NAME = "name";
        static final String EMAIL = "email";
        static final String PHONE_NUMBER = "phone_number";
        /**
         * DBHelper both reads this column as the current session token and uses it as the where
         * key for customer updates.
         */
        static final String AUTH_TOKEN = "auth_token";
        static final String SELECTED_SHIPPING_ADDRESS_ID = "selected_shipping_address_id";
        static final String PREPAID_WALLET_BALANCE = "prepaid_wallet_balance";
        static final String POSTPAID_WALLET_BALANCE = "postpaid_wallet_balance";
        static final String DEPOSIT_AMOUNT = "deposit_amount";

        public static final Uri CONTENT_URI_NO_NOTIFICATION = Uri.parse(
                "content://" + AUTHORITY +
                "/" + TABLE_NAME + "?notify=false");
    }


}
