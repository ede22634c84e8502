/*
 * Lets a user log in with email and password, or move to the sign-up or password-reset screens.
 * Taps go through onClick. A login tap is first checked by validateLogin and only then sent
 * through AuthPresenter, whose reply arrives in showContent or showError. A successful reply
 * stores the customer data and the earliest delivery slot, then picks the next screen from the
 * sign-up pipeline value. Back press calls exitApplication.
 */
package com.dorlavik.consumerapp.views.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorlavik.consumerapp.R;
import com.dorlavik.consumerapp.interfaces.UIUpdateListener;
import com.dorlavik.consumerapp.network.responses.auth.LoginResponse;
import com.dorlavik.consumerapp.presenters.AuthPresenter;
import com.dorlavik.consumerapp.utils.AppUtils;
import com.dorlavik.consumerapp.views.custom.HSEditText;
import com.dorlavik.consumerapp.views.custom.HSTextView;

/**
 * This allows user to login with valid email & password, signup & create a account,
 * or request a password change.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, UIUpdateListener {
    @BindView(R.id.input_email)
    HSEditText mEmail;
    @BindView(R.id.input_password)
    HSEditText mPassword;
    @BindView(R.id.btn_login)
    Button mLoginBtn;
    @BindView(R.id.link_signup)
    TextView mSignUpLink;
    @BindView(R.id.action_forgot_password)
    HSTextView mActionForgotPassword;

    AuthPresenter mAuthPresenter = new AuthPresenter();
    private static final String TAG = "LoginActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        mLoginBtn.setOnClickListener(this);
        mSignUpLink.setOnClickListener(this);
        mActionForgotPassword.setOnClickListener(this);
        mAuthPresenter.bindView(this);
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        // Only delegates to the superclass, so view creation is unchanged.
        return super.onCreateView(parent, name, context, attrs);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.action_forgot_password:
                Intent intent = new Intent(LoginActivity.this, RequestChangePasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_login:
                // No request is sent when validation fails, because validateLogin has already
                // shown the reason.
                if (validateLogin()) {
                    callLoginAPI();
                }
                break;
            case R.id.link_signup:
                intent = new Intent(LoginActivity.this, SignUpActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Checks in order and stops at the first problem, showing one toast: empty email, then an
     * email rejected by AppUtils.isValidEmail, then an empty password. For example, an empty email
     * field gives "Please enter your email" and false, even if the password is filled.
     */
    private boolean validateLogin() {
        boolean isValid = false;
        String email = mEmail.getText().toString();
        if (email.isEmpty()) {
            showShortToast("Please enter your email");
        } else if (!AppUtils.isValidEmail(email)) {
            showShortToast("Please enter valid email");
        } else if (mPassword != null && !mPassword.getText().toString().isEmpty()) {
            isValid = true;
        } else {
            showShortToast("Please enter your password");
        }
        return isValid;
    }

    private void callLoginAPI() {
        // Reads the raw field text; validateLogin must have passed before this runs.
        mAuthPresenter.login(mEmail.getText().toString(), mPassword.getText().toString(), "", "");
    }

    @Override
    public void toggleLoader(boolean showLoading) {
        toggleLoader(this, showLoading);
    }

    @Override
    public void showContent(Object items) {
        if (items instanceof LoginResponse) {
            String errorMessage;
            if (((LoginResponse) items).getStatus().getCode() == 200) {
                // Saving comes before navigation, so the customer data and the slot are both
                // stored by the time nextScreenOnLogin runs.
                saveCustomerData(items);
                updateEarliestDeliverySlot(((LoginResponse) items).getData().getEarliestDeliverySlot());
                nextScreenOnLogin(((LoginResponse) items).getData().getSignUpPipeline());
            } else {
                errorMessage = ((LoginResponse) items).getStatus().getMessage();
                showShortToast(errorMessage);
            }
            // Runs for both outcomes, but only when the reply is a LoginResponse.
            toggleLoader(false);
        }
    }

    @Override
    public void showError(Throwable error) {
        toggleLoader(false);
        showShortToast(getString(R.string.error_network));
    }

    @Override
    protected void onDestroy() {
        mAuthPresenter.unbindView(this);
        // Dropped right after unbinding, so any later use of mAuthPresenter by this instance would
        // find null.
        mAuthPresenter = null;
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back from login calls exitApplication instead of the default back handling.
        exitApplication();
    }
}
