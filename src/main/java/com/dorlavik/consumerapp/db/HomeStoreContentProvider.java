/*
 * Exposes four SQLite tables through ContentResolver URIs whose path is just the table name. A
 * static UriMatcher maps each path to an index into TABLE_NAMES, and tableName turns a URI into
 * its table or throws for any other URI. query, insert, update and delete use the
 * HomeStoreDatabaseHelper created in onCreate. The three writes call notifyChange afterwards, and
 * query registers its cursor on the same URI.
 */
package com.dorlavik.consumerapp.db;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * Serves the four tables of HomeStoreDatabaseHelper under the authority of Tables. A URI with
 * notify=true tells the resolver's observers of every change.
 */
public class HomeStoreContentProvider extends ContentProvider {

    /**
     * Each table's index here is also its UriMatcher code, so a new table only needs to be
     * appended. Registration and lookup both use this array, so they always agree.
     */
    private static final String[] TABLE_NAMES = {Tables.Customer.TABLE_NAME, Tables.Cart.TABLE_NAME,
            Tables.GeneralData.TABLE_NAME, Tables.Referral.TABLE_NAME};
    private static final UriMatcher mUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        for (int i = 0; i < TABLE_NAMES.length; i++) {
            // Every path is registered under the Customer URI's authority with no wildcard, so
            // only the bare table path matches. For example, the Cart table name followed by "/5"
            // gets NO_MATCH.
            mUriMatcher.addURI(Tables.Customer.CONTENT_URI.getAuthority(), TABLE_NAMES[i], i);
        }
    }

    private HomeStoreDatabaseHelper mDatabaseHelper;

    @Override
    public boolean onCreate() {
        // Only the helper is built here; the database itself opens on the first
        // getReadableDatabase or getWritableDatabase call.
        mDatabaseHelper = new HomeStoreDatabaseHelper(getContext());
        return true;
    }

    /**
     * For example, a URI whose path is Tables.Cart.TABLE_NAME matches code 1 and returns
     * TABLE_NAMES[1]. Any unregistered path throws IllegalArgumentException out of the calling
     * operation.
     */
    private static String tableName(Uri uri) {
        int match = mUriMatcher.match(uri);
        if (match == UriMatcher.NO_MATCH) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return TABLE_NAMES[match];
    }

    private void notifyChange(Uri uri) {
        // Only the exact value "true" notifies; a missing parameter or "TRUE" does not. Query
        // parameters do not affect matching, which uses only the path.
        if ("true".equals(uri.getQueryParameter("notify"))) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteDatabase db = mDatabaseHelper.getReadableDatabase();
        Cursor cursor = db.query(tableName(uri), projection, selection, selectionArgs, null, null, sortOrder);
        // Registering the cursor on the request URI lets notifyChange calls on that same URI tell
        // its observers to requery.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        // No MIME type is reported for any URI.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String table = tableName(uri);
        long id = mDatabaseHelper.getWritableDatabase().insert(table, null, values);
        notifyChange(uri);
        // The result has the form authority/table/rowId. SQLiteDatabase.insert returns -1 on
        // failure, which gives a URI ending in "/-1", and observers have already been notified by
        // then. The returned URI has an extra path segment, so it does not match tableName.
        return Uri.parse("content://" + uri.getAuthority() + "/" + table + "/" + id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = mDatabaseHelper.getWritableDatabase().delete(tableName(uri), selection, selectionArgs);
        notifyChange(uri);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = mDatabaseHelper.getWritableDatabase().update(tableName(uri), values, selection, selectionArgs);
        notifyChange(uri);
        return count;
    }
}
