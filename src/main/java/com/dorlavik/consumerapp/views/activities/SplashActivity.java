/*
 * Shows the splash layout for two seconds, then routes by the stored login state. With no auth
 * token it opens LoginActivity; otherwise it asks the init presenter for after-login data. A 200
 * reply stores the wallet, the earliest delivery slot and the referral details locally, and
 * nextScreenOnLogin then chooses the next screen from the sign-up pipeline value. A 401 wipes the
 * local database and starts login. A network error shows a toast and closes the splash.
 */
package com.dorlavik.consumerapp.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.dorlavik.consumerapp.R;
import com.dorlavik.consumerapp.db.DBHelper;
import com.dorlavik.consumerapp.interfaces.UIUpdateListener;
import com.dorlavik.consumerapp.network.responses.init.AfterLoginResponse;
import com.dorlavik.consumerapp.network.responses.init.Wallet;
import com.dorlavik.consumerapp.network.responses.referral.Referral;
import com.dorlavik.consumerapp.presenters.InitPresenter;
import com.dorlavik.consumerapp.utils.Navigator;

public class SplashActivity extends BaseActivity implements UIUpdateListener {
    private static final String TAG = "SplashActivity";
    /**
     * Delay in milliseconds before the token check runs.
     */
    private static final int SPLASH_DISPLAY_TIME = 2000;
    private InitPresenter mInitPresenter = new InitPresenter();
    /**
     * The Handler is created with the activity on the main thread, so the delayed task also runs
     * on the main thread.
     */
    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                String authToken = DBHelper.getAuthToken(SplashActivity.this);
                if (authToken != null) {
                    mInitPresenter.afterLogin(SplashActivity.this);
                } else {
                    showLoginScreen();
                }
            }
        }, SPLASH_DISPLAY_TIME);
        // The presenter gets bound here, 2000 ms before the posted task can call it.
        mInitPresenter.bindView(this);
    }

    /**
     * This screen shows no loader, so the call does nothing.
     */
    @Override
    public void toggleLoader(boolean showLoading) {

    }

    @Override
    public void showContent(Object items) {
        if (items instanceof AfterLoginResponse) {
            if (((AfterLoginResponse) items).getStatus().getCode() == 200) {
                String signUpPipeline = ((AfterLoginResponse) items).getData().getSignUpPipeline();
                updateWallet(((AfterLoginResponse) items).getData().getWallet());
                updateEarliestDeliverySlot(((AfterLoginResponse) items).getData().getEarliestDeliverySlot());
                updateReferralDetails(((AfterLoginResponse) items).getData().getReferral());
                nextScreenOnLogin(signUpPipeline);
                finish();
            } else if (((AfterLoginResponse) items).getStatus().getCode() == 401) {
                DBHelper.clearCompleteDB(this);
                Navigator.startLoginActivity(this, null);
            }
        } else {
            // Any other response falls back to the login screen
            showLoginScreen();
        }
    }

    private void updateWallet(Wallet wallet) {
        // Copies the response wallet into the local model, storing each amount as its string form
        // before DBHelper saves it.
        com.dorlavik.consumerapp.models.Wallet w = new com.dorlavik.consumerapp.models.Wallet();
        w.setPrepaidBalance(wallet.getPrepaidBalance().toString());
        w.setPostpaidBalance(wallet.getPostpaidBalance().toString());
        w.setDepositAmount(wallet.getDepositAmount().toString());
        DBHelper.updateWallet(this, w);
    }

    private void updateReferralDetails(Referral referral) {
        DBHelper.updateReferral(this, referral);
    }

    @Override
    public void showError(Throwable error) {
        showShortToast(getString(R.string.error_network));
        finish();
    }

    private void showLoginScreen() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // A splash left before its delay ends neither opens login nor calls the server.
        mHandler.removeCallbacksAndMessages(null);
        mInitPresenter.unbindView(this);
        super.onDestroy();
    }
}
