/*
 * setContentView must run before the title and up-button calls, because ToolbarActivity installs
 * the toolbar as the action bar inside it.
 */
package com.dorlavik.consumerapp.views.activities;

import android.os.Bundle;

import com.dorlavik.consumerapp.R;

/**
 * Shows the store's contact details.
 */
public class ContactUsActivity extends ToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        setToolbarTitle("Contact Us");
        setHomeAsUpEnabled(true);
    }
}
