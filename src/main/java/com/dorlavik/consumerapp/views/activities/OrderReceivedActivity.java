/*
 * Shows a just-placed order. onCreate decodes the order extra into a Data object with Gson and
 * hands its item list to a RecyclerView adapter. setViewContent then copies the summary fields and
 * the stored user's details into the bound text views. Binding must come before setViewContent,
 * since that method writes to the fields ButterKnife fills.
 */
package com.dorlavik.consumerapp.views.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.dorlavik.consumerapp.R;
import com.dorlavik.consumerapp.adapters.OrderDetailsItemAdapter;
import com.dorlavik.consumerapp.db.DBHelper;
import com.dorlavik.consumerapp.models.User;
import com.dorlavik.consumerapp.network.responses.cart_order.placed_order.Data;
import com.dorlavik.consumerapp.network.responses.cart_order.placed_order.OrderItem;
import com.dorlavik.consumerapp.utils.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * Confirmation screen for a placed order, read from the JSON in the order details extra. The
 * user's name and phone come from local storage.
 */
public class OrderReceivedActivity extends NavigatorActivity {
    @BindView(R.id.order_received_order_number)
    TextView mOrderNumber;

    @BindView(R.id.order_received_order_approx_total)
    TextView mApproxOrderTotal;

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

    private Data mOrderDetails;
    /**
     * Starts empty but is replaced in onCreate by the list held inside mOrderDetails, so the
     * adapter and the item count read that same list.
     */
    private List<OrderItem> mOrderItems = new ArrayList<>();
    private RecyclerView mOrderDetailsItemRecyclerView;
    private OrderDetailsItemAdapter mOrderDetailsItemAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_received);
        setToolbarTitle("Order Received");
        // Must run after setContentView so the annotated views exist to be found.
        ButterKnife.bind(this);

        String orderDetailsJsonString = getIntent().getStringExtra(Constants.KEY_ORDER_DETAILS);
        // Data is the placed-order response body; its shape must match the JSON the caller
        // serialised into the extra.
        mOrderDetails = new Gson().fromJson(orderDetailsJsonString, Data.class);
        mOrderItems = mOrderDetails.getOrderItems();

        // Looked up directly rather than through a bound field; the vertical linear layout lists
        // one row per OrderItem.
        mOrderDetailsItemRecyclerView = findViewById(R.id.order_received_items_recycler_view);
        mOrderDetailsItemAdapter = new OrderDetailsItemAdapter(this, mOrderItems);
        mOrderDetailsItemRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mOrderDetailsItemRecyclerView.setAdapter(mOrderDetailsItemAdapter);

        setViewContent();
    }

    private void setViewContent() {
        mOrderNumber.setText(mOrderDetails.getNumber());
        mApproxOrderTotal.setText(mOrderDetails.getApproximateTotal());
        // Shows the number of entries in the item list, so three OrderItem entries show "3".
        mOrderItemsCount.setText(String.valueOf(mOrderDetails.getOrderItems().size()));
        // Date and weekday are joined with the day in parentheses and no space: date D and day W
        // give "D(W)".
        mDeliveryDate.setText(mOrderDetails.getDeliverySlot().getDate() + "(" + mOrderDetails.getDeliverySlot().getDay() + ")");
        mDeliverySlot.setText(mOrderDetails.getDeliverySlot().getSlot());
        mPaymentMode.setText(mOrderDetails.getPaymentMethod().getName());

        User userDetails = DBHelper.getUserDetails(this);
        mUserName.setText(userDetails.getName());
        mPhoneNumber.setText(userDetails.getPhoneNumber());

        // Builds a three-line address: address line, then locality, then city and pincode, so city
        // C and pincode P give a last line "C - P".
        String address = new StringBuilder()
                .append(mOrderDetails.getShippingAddress().getAddressLine())
                .append("\n")
                .append(mOrderDetails.getShippingAddress().getLocality())
                .append("\n")
                .append(mOrderDetails.getShippingAddress().getCity())
                .append(" - ").append(mOrderDetails.getShippingAddress().getPincode())
                .toString();
        mDeliveryAddress.setText(address);
    }
}
