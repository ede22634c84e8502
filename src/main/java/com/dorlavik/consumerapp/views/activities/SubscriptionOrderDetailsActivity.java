package com.dorlavik.consumerapp.views.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorlavik.consumerapp.R;
import com.dorlavik.consumerapp.adapters.SubscriptionOrderDetailsItemAdapter;
import com.dorlavik.consumerapp.db.DBHelper;
import com.dorlavik.consumerapp.interfaces.UIUpdateListener;
import com.dorlavik.consumerapp.models.User;
import com.dorlavik.consumerapp.network.responses.subscription_order.Data;
import com.dorlavik.consumerapp.network.responses.subscription_order.OrderItem;
import com.dorlavik.consumerapp.network.responses.subscription_order.SubscriptionOrderResponse;
import com.dorlavik.consumerapp.presenters.OrderHistoryPresenter;
import com.dorlavik.consumerapp.utils.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one subscription order, requested by the "ORDER_NUMBER" intent extra; the reply arrives
 * through showContent.
 */
public class SubscriptionOrderDetailsActivity extends ToolbarActivity implements UIUpdateListener {

    @BindView(R.id.order_received_order_number)
    TextView mOrderNumber;

    @BindView(R.id.order_total)
    TextView mOrderTotal;

    @BindView(R.id.order_total_label)
    TextView mOrderTotalLabel;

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

    private RecyclerView mOrderDetailsItemRecyclerView;
    /**
     * The adapter holds this same list, so it is cleared and refilled in place, never replaced.
     */
    private List<OrderItem> mOrderItems = new ArrayList<>();
    private SubscriptionOrderDetailsItemAdapter mOrderDetailsItemAdapter;
    private Data mOrderDetails;

    private OrderHistoryPresenter mOrderHistoryPresenter = new OrderHistoryPresenter();

    @Override
    protected void onDestroy() {
        // Unbind before dropping the presenter so it stops holding this destroyed activity.
        mOrderHistoryPresenter.unbindView(this);
        mOrderHistoryPresenter = null;
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        setToolbarTitle("Subscription Order Details");
        setHomeAsUpEnabled(true);
        // Binding must follow setContentView, since the bound views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);

        String orderNumber = getIntent().getStringExtra(Constants.KEY_ORDER_NUMBER);
        mOrderDetailsItemRecyclerView = findViewById(R.id.order_received_items_recycler_view);
        mOrderDetailsItemAdapter = new SubscriptionOrderDetailsItemAdapter(this, mOrderItems);
        mOrderDetailsItemRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mOrderDetailsItemRecyclerView.setAdapter(mOrderDetailsItemAdapter);

        // Bind before requesting so the presenter has this view when the reply comes back.
        mOrderHistoryPresenter.bindView(this);
        mOrderHistoryPresenter.subscriptionOrderDetails(this, orderNumber);

    }

    /**
     * Fills the header fields from mOrderDetails, which is set just before this call on a 200
     * reply.
     */
    private void setViewContent() {
        mOrderNumber.setText(mOrderDetails.getNumber());
        // The label and the amount switch together: final total once the actual price is
        // calculated, else the approximate total; the adapter gets the same flag.
        if (mOrderDetails.getIsActualPriceCalculated()) {
            mOrderTotalLabel.setText(getResources().getString(R.string.label_order_final_total));
            mOrderTotal.setText(mOrderDetails.getActualTotal());
        } else {
            mOrderTotalLabel.setText(getResources().getString(R.string.label_approx_order_total));
            mOrderTotal.setText(mOrderDetails.getApproximateTotal());
        }

        mOrderItemsCount.setText(String.valueOf(mOrderDetails.getOrderItems().size()));
        // Shows as date(day), with no space before the bracket.
        mDeliveryDate.setText(mOrderDetails.getDeliverySlot().getDate() + "(" +
                mOrderDetails.getDeliverySlot().getDay() + ")");
        mDeliverySlot.setText(mOrderDetails.getDeliverySlot().getSlot());
        mPaymentMode.setText(mOrderDetails.getPaymentMethod().getName());

        // Name and phone come from the locally stored user, not from the order.
        User userDetails = DBHelper.getUserDetails(this);
        mUserName.setText(userDetails.getName());
        mPhoneNumber.setText(userDetails.getPhoneNumber());

        // Three lines: address line, then locality, then "city - pincode".
        String address = mOrderDetails.getShippingAddress().getAddressLine() + "\n" +
                mOrderDetails.getShippingAddress().getLocality() + "\n" +
                mOrderDetails.getShippingAddress().getCity() + " - " +
                mOrderDetails.getShippingAddress().getPincode();

        mDeliveryAddress.setText(address);

    }

    @Override
    public void toggleLoader(boolean showLoading) {
        toggleLoader(this, showLoading);
    }

    @Override
    public void showError(Throwable error) {
        toggleLoader(false);
        showShortToast(getString(R.string.error_network));
    }

    @Override
    public void showContent(Object items) {
        // Other response types are ignored; a status other than 200 shows the server message and
        // closes the screen; the loader is hidden in both cases.
        if (items instanceof SubscriptionOrderResponse) {
            if (((SubscriptionOrderResponse) items).getStatus().getCode() == 200) {
                mOrderDetails = ((SubscriptionOrderResponse) items).getData();
                // The price flag is set before notifying so the rows draw with the same price
                // kind as the total.
                mOrderItems.clear();
                mOrderItems.addAll(mOrderDetails.getOrderItems());
                mOrderDetailsItemAdapter.setShowActualPrice(mOrderDetails.getIsActualPriceCalculated());
                mOrderDetailsItemAdapter.notifyDataSetChanged();
                setViewContent();
            } else {
                showShortToast(((SubscriptionOrderResponse) items).getStatus().getMessage());
                finish();
            }
            toggleLoader(false);
        }
    }

}
