/*
 * Swaps in the drawer layout through getToolbarLayout. Whenever a content layout is set, it wires
 * the drawer toggle to the toolbar and fills the drawer menu from DRAWER_ITEMS. Each label's array
 * position is its item id and order, and onNavigationItemSelected maps those ids to Navigator
 * calls, so the array and the switch must change together.
 */
package com.dorlavik.consumerapp.views.activities;

import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.Menu;
import android.view.MenuItem;

import com.dorlavik.consumerapp.R;
import com.dorlavik.consumerapp.utils.Navigator;

/**
 * A toolbar screen with a navigation drawer whose items open the app's main screens.
 */
public class NavigatorActivity extends ToolbarActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Index i becomes item id i, so inserting a label shifts every later id and sends taps to the
     * wrong screen unless the switch cases move too.
     */
    private static final String[] DRAWER_ITEMS = {"Home", "Cart", "My Orders", "Subscriptions", "Wallet",
            "Address Book", "Profile", "Contact Us", "Refer A Neighbour"};

    private DrawerLayout mDrawerLayout;

    @Override
    protected int getToolbarLayout() {
        return R.layout.activity_navigator;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        mDrawerLayout = findViewById(R.id.drawer_layout);
        // mToolbar is set by the super call above, so the toggle must be built after it. syncState
        // makes the icon match the drawer's current state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, mDrawerLayout, mToolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        mDrawerLayout.addDrawerListener(toggle);
        toggle.syncState();
        NavigationView navigationView = findViewById(R.id.navigation_view);
        Menu menu = navigationView.getMenu();
        for (int i = 0; i < DRAWER_ITEMS.length; i++) {
            menu.add(Menu.NONE, i, i, DRAWER_ITEMS[i]);
        }
        navigationView.setNavigationItemSelectedListener(this);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // The drawer closes first. An id outside 0 to 8 starts nothing but still reports the tap
        // as handled.
        mDrawerLayout.closeDrawers();
        switch (item.getItemId()) {
            case 0:
                Navigator.startHomeActivity(this, null);
                break;
            case 1:
                Navigator.startCartActivity(this, null);
                break;
            case 2:
                Navigator.startMyOrdersActivity(this, null);
                break;
            case 3:
                Navigator.startSubscriptionsActivity(this, null);
                break;
            case 4:
                Navigator.startWalletActivity(this, null);
                break;
            case 5:
                Navigator.startAddressBookActivity(this, null);
                break;
            case 6:
                Navigator.startProfileActivity(this, null);
                break;
            case 7:
                Navigator.startContactUsActivity(this, null);
                break;
            case 8:
                Navigator.startReferralActivity(this, null);
                break;
        }
        return true;
    }
}
