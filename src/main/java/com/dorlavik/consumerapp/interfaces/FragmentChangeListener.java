/*
 * Callback through which a caller asks its host to show another Fragment.
 */
package com.dorlavik.consumerapp.interfaces;

import android.app.Fragment;

public interface FragmentChangeListener {
    public void onChangeFragment(Fragment fragment);
}
