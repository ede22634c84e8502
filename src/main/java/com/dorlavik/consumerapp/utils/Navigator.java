/*
 * Starts the app's screens through explicit intents. Each static method targets one activity
 * class, copies the optional extras bundle onto the intent and starts it from the given context.
 * Only startLoginActivity sets flags and also finishes the caller, so it is the one method that
 * needs an Activity as its context. The private constructor keeps the class static-only.
 */
package com.dorlavik.consumerapp.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dorlavik.consumerapp.views.activities.AddressBookActivity;
import com.dorlavik.consumerapp.views.activities.CartActivity;
import com.dorlavik.consumerapp.views.activities.ContactUsActivity;
import com.dorlavik.consumerapp.views.activities.HomeActivity;
import com.dorlavik.consumerapp.views.activities.LoginActivity;
import com.dorlavik.consumerapp.views.activities.MyOrdersActivity;
import com.dorlavik.consumerapp.views.activities.ProfileActivity;
import com.dorlavik.consumerapp.views.activities.ReferralActivity;
import com.dorlavik.consumerapp.views.activities.SplashActivity;
import com.dorlavik.consumerapp.views.activities.SubscriptionListActivity;
import com.dorlavik.consumerapp.views.activities.WalletActivity;

public final class Navigator {

    private Navigator() {}

    /**
     * Passing null for extras starts the screen with no extras; a non-null bundle has all its
     * entries copied onto the intent.
     */
    public static void startSplashActivity(Context context, Bundle extras) {
        Intent intent = new Intent(context, SplashActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }

        context.startActivity(intent);
    }

    /**
     * The cast to Activity below throws ClassCastException unless the context passed in is an
     * Activity.
     */
    public static void startLoginActivity(Context context, Bundle extras) {
        Intent intent = new Intent(context, LoginActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        //  Clear stacked Activities
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // With FLAG_ACTIVITY_CLEAR_TOP, an existing LoginActivity in the task has the activities
        // above it closed. setFlags replaces any flags already on the intent rather than adding to
        // them, and finish() afterwards also removes the calling activity.
        context.startActivity(intent);

        ((Activity)context).finish();
    }

    /**
     * Unlike login, this method and the remaining start methods set no flags, so the caller stays
     * on the back stack beneath the new screen.
     */
    public static void startHomeActivity(Context context, Bundle extras) {
        Intent intent = new Intent(context, HomeActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }

        context.startActivity(intent);
    }

    public static void startCartActivity(Context context, Bundle extras) {
        Intent intent = new Intent(context, CartActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }

        context.startActivity(intent);
    }

    public static void startMyOrdersActivity(Context context, Bundle extras) {
        Intent intent = new Intent(context, MyOrdersActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }

        context.startActivity(intent);
    }

    public static void startSubscriptionsActivity(Context context, Bundle extras) {
        Intent intent = new Intent(context, SubscriptionListActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }

        context.startActivity(intent);
    }

    public static void startWalletActivity(Context context, Bundle extras) {
        Intent intent = new Intent(context, WalletActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }

        context.startActivity(intent);
    }

    public static void startAddressBookActivity(Context context, Bundle extras) {
        Intent intent = new Intent(context, AddressBookActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }

        context.startActivity(intent);
    }

    public static void startProfileActivity(Context context, Bundle extras) {
        Intent intent = new Intent(context, ProfileActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }

        context.startActivity(intent);
    }

    public static void startContactUsActivity(Context context, Bundle extras) {
        Intent intent = new Intent(context, ContactUsActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }

        context.startActivity(intent);
    }

    public static void startReferralActivity(Context context, Bundle extras) {
        Intent intent = new Intent(context, ReferralActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }

        context.startActivity(intent);
    }

}
