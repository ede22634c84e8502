/*
 * Shows the user's orders in a swipeable pager with a tab bar. onCreate binds the views and builds
 * MyOrdersPagerAdapter, then keeps all of its pages alive. It adds one tab per entry in the
 * adapter's mTabs and links the tab layout to the pager, so tab taps and swipes both move the
 * shown page.
 */
package com.dorlavik.consumerapp.views.activities;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorlavik.consumerapp.R;
import com.dorlavik.consumerapp.adapters.MyOrdersPagerAdapter;

public class MyOrdersActivity extends ToolbarActivity implements
        ViewPager.OnPageChangeListener,
        TabLayout.OnTabSelectedListener {

    @BindView(R.id.my_orders_pager)
    ViewPager mViewPagerMyOrders;

    @BindView(R.id.my_orders_tab_layout)
    TabLayout mTabLayoutMyOrders;

    private MyOrdersPagerAdapter myOrdersPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_orders);
        setToolbarTitle("Your Orders");
        setHomeAsUpEnabled(true);
        ButterKnife.bind(this);

        myOrdersPagerAdapter = new MyOrdersPagerAdapter(this, getSupportFragmentManager());

        mViewPagerMyOrders.addOnPageChangeListener(this);
        mViewPagerMyOrders.setAdapter(myOrdersPagerAdapter);
        // A limit equal to the page count keeps every page in memory, so switching tabs does not
        // rebuild a page.
        mViewPagerMyOrders.setOffscreenPageLimit(myOrdersPagerAdapter.getCount());

        for (String tab : myOrdersPagerAdapter.mTabs)
            mTabLayoutMyOrders.addTab(mTabLayoutMyOrders.newTab().setText(tab));
        mTabLayoutMyOrders.setTabGravity(TabLayout.GRAVITY_FILL);
        mTabLayoutMyOrders.setOnTabSelectedListener(this);
        mTabLayoutMyOrders.setupWithViewPager(mViewPagerMyOrders);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

    @Override
    public void onPageSelected(int position) {
        // Moves the pager to the page it already reports as selected.
        mViewPagerMyOrders.setCurrentItem(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) { }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tab taps drive the pager. A tab's position is used directly as the page index.
        mViewPagerMyOrders.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) { }

    @Override
    public void onTabReselected(TabLayout.Tab tab) { }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
