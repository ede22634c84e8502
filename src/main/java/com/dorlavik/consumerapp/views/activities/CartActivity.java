/*
 * Lists the cart's items. The constructor creates the item list and the presenter, and onCreate
 * wires a RecyclerView adapter over that list and asks CartPresenter for the cart. showContent
 * refills the list and the summary text, and stores the cart totals through DBHelper. The checkout
 * button opens CheckoutActivity only when the list holds items, and onDestroy unregisters from the
 * presenter and drops it.
 */
package com.dorlavik.consumerapp.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorlavik.consumerapp.R;
import com.dorlavik.consumerapp.adapters.CartItemAdapter;
import com.dorlavik.consumerapp.db.DBHelper;
import com.dorlavik.consumerapp.interfaces.UIUpdateListener;
import com.dorlavik.consumerapp.network.responses.cart.CartResponse;
import com.dorlavik.consumerapp.network.responses.cart.OrderItem;
import com.dorlavik.consumerapp.presenters.CartPresenter;

import java.util.ArrayList;
import java.util.List;

public class CartActivity extends ToolbarActivity implements UIUpdateListener,
        View.OnClickListener {


    private static final String TAG = "CartActivity";

    private List<OrderItem> mOrderItems;
    private RecyclerView mOrderItemRecyclerView;
    private CartItemAdapter mCartItemAdapter;

    @BindView(R.id.cart_proceed_to_checkout)
    TextView mActionProceedToCheckout;

    @BindView(R.id.cart_summary)
    TextView mCartSummary;

    @BindView(R.id.message_empty_cart)
    TextView mMessageEmptyCart;

    private CartPresenter mCartPresenter;

    /**
     * The list and the presenter exist before onCreate runs, so onCreate can hand the list to the
     * adapter and bind the presenter.
     */
    public CartActivity() {
        mOrderItems = new ArrayList<>();
        mCartPresenter = new CartPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_cart);
        setToolbarTitle("Review Your Cart");
        setHomeAsUpEnabled(true);
        setShowSearchOption(true);

        // MVP
        mCartPresenter.bindView(this);

        //  First Thing First, Butter Knife
        ButterKnife.bind(this);


        mOrderItemRecyclerView = findViewById(R.id.cart_recycler_view);
        // The adapter is given the same list object that showContent later clears and refills in
        // place, and notifyDataSetChanged then signals the change.
        mCartItemAdapter = new CartItemAdapter(this, mOrderItems);

        mOrderItemRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mOrderItemRecyclerView.setAdapter(mCartItemAdapter);

        //  Fetch Items and their Quantities
        //  Network Call
        mCartPresenter.cart(this);

        //  Click Listener
        mActionProceedToCheckout.setOnClickListener(this);

    }


    @Override
    public void toggleLoader(boolean isVisible) {
        toggleLoader(this, isVisible);
    }

    @Override
    public void showContent(Object item) {
        List<OrderItem> orderItems;
        if (item instanceof CartResponse) {
            // Code 200 replaces the items and writes the approximate total and the item count to
            // the database. Code 301 stores the zero rupee string with a count of 0 and shows the
            // empty-cart message, while the list keeps whatever it held. Any other code shows the
            // status message. The loader is hidden in all three cases.
            if (((CartResponse) item).getStatus().getCode() == 200) {
                orderItems = ((CartResponse) item).getData().getOrderItems();
                mOrderItems.clear();
                mOrderItems.addAll(orderItems);
                mCartItemAdapter.notifyDataSetChanged();

                //  CART SUMMARY //
                mCartSummary.setText(String.format(getString(R.string.cart_summary), orderItems.size(), ((CartResponse) item).getData().getApproximateTotal()));

                //  PUT TOTAL IN THE DATABASE
                DBHelper.updateCartDetails(this,((CartResponse) item).getData().getApproximateTotal(),orderItems.size());
            } else if (((CartResponse) item).getStatus().getCode() == 301) {

                //  CLEAR CART DETAILS

                DBHelper.updateCartDetails(this,getString(R.string.zero_rupee),0);

                mMessageEmptyCart.setVisibility(View.VISIBLE);

            } else {
                showShortToast(((CartResponse) item).getStatus().getMessage());
            }

            toggleLoader(false);
        }
    }

    @Override
    public void showError(Throwable t) {
        toggleLoader(false);
        showShortToast(getString(R.string.error_network));
    }

    @Override
    protected void onDestroy() {
        mCartPresenter.unbindView(this);

        // From here on the presenter field is null, so this activity can make no further presenter
        // calls.
        mCartPresenter = null;
        super.onDestroy();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cart_proceed_to_checkout:
                // Until a 200 response fills the list it is empty, so checkout stays blocked and a
                // toast is shown instead.
                if(mOrderItems.size() == 0) {
                    showShortToast(getString(R.string.proceed_to_checkout_empty_cart));
                } else {
                    Intent intent = new Intent(this, CheckoutActivity.class);
                    startActivity(intent);
                }

                break;
        }
    }


}
