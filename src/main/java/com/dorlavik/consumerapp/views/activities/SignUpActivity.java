/*
 * Runs the sign-up form. A tap on the button validates the fields, builds a SignUpRequest and
 * passes it to the auth presenter, and the result comes back through showContent as a
 * LoginResponse. A 200 response stores the customer data and earliest delivery slot through the
 * base class, then opens NewAddressActivity in a new, cleared task; any other code shows the
 * server's message. The login link opens LoginActivity on top of this screen. The presenter is
 * bound after the views in onCreate and unbound in onDestroy.
 */
package com.dorlavik.consumerapp.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorlavik.consumerapp.R;
import com.dorlavik.consumerapp.interfaces.UIUpdateListener;
import com.dorlavik.consumerapp.network.requests.auth.SignUpRequest;
import com.dorlavik.consumerapp.network.requests.auth.User;
import com.dorlavik.consumerapp.network.responses.auth.LoginResponse;
import com.dorlavik.consumerapp.presenters.AuthPresenter;
import com.dorlavik.consumerapp.utils.AppUtils;
import com.dorlavik.consumerapp.views.custom.HSEditText;

public class SignUpActivity extends BaseActivity implements View.OnClickListener, UIUpdateListener {
    private static final String TAG = "SignUpActivity";
    @BindView(R.id.input_name)
    HSEditText mName;
    @BindView(R.id.input_email)
    HSEditText mEmail;
    @BindView(R.id.input_phone_number)
    HSEditText mPhoneNumber;
    @BindView(R.id.input_password)
    HSEditText mPassword;
    @BindView(R.id.btn_sign_up)
    Button mSignUpBtn;
    @BindView(R.id.link_login)
    TextView mLoginLink;
    @BindView(R.id.input_referral_code)
    HSEditText mReferralCode;

    AuthPresenter mAuthPresenter = new AuthPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        ButterKnife.bind(this);

        mSignUpBtn.setOnClickListener(this);
        mLoginLink.setOnClickListener(this);
        mAuthPresenter.bindView(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sign_up:
                // No request is sent unless validateSignUp returns true.
                if (validateSignUp()) {
                    SignUpRequest signUpRequest = buildSignUpRequest();
                    mAuthPresenter.signUp(signUpRequest);
                }
                break;
            case R.id.link_login:
                Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void toggleLoader(boolean showLoading) {
        toggleLoader(this, showLoading);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mAuthPresenter.unbindView(this);
    }

    @Override
    public void showContent(Object items) {
        if (items instanceof LoginResponse) {
            if (((LoginResponse) items).getStatus().getCode() == 200) {
                saveCustomerData(items);
                updateEarliestDeliverySlot(((LoginResponse) items).getData().getEarliestDeliverySlot());
                Intent intent = new Intent(this, NewAddressActivity.class);
                // NEW_TASK together with CLEAR_TASK finishes every activity in the current task,
                // this one included, so Back cannot return to the sign-up form.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            } else {
                String errorMessage = ((LoginResponse) items).getStatus().getMessage();
                showShortToast(errorMessage);
            }
            // The loader is hidden after both a success and a server error.
            toggleLoader(false);
        }
    }

    @Override
    public void showError(Throwable error) {
        toggleLoader(false);
        showShortToast(getString(R.string.error_network));
    }

    /**
     * The name is checked by itself, while email, phone and password form one chain that stops at
     * the first failure, so one tap shows at most two toasts. For example, an empty name plus an
     * invalid email gives two toasts and false. A bad phone number is never reported while the
     * email is invalid.
     */
    private boolean validateSignUp() {
        boolean valid = true;

        String name = mName.getText().toString();
        String email = mEmail.getText().toString();
        String phoneNumber = mPhoneNumber.getText().toString();
        String password = mPassword.getText().toString();

        if (name.isEmpty()) {
            showShortToast("Please enter your name");
            valid = false;
        }

        if (email.isEmpty()) {
            showShortToast("Please enter your email");
            valid = false;
        } else if (!AppUtils.isValidEmail(email)) {
            showShortToast("Please enter valid email");
            valid = false;
        } else if (phoneNumber.isEmpty()) {
            showShortToast("Please enter your phone number");
            valid = false;
        } else if (!AppUtils.isValidPhoneNumber(phoneNumber)) {
            showShortToast("Please enter valid phone number");
            valid = false;
        } else if (password.isEmpty()) {
            showShortToast("Please enter your password");
            valid = false;
        } else if (password.length() < 8) {
            showShortToast("Password should contain at least 8 characters");
            valid = false;
        }

        return valid;
    }

    private SignUpRequest buildSignUpRequest() {

        // The User constructor takes name, email, password and phone, which differs from the order
        // of the fields on the form.
        User user = new User(mName.getText().toString(), mEmail.getText().toString(),
                mPassword.getText().toString(), mPhoneNumber.getText().toString());
        SignUpRequest signUpRequest = new SignUpRequest(user);
        // Each sign-up request carries the device id from AppUtils.
        signUpRequest.setDeviceId(AppUtils.getDeviceId(this));

        // The referral code is optional; when the field is empty, the request leaves it unset.
        if (mReferralCode != null && !mReferralCode.getText().toString().isEmpty()) {
            signUpRequest.setReferralCode(mReferralCode.getText().toString());
        }
        return signUpRequest;
    }
}
