/*
 * Shows one placed cart order, fetched by its order number. onCreate connects a RecyclerView to
 * mOrderItems and asks OrderHistoryPresenter for the order, and the presenter reports back through
 * the UIUpdateListener methods. On a 200 response, showContent refills the shared item list and
 * tells the adapter whether to show actual prices. setViewContent then copies the order fields,
 * plus the locally stored user's name and phone, into the bound views. Any other status shows the
 * server message and closes the screen. The presenter is bound in onCreate and unbound in
 * onDestroy.
 */
package com.dorlavik.consumerapp.views.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorlavik.consumerapp.R;
import com.dorlavik.consumerapp.adapters.OrderDetailsItemAdapter;
import com.dorlavik.consumerapp.db.DBHelper;
import com.dorlavik.consumerapp.interfaces.UIUpdateListener;
import com.dorlavik.consumerapp.models.User;
import com.dorlavik.consumerapp.network.responses.cart_order.placed_order.CartOrderResponse;
import com.dorlavik.consumerapp.network.responses.cart_order.placed_order.Data;
import com.dorlavik.consumerapp.network.responses.cart_order.placed_order.OrderItem;
import com.dorlavik.consumerapp.presenters.OrderHistoryPresenter;
import com.dorlavik.consumerapp.utils.Constants;

import java.util.ArrayList;
import java.util.List;

public class CartOrderDetailsActivity extends ToolbarActivity implements UIUpdateListener {

    @BindView(R.id.order_received_order_number)
    TextView mOrderNumber;

    @BindView(R.id.order_total_label)
    TextView mOrderTotalLabel;

    @BindView(R.id.order_total)
    TextView mOrderTotal;

    @BindView(R.id.order_received_items_count)
    TextView mOrderItemsCount;

    @BindView(R.id.order_received_delivery_date)
    TextView mDeliveryDate;

    @BindView(R.id.order_received_delivery_slot)
    TextView mDeliverySlot;

    @BindView(R.id.order_received_payment_mode)
    TextView mPaymentMode;

    @BindView(R.id.user_name)
    TextView mUserName;

    @BindView(R.id.delivery_address)
    TextView mDeliveryAddress;

    @BindView(R.id.phone_number)
    TextView mPhoneNumber;

    /**
     * The activity owns this list and hands it to the adapter once. showContent clears and refills
     * this same list, so the adapter sees the new items after notifyDataSetChanged.
     */
    private List<OrderItem> mOrderItems = new ArrayList<>();
    private RecyclerView mOrderDetailsItemRecyclerView;
    private OrderDetailsItemAdapter mOrderDetailsItemAdapter;
    private OrderHistoryPresenter mOrderHistoryPresenter = new OrderHistoryPresenter();
    /**
     * Null until a 200 response arrives. setViewContent reads it without checks, so setViewContent
     * must run only after this is set.
     */
    private Data mOrderDetails;

    @Override
    protected void onDestroy() {
        // Undoes the bindView from onCreate before the presenter reference is dropped.
        mOrderHistoryPresenter.unbindView(this);
        mOrderHistoryPresenter = null;
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        setToolbarTitle("Cart Order Details");
        setHomeAsUpEnabled(true);
        ButterKnife.bind(this);

        // Null when the intent has no order number extra. It is passed to the presenter as is.
        final String orderNumber = getIntent().getStringExtra(Constants.KEY_ORDER_NUMBER);

        mOrderDetailsItemRecyclerView = findViewById(R.id.order_received_items_recycler_view);
        mOrderDetailsItemAdapter = new OrderDetailsItemAdapter(this, mOrderItems);
        mOrderDetailsItemRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mOrderDetailsItemRecyclerView.setAdapter(mOrderDetailsItemAdapter);

        // The view is bound before the request is made.
        mOrderHistoryPresenter.bindView(this);
        mOrderHistoryPresenter.cartOrderDetails(this, orderNumber);

    }

    private void setViewContent() {
        mOrderNumber.setText(mOrderDetails.getNumber());
        // showContent passes the same flag to the adapter, so the header total and the item prices
        // agree. When the flag is true the final total is shown; otherwise the approximate total
        // is shown under its own label.
        if (mOrderDetails.getIsActualPriceCalculated()) {
            mOrderTotalLabel.setText(getResources().getString(R.string.label_order_final_total));
            mOrderTotal.setText(mOrderDetails.getActualTotal());
        } else {
            mOrderTotalLabel.setText(getResources().getString(R.string.label_approx_order_total));
            mOrderTotal.setText(mOrderDetails.getApproximateTotal());
        }


        // The count is the number of entries in the order item list.
        mOrderItemsCount.setText(String.valueOf(mOrderDetails.getOrderItems().size()));
        // Writes the date followed directly by the day in parentheses, with no space between them.
        mDeliveryDate.setText(mOrderDetails.getDeliverySlot().getDate() + "(" + mOrderDetails.getDeliverySlot().getDay() + ")");
        mDeliverySlot.setText(mOrderDetails.getDeliverySlot().getSlot());
        mPaymentMode.setText(mOrderDetails.getPaymentMethod().getName());

        // The name and phone come from the locally stored user, not from the order response. Only
        // the address is taken from the order.
        User userDetails = DBHelper.getUserDetails(this);
        mUserName.setText(userDetails.getName());
        mPhoneNumber.setText(userDetails.getPhoneNumber());
        // Builds three lines: the address line, the locality, and then the city and pincode joined
        // by " - ".
        String address = mOrderDetails.getShippingAddress().getAddressLine() + "\n" +
                mOrderDetails.getShippingAddress().getLocality() + "\n" +
                mOrderDetails.getShippingAddress().getCity() + " - " + mOrderDetails.getShippingAddress().getPincode();
        mDeliveryAddress.setText(address);

    }

    @Override
    public void toggleLoader(boolean showLoading) {
        toggleLoader(this, showLoading);
    }

    @Override
    public void showContent(Object items) {
        // Responses of any other type are ignored, and the loader is left as it is.
        if (items instanceof CartOrderResponse) {
            if (((CartOrderResponse) items).getStatus().getCode() == 200) {
                mOrderDetails = ((CartOrderResponse) items).getData();
                // Clearing first stops a repeated response from duplicating rows.
                mOrderItems.clear();
                mOrderItems.addAll(mOrderDetails.getOrderItems());
                mOrderDetailsItemAdapter.setShowActualPrice(mOrderDetails.getIsActualPriceCalculated());
                mOrderDetailsItemAdapter.notifyDataSetChanged();
                setViewContent();
            } else {
                // A non-200 status shows the server message and closes the screen, since there is
                // no order to display.
                showShortToast(((CartOrderResponse) items).getStatus().getMessage());
                finish();
            }
            toggleLoader(false);
        }
    }

    @Override
    public void showError(Throwable error) {
        // A network failure hides the loader and shows a generic error, but the screen stays open.
        toggleLoader(false);
        showShortToast(getString(R.string.error_network));
    }
}
