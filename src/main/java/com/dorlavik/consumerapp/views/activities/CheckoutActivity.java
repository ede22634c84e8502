/*
 * Runs checkout for the current cart. onCreate binds CheckoutPresenter and requests the checkout
 * data. showContent fills in the address, the wallet amounts, and the slot and payment radio
 * buttons from a CheckoutResponse. Slot and payment clicks record the chosen DeliverySlot and
 * payment code. The place-order button checks these choices, including the wallet balance rule,
 * before sending a PlaceOrderRequest. A successful CartOrderResponse resets the stored cart and
 * opens OrderReceivedActivity with the order as JSON.
 */
package com.dorlavik.consumerapp.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.dorlavik.consumerapp.R;
import com.dorlavik.consumerapp.db.DBHelper;
import com.dorlavik.consumerapp.interfaces.UIUpdateListener;
import com.dorlavik.consumerapp.models.User;
import com.dorlavik.consumerapp.network.requests.cart_order.place_order.PlaceOrderRequest;
import com.dorlavik.consumerapp.network.responses.cart_order.placed_order.CartOrderResponse;
import com.dorlavik.consumerapp.network.responses.checkout.CheckoutResponse;
import com.dorlavik.consumerapp.network.responses.checkout.Data;
import com.dorlavik.consumerapp.network.responses.checkout.DeliverySlot;
import com.dorlavik.consumerapp.network.responses.checkout.PaymentMethod;
import com.dorlavik.consumerapp.network.responses.checkout.ShippingAddress;
import com.dorlavik.consumerapp.presenters.CheckoutPresenter;
import com.dorlavik.consumerapp.utils.AppUtils;
import com.dorlavik.consumerapp.utils.Constants;

import java.util.List;

public class CheckoutActivity extends ToolbarActivity implements UIUpdateListener, View.OnClickListener {
    @BindView(R.id.message_wallet_amount_deduction)
    TextView mWalletAmountDeductionMessage;

    @BindView(R.id.message_low_wallet_balance)
    TextView mWalletLowBalanceMessage;

    @BindView(R.id.wallet_information)
    RelativeLayout mWalletInformation;

    @BindView(R.id.wallet_balance)
    TextView mWalletBalance;

    @BindView(R.id.delivery_address)
    TextView mDeliveryAddress;

    @BindView(R.id.user_name)
    TextView mUserName;

    @BindView(R.id.phone_number)
    TextView mPhoneNumber;

    @BindView(R.id.delivery_slots)
    RadioGroup mDeliverySlots;

    @BindView(R.id.approximate_total_with_item_count)
    TextView mTextApproximateTotalWithItemCount;

    @BindView(R.id.radio_group_payment_options)
    RadioGroup mPaymentOptions;

    @BindView(R.id.action_place_order)
    Button mActionPlaceOrder;

    @BindView(R.id.action_add_money_to_wallet)
    Button mActionAddMoneyToWallet;

    /**
     * Null until the user taps a payment radio button. validateAndPlaceOrder checks both this and
     * the slot before building a request.
     */
    String mSelectedPaymentMethod = null;
    DeliverySlot mSelectedDeliverySlot = null;
    /**
     * getPaymentMethodViewId sets this as a side effect while the payment buttons are built.
     * Tapping the wallet button copies it into the selected payment method.
     */
    String mWalletType = null;
    /**
     * setValuesFromResponse parses these three amounts from response strings, and they are null
     * before then. insufficientWalletBalance unboxes all three.
     */
    Float mOrderApproxTotalAmount;
    Float mWalletBalanceAmount;
    Float mWalletAmountThreshold;

