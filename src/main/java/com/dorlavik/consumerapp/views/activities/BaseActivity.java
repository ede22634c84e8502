/*
 * Common base for the app's activities. It locks them to portrait and offers helpers for titles,
 * snackbar and toast messages, and a progress dialog. It also handles a double-press exit, saves
 * login data through DBHelper, and chooses the first screen after login from the sign-up pipeline
 * stage. The progress dialog and the exit flag are per-instance fields, so each activity keeps its
 * own.
 */
package com.dorlavik.consumerapp.views.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.dorlavik.consumerapp.db.DBHelper;
import com.dorlavik.consumerapp.models.User;
import com.dorlavik.consumerapp.network.responses.auth.Data;
import com.dorlavik.consumerapp.network.responses.auth.LoginResponse;
import com.dorlavik.consumerapp.network.responses.auth.Wallet;
import com.dorlavik.consumerapp.network.responses.checkout.DeliverySlot;
import com.dorlavik.consumerapp.utils.AppUtils;
import com.dorlavik.consumerapp.utils.Constants;

public class BaseActivity extends AppCompatActivity {

    protected ProgressDialog mProgressDialog;
    protected Boolean mExitApplication = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //  Always activities would be portrait //
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }


    /*-------------------------------------------------------------
                            Set Action Bar
    ---------------------------------------------------------------*/
    protected void setActionBar(String title, Toolbar toolbar) {

        // A given toolbar gets the title directly; otherwise the support action bar is used if
        // present. With neither, the call does nothing.
        if (toolbar != null) {
            toolbar.setTitle(title);
        } else {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle(title);
            }
        }
    }

    /*-------------------------------------------------------------
                     Show a Message via Short Snack Bar
    ---------------------------------------------------------------*/

    protected void showShortSnackbar(String message) {

        try {
            if (!AppUtils.isNullOrEmpty(message)) {
                // The snackbar anchors to the first child of the window's content view. Null and
                // empty messages show nothing, and a NullPointerException raised here is printed
                // rather than rethrown.
                View rootView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
                Snackbar snackbar = Snackbar.make(rootView, message, Snackbar.LENGTH_SHORT);
                snackbar.show();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }


    protected void showShortToast(String message) {
        if (!AppUtils.isNullOrEmpty(message)) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Marker Method to enable transition
     * animations when an activity starts/finishes.
     *
     * @return A {@code boolean} indicating that transition animations should be enabled
     */
    public boolean isTransitionAnimationEnabled() {
        return false;
    }


    /**
     * The first press shows a toast and sets the flag. A second press within 3000 ms finishes the
     * activity; after that, the posted runnable resets the flag, so a later press starts over.
     */
    public void exitApplication() {
        if (mExitApplication) {
            finish();
        } else {
            Toast.makeText(this,
                    "Press Back again to Exit.", Toast.LENGTH_SHORT).show();
            mExitApplication = true;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mExitApplication = false;
                }
            }, 3000);
        }
    }

    /**
     * SAVE CUSTOMER DATA INTO THE DATABASE
     */

    protected void saveCustomerData(Object object) {
        User user = new User();

        // Only a LoginResponse fills the user; any other object still reaches saveToCustomerTable
        // with a freshly constructed User.
        if (object instanceof LoginResponse) {


    /*
            Retrieve data from the response
             */
            Data data = ((LoginResponse) object).getData();

            user.setName(data.getName().toString());
            user.setEmail(data.getEmail().toString());
            user.setPhoneNumber(data.getPhoneNumber());
            user.setSelectedShippingAddressId(data.getDefaultShippingAddressId());
            user.setAuthToken(data.getAuthToken());

            // Wallet balances are copied as strings only when the response includes a wallet.
            Wallet wallet = data.getWallet();
            /*
                        Save the wallet details
             */
            if (wallet != null) {
                user.getWallet().setPrepaidBalance(wallet.getPrepaidBalance().toString());
                user.getWallet().setPostpaidBalance(wallet.getPostpaidBalance().toString());
                user.getWallet().setDepositAmount(wallet.getDepositAmount().toString());
            }

            /**
             *  SAVE TO REFERRAL TABLE
             */

            DBHelper.saveToReferralTable(this, data.getReferral());
        }

        /**
         * SAVE TO CUSTOMER TABLE
         */

        DBHelper.saveToCustomerTable(this, user);
    }

    public void toggleLoader(Context context,boolean isVisible) {
        // The dialog is created once, on first use, with the context of that first call, and the
        // user cannot cancel it. It is shown only when isVisible is true and it is not already
        // showing.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(context);

            mProgressDialog.setMessage("Please wait...");

            mProgressDialog.setCancelable(false);
        }

        if (!mProgressDialog.isShowing() && isVisible) {
            mProgressDialog.show();
        } else {
            mProgressDialog.dismiss();
        }
    }

    /**
     * RULES FOR ONBOARDING
     */

    protected void nextScreenOnLogin(String signUpPipeline) {

        Intent intent;
        // A switch on a String throws NullPointerException for null, and an unmatched stage starts
        // nothing. Both branches clear the task, so the new screen becomes the only activity in
        // it.
        switch (signUpPipeline) {
            case Constants.SIGN_UP_PIPELINE_ADDRESS:
                intent = new Intent(this, NewAddressActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                break;
            case Constants.SIGN_UP_PIPELINE_COMPLETE:

                // A complete sign-up goes home only when the stored selected shipping id is above
                // 0; 0 or less sends the user to NewAddressActivity.
                if (DBHelper.getUserSelectedShippingId(this) > 0) {
                    intent = new Intent(this, HomeActivity.class);
                } else {
                    intent = new Intent(this, NewAddressActivity.class);
                }

                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                startActivity(intent);
                break;
        }
    }


    protected void updateEarliestDeliverySlot(DeliverySlot earliestDeliverySlot) {


        // Stores the day and the slot name as one string; for example, day "Monday" and slot
        // "Morning" become "Monday, Morning".
        String deliverySlot = earliestDeliverySlot.getDay() + ", " + earliestDeliverySlot.getSlotName();

        DBHelper.saveToGeneralDataTable(this, deliverySlot);
    }
}
