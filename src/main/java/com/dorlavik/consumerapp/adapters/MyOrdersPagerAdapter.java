/*
 * Supplies the two tabs of an orders screen to a ViewPager: position 0 builds CartOrdersFragment
 * and position 1 builds SubscriptionOrdersFragment. Tab titles come from mTabs by position. The
 * tab count is that array's length, so a title added without a matching case makes getItem return
 * null for that tab.
 */
package com.dorlavik.consumerapp.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dorlavik.consumerapp.views.fragments.BaseFragment;
import com.dorlavik.consumerapp.views.fragments.CartOrdersFragment;
import com.dorlavik.consumerapp.views.fragments.SubscriptionOrdersFragment;

public class MyOrdersPagerAdapter extends FragmentPagerAdapter {

    private Context mContext;
    public String[] mTabs = {"Cart Orders", "Subscription Orders"};

    public MyOrdersPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        mContext = context;
    }

    @Override
    public Fragment getItem(int position) {
        BaseFragment fragment;
        switch (position) {
            case 0:
                fragment = CartOrdersFragment.newInstance(mContext);
                break;
            case 1:
                fragment = SubscriptionOrdersFragment.newInstance(mContext);
                break;
            default:
                fragment = null;
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTabs[position];
    }

    @Override
    public int getCount() {
        return mTabs.length;
    }
}
