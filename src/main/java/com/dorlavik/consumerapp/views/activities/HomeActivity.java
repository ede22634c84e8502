/*
 * Shows the product category grid and a cart summary, and opens search or the cart on tap.
 * onCreate binds the views, points the adapter at a list the activity keeps, binds the
 * CategoryPresenter and asks it for categories for the selected shipping id. The presenter answers
 * through showContent or showError, which either refill that shared list or show a toast, and then
 * hide the loader. The cart count and total are read from DBHelper at creation and again on every
 * resume. The presenter is unbound in onDestroy.
 */
package com.dorlavik.consumerapp.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorlavik.consumerapp.R;
import com.dorlavik.consumerapp.adapters.CategoryListAdapter;
import com.dorlavik.consumerapp.db.DBHelper;
import com.dorlavik.consumerapp.interfaces.UIUpdateListener;
import com.dorlavik.consumerapp.network.responses.category.Category;
import com.dorlavik.consumerapp.network.responses.category.CategoryListResponse;
import com.dorlavik.consumerapp.presenters.CategoryPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * This is the home activity which shows the product categories and the cart summary.
 */
public class HomeActivity extends NavigatorActivity implements UIUpdateListener, View.OnClickListener {
    private CategoryPresenter mCategoryPresenter = new CategoryPresenter();

    @BindView(R.id.grid_category)
    GridView mGridCategory;
    @BindView(R.id.number_of_items)
    TextView mCartItemCount;
    @BindView(R.id.cart_total)
    TextView mCartTotal;
    @BindView(R.id.view_cart)
    TextView mActionCartView;
    @BindView(R.id.action_veiw_all_products)
    Button mActionViewAllProducts;
    @BindView(R.id.top_message)
    TextView mTopMessage;

    private CategoryListAdapter mCategoryListAdapter;
    /**
     * Shared with mCategoryListAdapter. showContent must change this list in place rather than
     * replace it, or the grid keeps showing the old entries.
     */
    private List<Category> mCategoryList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        setToolbarTitle("homeship");
        setShowSearchOption(true);
        // Must follow setContentView, because it looks the fields up in the inflated layout. It
        // must also come before every use of the bound views below.
        ButterKnife.bind(this);
        mCategoryListAdapter = new CategoryListAdapter(this, mCategoryList);
        mGridCategory.setAdapter(mCategoryListAdapter);
        // Bound before the request is made, so the reply has a view to report to.
        mCategoryPresenter.bindView(this);
        mCategoryPresenter.category_list(this, DBHelper.getUserSelectedShippingId(this));
        mActionViewAllProducts.setOnClickListener(this);
        mActionCartView.setOnClickListener(this);
        updateCartDetails();
        mTopMessage.setText(String.format(getString(R.string.earliest_delivery_slot), DBHelper.getEarliestDeliverySlot(this)));
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Re-reads the cart from DBHelper, so changes made on the cart or search screens show on
        // return.
        updateCartDetails();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_veiw_all_products:
                Intent intent = new Intent(HomeActivity.this, SearchActivity.class);
                startActivity(intent);
                break;
            case R.id.view_cart:
                intent = new Intent(HomeActivity.this, CartActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void toggleLoader(boolean showLoading) {
        toggleLoader(this, showLoading);
    }

    @Override
    public void showContent(Object items) {
        // Other reply types are ignored, and toggleLoader is not called for them.
        if (items instanceof CategoryListResponse) {
            if (((CategoryListResponse) items).getStatus().getCode() == 200) {
                List<Category> categories = ((CategoryListResponse) items).getData();
                // clear then addAll keeps the list object the adapter holds. For example, a 200
                // reply with three categories leaves exactly those three in the grid, and none of
                // the earlier ones.
                mCategoryList.clear();
                mCategoryList.addAll(categories);
                mCategoryListAdapter.notifyDataSetChanged();

            } else {
                showShortToast(((CategoryListResponse) items).getStatus().getMessage());
            }
            toggleLoader(false);
        }
    }

    @Override
    public void showError(Throwable error) {
        toggleLoader(false);
        showShortToast(getString(R.string.error_network));
    }

    private void updateCartDetails() {
        mCartItemCount.setText(String.valueOf(DBHelper.cartItemCount(this)));
        mCartTotal.setText(DBHelper.cartTotal(this));
    }

    @Override
    protected void onDestroy() {
        // Releases the view bound in onCreate before the activity is torn down.
        mCategoryPresenter.unbindView(this);
        super.onDestroy();
    }
}
