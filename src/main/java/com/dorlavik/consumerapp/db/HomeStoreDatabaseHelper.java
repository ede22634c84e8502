/*
 * SQLiteOpenHelper for the home_store database at schema version 2. A fresh install creates all
 * four tables from the Tables statements, and an upgrade from version 1 adds only the referral
 * table.
 */
package com.dorlavik.consumerapp.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class HomeStoreDatabaseHelper extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 2;
    private static final String DATABASE_NAME = "home_store";

    HomeStoreDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(Tables.CREATE_CUSTOMER_TABLE);
        db.execSQL(Tables.CREATE_CART_TABLE);
        db.execSQL(Tables.CREATE_GENERAL_DATA_TABLE);
        db.execSQL(Tables.CREATE_REFERRAL_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Version 1 had no referral table, so case 1 creates it and then falls through to default.
        // An upgrade that starts from any other version changes nothing.
        switch(oldVersion) {
            case 1:
                db.execSQL(Tables.CREATE_REFERRAL_TABLE);
            default:
                break;
        }
    }
}
