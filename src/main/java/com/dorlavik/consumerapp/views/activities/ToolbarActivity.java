/*
 * Every setContentView call inflates the toolbar layout first and then the screen's layout into
 * its toolbar_content frame, so subclasses call setContentView as usual. The toolbar becomes the
 * support action bar there, which the title and up-button helpers need. Search is off by default;
 * setShowSearchOption rebuilds the menu so onCreateOptionsMenu adds or leaves out the search item.
 */
package com.dorlavik.consumerapp.views.activities;

import android.app.SearchManager;
import android.content.Intent;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.dorlavik.consumerapp.R;

/**
 * A screen with a toolbar above its layout: title, up navigation, a search option that sends the
 * typed query to SearchActivity, and a message line under the bar.
 */
public class ToolbarActivity extends BaseActivity {

    protected Toolbar mToolbar;
    private boolean mShowSearchOption = false;

    /**
     * The layout that holds the toolbar and the toolbar_content frame the screen's layout goes in.
     */
    protected int getToolbarLayout() {
        return R.layout.activity_toolbar;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(getToolbarLayout());
        // Attaching to the frame at once lets findViewById reach the screen's views right after
        // this line.
        getLayoutInflater().inflate(layoutResID, findViewById(R.id.toolbar_content), true);
        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
    }

    protected void setToolbarTitle(String title) {
        setActionBar(title, null);
    }

    protected void setHomeAsUpEnabled(boolean enabled) {
        // Uses the action bar set in setContentView, so call it only after that.
        getSupportActionBar().setDisplayHomeAsUpEnabled(enabled);
    }

    protected void setShowSearchOption(boolean show) {
        mShowSearchOption = show;
        invalidateOptionsMenu();
    }

    protected void setToolbarMessage(String message) {
        TextView toolbarMessage = findViewById(R.id.toolbar_message);
        toolbarMessage.setText(message);
        // The message is only ever made visible; nothing here hides it again.
        toolbarMessage.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (mShowSearchOption) {
            // The item is rebuilt on every menu invalidation, so a new SearchView and listener are
            // made each time.
            final MenuItem searchItem = menu.add(Menu.NONE, R.id.action_search, Menu.NONE, "Search");
            final SearchView searchView = new SearchView(this);
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    Intent intent = new Intent(ToolbarActivity.this, SearchActivity.class);
                    intent.setAction(Intent.ACTION_SEARCH);
                    intent.putExtra(SearchManager.QUERY, query);
                    startActivity(intent);
                    // Collapsing leaves the search closed when the user returns to this screen.
                    searchItem.collapseActionView();
                    return true;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // Returning false leaves typing to the SearchView itself; only a submitted
                    // query starts a search.
                    return false;
                }
            });
            searchItem.setActionView(searchView);
            searchItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow behaves like Back, returning to the previous screen rather than a fixed
        // parent.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
