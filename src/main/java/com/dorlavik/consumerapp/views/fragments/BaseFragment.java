/*
 * The context passed in is cast to BaseActivity, so any other context type throws
 * ClassCastException and a null context throws NullPointerException.
 */
package com.dorlavik.consumerapp.views.fragments;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.dorlavik.consumerapp.views.activities.BaseActivity;

/**
 * Base for the fragments of a BaseActivity; the loader is the activity's.
 */
public class BaseFragment extends Fragment {

    public void toggleLoader(Context context, boolean isVisible) {
        ((BaseActivity) context).toggleLoader(context, isVisible);
    }
}
