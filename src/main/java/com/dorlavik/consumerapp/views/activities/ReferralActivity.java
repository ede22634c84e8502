/*
 * Shows the user's referral code and the credits it earns, and shares an invitation through the
 * system share sheet. init loads the Referral record from DBHelper once and keeps it in
 * mReferralDetails. inviteMessage later reads that record to fill the share text.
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
import com.dorlavik.consumerapp.db.DBHelper;
import com.dorlavik.consumerapp.network.responses.referral.Referral;

public class ReferralActivity extends ToolbarActivity implements View.OnClickListener {
    @BindView(R.id.text_referral_code) TextView mTextReferralCode;
    @BindView(R.id.text_referral_details) TextView mTextReferralDetails;
    @BindView(R.id.action_invite_neighbour) Button mActionInviteNeighbour;

    Referral mReferralDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_referral);
        setToolbarTitle("Refer A Neighbour");
        setHomeAsUpEnabled(true);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        mReferralDetails = DBHelper.getReferralDetails(this);

        mTextReferralCode.setText(mReferralDetails.getCode());
        // The referral_details format string takes the referrer's credits first and the referee's
        // second, so its placeholders must follow that order.
        mTextReferralDetails.setText(String.format(getString(R.string.referral_details),
                mReferralDetails.getCreditsToReferrer(), mReferralDetails.getCreditsToReferee()));
        mActionInviteNeighbour.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.action_invite_neighbour:
                inviteMessage();
                break;
        }
    }

    /**
     * Fills referral_body with the code, the referee's credits and the app link, in that order. It
     * offers the result as plain text to any app that accepts ACTION_SEND.
     */
    private void inviteMessage() {
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Try Homeship for Android!");
        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT,
                String.format(getString(R.string.referral_body),
                        mReferralDetails.getCode(),
                        mReferralDetails.getCreditsToReferee(),
                        getResources().getString(R.string.tiny_app_url)
                ));

        // Create intent to show chooser
        Intent chooser = Intent.createChooser(shareIntent, "Share with");
        // Starts the chooser with FLAG_ACTIVITY_NEW_TASK, replacing any flags it already had.
        chooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(chooser);
    }
}
