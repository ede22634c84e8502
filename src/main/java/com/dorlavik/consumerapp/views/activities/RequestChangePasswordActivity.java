/*
 * Collects an email on the "Forgot Password" screen, checks its format and asks the auth presenter
 * to request a password change. The presenter answers through the UIUpdateListener callbacks. On a
 * GeneralResponse with status code 200, showContent opens ChangePasswordActivity with the typed
 * email under "EMAIL" and closes this screen; any other code shows the server's message. The
 * presenter is bound in onCreate and unbound in onDestroy, so its callbacks arrive only while the
 * screen exists.
 */
package com.dorlavik.consumerapp.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorlavik.consumerapp.R;
import com.dorlavik.consumerapp.interfaces.UIUpdateListener;
import com.dorlavik.consumerapp.network.responses.GeneralResponse;
import com.dorlavik.consumerapp.presenters.AuthPresenter;
import com.dorlavik.consumerapp.utils.AppUtils;
import com.dorlavik.consumerapp.views.custom.HSButton;
import com.dorlavik.consumerapp.views.custom.HSEditText;

public class RequestChangePasswordActivity extends ToolbarActivity implements UIUpdateListener, View.OnClickListener {
    @BindView(R.id.input_email)
    HSEditText mInputEmail;
    @BindView(R.id.action_proceed)
    HSButton mActionProceed;

    private AuthPresenter mAuthPresenter = new AuthPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_change_password);
        setToolbarTitle("Forgot Password");
        setHomeAsUpEnabled(true);
        ButterKnife.bind(this);

        mAuthPresenter.bindView(this);
        mActionProceed.setOnClickListener(this);
    }

    @Override
    public void toggleLoader(boolean showLoading) {
        toggleLoader(this, showLoading);
    }

    @Override
    public void showContent(Object items) {
        if (items instanceof GeneralResponse) {
            if (((GeneralResponse) items).getStatus().getCode() == 200) {
                Intent intent = new Intent(this, ChangePasswordActivity.class);
                // The email is read from the field again when the response arrives, so an edit
                // made while the request is pending changes the value passed on.
                intent.putExtra("EMAIL", mInputEmail.getText().toString());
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_proceed:
                String email = mInputEmail.getText().toString();
                // An invalid email stops here with a toast, and no request is sent.
                if (!AppUtils.isValidEmail(email)) {
                    showShortToast("Enter valid email");
                    break;
                }
                mAuthPresenter.requestChangePassword(email);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        mAuthPresenter.unbindView(this);
        super.onDestroy();
    }
}
