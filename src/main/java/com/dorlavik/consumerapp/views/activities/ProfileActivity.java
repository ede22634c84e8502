/*
 * Shows the stored user's name, email and phone number in three edit fields on a toolbar screen
 * with an up arrow.
 */
package com.dorlavik.consumerapp.views.activities;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorlavik.consumerapp.R;
import com.dorlavik.consumerapp.db.DBHelper;
import com.dorlavik.consumerapp.models.User;

public class ProfileActivity extends ToolbarActivity {
    @BindView(R.id.input_profile_name)
    EditText mInputName;

    @BindView(R.id.input_profile_email)
    EditText mInputEmail;

    @BindView(R.id.input_profile_phone_number)
    EditText mInputPhoneNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        setToolbarTitle("Your Profile");
        setHomeAsUpEnabled(true);
        ButterKnife.bind(this);
        // init writes into the bound fields, so it runs only after ButterKnife.bind.
        init();
    }

    private void init() {
        User user = DBHelper.getUserDetails(this);

        // The fields are filled once at creation from local storage; this class never reads edits
        // back.
        mInputName.setText(user.getName());
        mInputEmail.setText(user.getEmail());
        mInputPhoneNumber.setText(user.getPhoneNumber());
    }
}
