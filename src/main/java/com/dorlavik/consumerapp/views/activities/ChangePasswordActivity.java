/*
 * Lets a user set a new password using the emailed security code. onCreate fills in the email from
 * the "EMAIL" intent extra and routes the change button to onClick. onClick checks the input
 * locally and sends a ChangePasswordRequest through AuthPresenter, which answers through
 * showContent or showError. A 200 status opens LoginActivity and closes this screen; any other
 * status keeps the screen open and shows the server message.
 */
package com.dorlavik.consumerapp.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorlavik.consumerapp.R;
import com.dorlavik.consumerapp.interfaces.UIUpdateListener;
import com.dorlavik.consumerapp.network.requests.auth.change_password.ChangePasswordRequest;
import com.dorlavik.consumerapp.network.responses.GeneralResponse;
import com.dorlavik.consumerapp.presenters.AuthPresenter;
import com.dorlavik.consumerapp.views.custom.HSButton;
import com.dorlavik.consumerapp.views.custom.HSEditText;

public class ChangePasswordActivity extends ToolbarActivity implements UIUpdateListener, View.OnClickListener {

    @BindView(R.id.input_email)
    HSEditText mInputEmail;

    @BindView(R.id.input_security_code)
    HSEditText mInputSecurityCode;

    @BindView(R.id.input_new_password)
    HSEditText mInputNewPassword;

    @BindView(R.id.action_change)
    HSButton mActionChange;

    private AuthPresenter mAuthPresenter = new AuthPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        setToolbarTitle("Set New Password");
        setHomeAsUpEnabled(true);
        ButterKnife.bind(this);

        mAuthPresenter.bindView(this);
        mActionChange.setOnClickListener(this);
        // The field stays empty-handed if the extra is absent. onClick sends the email field as
        // typed and does not check it.
        mInputEmail.setText(getIntent().getStringExtra("EMAIL"));

    }

    @Override
    public void toggleLoader(boolean showLoading) {
        toggleLoader(this, showLoading);
    }

    @Override
    public void showContent(Object items) {
        if (items instanceof GeneralResponse) {
            // On success the user is sent to login and this screen finishes, so Back does not
            // return here. On failure the inputs stay in place for a retry.
            if (((GeneralResponse) items).getStatus().getCode() == 200) {
                showShortToast("Your password has been updated. Please login");
                Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
                finish();
            } else {
                showShortToast(((GeneralResponse) items).getStatus().getMessage());
            }
            toggleLoader(false);
        }
    }

    @Override
    public void showError(Throwable error) {
        toggleLoader(false);
        showShortToast(getString(R.string.error_network));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.action_change:
                // Checks run in this order: security code, empty password, then password length.
                // Only the first failure is reported. A 7-character password is rejected and an
                // 8-character one passes.
                final String securityCode = mInputSecurityCode.getText().toString();
                if (securityCode.isEmpty()) {
                    showShortToast("Please enter security code mailed to you");
                } else {
                    final String password = mInputNewPassword.getText().toString();
                    if (password.isEmpty()) {
                        showShortToast("Please enter your password");
                    } else if (password.length() < 8) {
                        showShortToast("Password should contain at least 8 characters");
                    } else {
                        ChangePasswordRequest changePasswordRequest = new ChangePasswordRequest(mInputEmail.getText().toString(),
                                securityCode, password);
                        mAuthPresenter.changePassword(changePasswordRequest);
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Undoes the bindView from onCreate.
        mAuthPresenter.unbindView(this);
        super.onDestroy();
    }
}