    private CheckoutPresenter mCheckoutPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkout);
        setToolbarTitle("Checkout");
        setHomeAsUpEnabled(true);

        ButterKnife.bind(this);
        mActionPlaceOrder.setOnClickListener(this);

        mCheckoutPresenter = new CheckoutPresenter();
        mCheckoutPresenter.bindView(this);
        // The view is bound before the request is made. Results come back through showContent or
        // showError.
        mCheckoutPresenter.checkout(this);
    }

    @Override
    protected void onDestroy() {
        mCheckoutPresenter.unbindView(this);
        mCheckoutPresenter = null;
        super.onDestroy();
    }

    @Override
    public void toggleLoader(boolean showLoading) {
        toggleLoader(this, showLoading);
    }

    @Override
    public void showContent(Object items) {
        if (items instanceof CheckoutResponse) {
            if (((CheckoutResponse) items).getStatus().getCode() == 200) {
                setValuesFromResponse(items);
            } else {
                final String errorMessage = ((CheckoutResponse) items).getStatus().getMessage();
                showShortToast(errorMessage);
            }
            toggleLoader(false);
        } else if (items instanceof CartOrderResponse) {
            if (((CartOrderResponse) items).getStatus().getCode() == 200) {
                final CartOrderResponse cartOrderResponse = ((CartOrderResponse) items);
                // After a successful order, the stored cart summary is reset to the zero_rupee
                // string and a count of 0.
                DBHelper.updateCartDetails(this, getString(R.string.zero_rupee), 0);
                final Intent intent = new Intent(this, OrderReceivedActivity.class);
                // The order data travels as a Gson JSON string in the order details extra.
                String orderDetailsJsonString = new Gson().toJson(cartOrderResponse.getData());
                intent.putExtra(Constants.KEY_ORDER_DETAILS, orderDetailsJsonString);
                startActivity(intent);
            } else {
                final String errorMessage = ((CartOrderResponse) items).getStatus().getMessage();
                showShortToast(errorMessage);
            }
            toggleLoader(false);
        }
    }

    /**
     * The caller has already checked that items is a CheckoutResponse with status 200, and this
     * cast relies on that.
     */
    private void setValuesFromResponse(Object items) {
        final User user = DBHelper.getUserDetails(this);
        mUserName.setText(user.getName());
        mPhoneNumber.setText(user.getPhoneNumber());

        Data data = ((CheckoutResponse) items).getData();

        mDeliveryAddress.setText(formatAddress(data.getShippingAddress()));

        mWalletBalance.setText(data.getWalletBalance());

        mOrderApproxTotalAmount = AppUtils.getAmountFromString(data.getApproximateTotal());
        mWalletBalanceAmount = AppUtils.getAmountFromString(data.getWalletBalance());
        mWalletAmountThreshold = AppUtils.getAmountFromString(data.getWalletThresholdAmount());
        // The format resource takes the item count and then the approximate total string, in that
        // order.
        mTextApproximateTotalWithItemCount.setText(String.format(
                getResources().getString(R.string.checkout_approximate_total), data.getOrderItems().size(), data.getApproximateTotal())
        );

        // Building the payment buttons also sets mWalletType, so this must run before any wallet
        // click is handled.
        buildDeliverySlots(data.getDeliverySlots());
        buildPaymentMethods(data.getPaymentMethods());

    }

    private String formatAddress(ShippingAddress shippingAddress){
        return shippingAddress.getAddressLine() + "\n" + shippingAddress.getLocality() + "\n" +
                shippingAddress.getCity() + "-" + shippingAddress.getPincode();
    }

    // Shows at most the first three delivery slots.
    private void buildDeliverySlots(final List<DeliverySlot> deliverySlots) {
        // Caps the count at three. Five slots give subList(0, 3), two slots give both, and an
        // empty list adds no buttons.
        int maxNumSlots = 3;
        if(deliverySlots.size() <= 3){
            maxNumSlots = deliverySlots.size();
        }

        for (final DeliverySlot deliverySlot: deliverySlots.subList(0, maxNumSlots)) {
            RadioButton button = new RadioButton(this);
            button.setText(deliverySlot.getDay() + " ( " + deliverySlot.getSlotName() + " )");
            mDeliverySlots.addView(button);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The button's position in the group is used as its index in deliverySlots.
                    // This holds only while the group contains just these buttons, in list order.
                    int index = mDeliverySlots.indexOfChild(view);
                    mSelectedDeliverySlot = deliverySlots.get(index);
                }
            });
        }

    }

    private void buildPaymentMethods(List<PaymentMethod> paymentMethods) {
        // A width of 0 with weight 1 splits the row evenly among the buttons. This single params
        // object is reused for every button.
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
                0,
                RadioGroup.LayoutParams.WRAP_CONTENT,
                1.0f
        );
        for (PaymentMethod paymentMethod : paymentMethods) {
            RadioButton button = new RadioButton(this);
            button.setText(paymentMethod.getName());
            button.setLayoutParams(params);
            // Codes without a view id (View.NO_ID) get no button. Both wallet codes map to the same id.
            int buttonId = getPaymentMethodViewId(paymentMethod.getCode());
            // View.NO_ID is -1, so unsupported codes fail this check and get no button.
            if (buttonId > 0) {
                button.setId(buttonId);
                mPaymentOptions.addView(button);
                button.setOnClickListener(this);
            }
        }
    }

    @Override
    public void showError(Throwable error) {
        toggleLoader(false);
        showShortToast(getString(R.string.error_network));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Shows the wallet panel. It then shows either the low-balance message with the
            // add-money button or the deduction message. Finally it selects the wallet code that
            // was recorded while the buttons were built.
            case R.id.checkout_payment_method_wallet:
                mWalletInformation.setVisibility(View.VISIBLE);
                if (insufficientWalletBalance()) {
                    mWalletLowBalanceMessage.setVisibility(View.VISIBLE);
                    mActionAddMoneyToWallet.setVisibility(View.VISIBLE);
                } else {
                    mWalletAmountDeductionMessage.setVisibility(View.VISIBLE);
                }
                mSelectedPaymentMethod = mWalletType;
                break;

            case R.id.checkout_payment_method_cod:
                // Choosing cash on delivery hides the wallet panel.
                mWalletInformation.setVisibility(View.GONE);
                mSelectedPaymentMethod = Constants.PAYMENT_METHOD_COD;
                break;

            case R.id.action_place_order:
                validateAndPlaceOrder();
                break;
        }
    }

    /**
     * Checks run in this order: slot, payment method, then wallet balance for wallet payments.
     * Only the first problem is shown, and the order is sent only when every check passes.
     */
    private void validateAndPlaceOrder() {
        if (mSelectedDeliverySlot == null) {
            showShortToast("Please select delivery slot");
        } else if (mSelectedPaymentMethod == null) {
            showShortToast("Please select payment mode");
        } else if (isWallet(mSelectedPaymentMethod) && insufficientWalletBalance()) {
            showShortToast("You have insufficient wallet balance. Please add money to proceed.");
        } else {
            PlaceOrderRequest request = buildPlaceOrderRequest();
            mCheckoutPresenter.placeOrder(this, request);
        }
    }

    private PlaceOrderRequest buildPlaceOrderRequest() {
        PlaceOrderRequest request = new PlaceOrderRequest();
        // The request's DeliverySlot is a different type from the response's DeliverySlot. Only
        // the date and the slot code are copied across.
        com.dorlavik.consumerapp.network.requests.cart_order.place_order.DeliverySlot deliverySlot =
                new com.dorlavik.consumerapp.network.requests.cart_order.place_order.DeliverySlot();
        deliverySlot.setDate(mSelectedDeliverySlot.getDate());
        deliverySlot.setSlotCode(mSelectedDeliverySlot.getSlotCode());
        request.setDeliverySlot(deliverySlot);
        request.setPaymentMethodCode(mSelectedPaymentMethod);
        // The shipping address id comes from local storage, not from the checkout response.
        request.setShippingAddressId(DBHelper.getUserSelectedShippingId(this));
        return request;
    }

    private boolean insufficientWalletBalance() {
        // True when paying the approximate total would leave less than the threshold. For example,
        // a balance of 500, a total of 450 and a threshold of 100 leave 50, which is below 100, so
        // the wallet is insufficient.
        return (mWalletBalanceAmount - mOrderApproxTotalAmount) < mWalletAmountThreshold;
    }

    private boolean isWallet(String paymentMethodCode) {
        return (paymentMethodCode == Constants.PAYMENT_METHOD_PREPAID_WALLET || paymentMethodCode == Constants.PAYMENT_METHOD_POSTPAID_WALLET);
    }

    // Both wallet types share one view id; unsupported codes give View.NO_ID.
    private int getPaymentMethodViewId(String paymentMethodCode) {
        // Defaults to the wallet view id. For either wallet code it also stores that code in
        // mWalletType, so if both wallet codes are present, the last one seen wins.
        int payModeViewId = R.id.checkout_payment_method_wallet;
        switch (paymentMethodCode) {
            case Constants.PAYMENT_METHOD_PREPAID_WALLET:
                mWalletType = Constants.PAYMENT_METHOD_PREPAID_WALLET;
                break;
            case Constants.PAYMENT_METHOD_POSTPAID_WALLET:
                mWalletType = Constants.PAYMENT_METHOD_POSTPAID_WALLET;
                break;
            case Constants.PAYMENT_METHOD_COD:
                payModeViewId = R.id.checkout_payment_method_cod;
                break;
            default:
                payModeViewId = View.NO_ID;
                break;
        }
        return payModeViewId;
    }
}
