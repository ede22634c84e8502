/*
 * Shows a form for subscribing to a product, or for editing an existing subscription when the
 * IS_EDIT extra is true. The product or subscription item is read as JSON from the intent. From
 * it, one header TextView per subscription day and one CheckBox per slot are added to
 * mLayoutSubscriptionTimes, and each CheckBox is tagged "day:slotCode". Checking a slot on the
 * daily entry unchecks and disables that slot on every other day. On submit, the checked boxes are
 * collected into a day-to-slots map and sent through SubscriptionPresenter as a create or an
 * update. The presenter reports back through toggleLoader, showContent and showError, and a status
 * of 200 closes the screen.
 */
package com.dorlavik.consumerapp.views.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.dorlavik.consumerapp.R;
import com.dorlavik.consumerapp.db.DBHelper;
import com.dorlavik.consumerapp.interfaces.UIUpdateListener;
import com.dorlavik.consumerapp.network.product_detail.Product;
import com.dorlavik.consumerapp.network.product_detail.Slot;
import com.dorlavik.consumerapp.network.product_detail.SubscriptionTime;
import com.dorlavik.consumerapp.network.requests.subscription.SubscribeItemRequest;
import com.dorlavik.consumerapp.network.responses.subscription.SubscribeItemResponse;
import com.dorlavik.consumerapp.network.responses.subscription.subscription_list.SubscriptionItem;
import com.dorlavik.consumerapp.presenters.SubscriptionPresenter;
import com.dorlavik.consumerapp.utils.AppUtils;
import com.dorlavik.consumerapp.utils.Constants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One onClick handles the slot checkboxes, the two buttons and the plus/minus image views, and
 * tells them apart by view type. Presenter results come back through the UIUpdateListener methods.
 */
public class SubscribeActivity extends ToolbarActivity implements View.OnClickListener, UIUpdateListener {

    @BindView(R.id.subscription_product_title)
    TextView mTextSubscriptionProductTitle;

    @BindView(R.id.subscription_quantity)
    TextView mTextSubscriptionQuantity;

    @BindView(R.id.layout_subscription_times)
    LinearLayout mLayoutSubscriptionTimes;

    @BindView(R.id.action_subscribe)
    Button mActionSubscribe;

    @BindView(R.id.action_cancel)
    Button mActionCancel;

    // subscription update views
    @BindView(R.id.subscription_quantity_label)
    TextView mQuantityLabel;

    @BindView(R.id.subscription_quantity_update_layout)
    LinearLayout mQuantityUpdateLayout;

    @BindView(R.id.subscription_quantity_plus)
    ImageView mQuantityPlus;

    @BindView(R.id.subscription_quantity_minus)
    ImageView mQuantityMinus;

    @BindView(R.id.subscription_input_quantity)
    TextView mInputQuantityTextView;

    /**
     * In create mode this comes from the intent and defaults to 1. In edit mode the plus and minus
     * views keep it between 1 and 10.
     */
    private int mSubscribeQuantity;

    private String mVariantId;

    private List<SubscriptionTime> mSubscriptionTimes;

    /**
     * Rebuilt from the checked boxes on every submit, then sent as the request's subscription
     * time.
     */
    private HashMap<String, ArrayList<String>> mInputSubscriptionTime = new HashMap<>();

    /**
     * Filled only in edit mode, mapping a day to its already subscribed slot codes. Otherwise it
     * stays empty, so the lookups in init return null.
     */
    private HashMap<String, ArrayList> mSubscribedTime = new HashMap<>();

    /**
     * Bound in onCreate and unbound in onDestroy.
     */
    private SubscriptionPresenter mSubscriptionPresenter = new SubscriptionPresenter();

    // Whether update form should be displayed
    private boolean mIsEdit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscribe);
        setToolbarTitle(getString(R.string.subscribe_toolbar_title));
        setHomeAsUpEnabled(true);
        ButterKnife.bind(this);
        // IS_EDIT must be read before init, because init branches on mIsEdit.
        if (getIntent().hasExtra("IS_EDIT")) {
            mIsEdit = getIntent().getBooleanExtra("IS_EDIT", false);

        }
        mSubscriptionPresenter.bindView(this);
        init();
    }

    private void init() {
        if (!mIsEdit) {
            String productDetailString = getIntent().getStringExtra(Constants.KEY_PRODUCT_DETAILS);
            // The product JSON extra is required, because the parsed product is dereferenced
            // straight away.
            Product product = new Gson().fromJson(productDetailString, Product.class);
            // Falls back to a quantity of 1 when the extra is absent.
            mSubscribeQuantity = getIntent().getIntExtra(Constants.KEY_QUANTITY, 1);
            mTextSubscriptionProductTitle.setText(product.getTitle());
            mTextSubscriptionQuantity.setText(String.valueOf(mSubscribeQuantity));
            mSubscriptionTimes = product.getSubscriptionTimes();
            mVariantId = product.getVariantId();
        } else {
            // Editing subscription details
            String subscriptionItemString = getIntent().getStringExtra(Constants.SUBSCRIPTION_ITEM_DETAILS);
            SubscriptionItem subscriptionItem = new Gson().fromJson(subscriptionItemString, SubscriptionItem.class);

            mSubscribeQuantity = subscriptionItem.getQuantity();
            mTextSubscriptionProductTitle.setText(subscriptionItem.getTitle());
            mInputQuantityTextView.setText(String.valueOf(mSubscribeQuantity));
            mSubscriptionTimes = subscriptionItem.getSubscriptionTimes();
            mSubscribedTime = subscriptionItem.getSubscribedTime();
            mVariantId = subscriptionItem.getVariantId();

            // manage visibility
            mQuantityPlus.setOnClickListener(this);
            mQuantityMinus.setOnClickListener(this);
            mQuantityUpdateLayout.setVisibility(View.VISIBLE);
            mTextSubscriptionQuantity.setVisibility(View.GONE);
            mQuantityLabel.setVisibility(View.GONE);
            mActionSubscribe.setText("Update");
        }
        // iterating through the subscription times
        for (SubscriptionTime subscriptionTime : mSubscriptionTimes) {
            TextView day = new TextView(this);
            day.setText(subscriptionTime.getDay());
            day.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            day.setTextColor(getResources().getColor(R.color.white));
            // The 10dp padding is converted to pixels, but the top margin of 20 below is passed as
            // raw pixels.
            int padding = AppUtils.convertDpToPixel(10, this);
            day.setPadding(padding, padding, padding, padding);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 20, 0, 0);
            day.setLayoutParams(params);
            mLayoutSubscriptionTimes.addView(day);

            // iterating through the slots
            ArrayList<String> subscribedSlots = mSubscribedTime.get(subscriptionTime.getDay());

            for (Slot slot : subscriptionTime.getSlots()) {
                CheckBox checkBox = new CheckBox(this);
                checkBox.setText(slot.getName());
                // The tag joins day and slot code with a colon; day "D" and code "S1" give "D:S1".
                // onClick and the validate and enable/disable scans split or match on this format.
                checkBox.setTag(subscriptionTime.getDay() + ":" + slot.getCode());
                checkBox.setOnClickListener(this);
                // A slot starts checked only if its code is in that day's subscribed list.
                if (subscribedSlots != null && subscribedSlots.indexOf(slot.getCode()) != -1) {
                    checkBox.setChecked(true);
                }
                mLayoutSubscriptionTimes.addView(checkBox);
            }
        }

        // After all boxes exist, the daily rule is applied to each subscribed daily slot, so the
        // same slot on other days starts unchecked and disabled. It has to run after the loop,
        // because it scans the finished layout.
        if (mIsEdit) {
            ArrayList<String> subscribedSlots = mSubscribedTime.get(Constants.VALUE_DAY_DAILY);
            if (subscribedSlots != null) {
                for (String slotCode : subscribedSlots) {
                    uncheckAndDisableOtherCheckbox(slotCode);
                }
            }
        }

        mActionSubscribe.setOnClickListener(this);
        mActionCancel.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // CheckBox is tested before Button. Anything else reaching the last branch is expected to
        // be the plus or minus image view, dispatched by id.
        if (v instanceof CheckBox) {

            // cast to CheckBox
            CheckBox checkbox = (CheckBox) v;
            // When this listener runs, the CheckBox has already toggled, so isChecked below is the
            // new state.
            String[] tags = checkbox.getTag().toString().split(":");
            String day = tags[0];
            String slot = tags[1];

            // Only checkboxes on the daily entry affect other boxes; per-day boxes toggle freely.
            if (day.equals(Constants.VALUE_DAY_DAILY)) {
                if (checkbox.isChecked()) {
                    // uncheck and disable all others
                    uncheckAndDisableOtherCheckbox(slot);

                } else {
                    // enable all checkboxes for this slot
                    enableOtherCheckbox(slot);
                }
            }
        } else if (v instanceof Button) {
            switch (v.getId()) {
                case R.id.action_subscribe:
                    // The request is built and sent only when at least one slot is checked.
                    // mIsEdit then chooses between the create call and the update call.
                    if (validateAndBuildSubscriptionTime()) {
                        SubscribeItemRequest subscribeItemRequest = buildSubscribeItemRequest();
                        if (!mIsEdit) {
                            mSubscriptionPresenter.subscribeItem(this, subscribeItemRequest);
                        } else {
                            mSubscriptionPresenter.updateSubscribeItem(this, subscribeItemRequest);
                        }
                    }
                    break;
                case R.id.action_cancel:
                    finish();
                    break;
            }
        } else {
            switch (v.getId()) {
                case R.id.subscription_quantity_minus:
                    // Minus stops silently at 1, while plus stops at 10 with a toast. From 10,
                    // plus leaves the value at 10 and only shows the message.
                    if (mSubscribeQuantity > 1) {
                        mSubscribeQuantity--;
                        mInputQuantityTextView.setText("" + mSubscribeQuantity);
                    }
                    break;
                case R.id.subscription_quantity_plus:
                    if (mSubscribeQuantity < 10) {
                        mSubscribeQuantity++;
                        mInputQuantityTextView.setText("" + mSubscribeQuantity);
                    } else {
                        showShortToast("You can add max 10 quantities");
                    }
                    break;
            }
        }
    }

    /**
     * Build the request for subscription APIs
     */
    private SubscribeItemRequest buildSubscribeItemRequest() {
        // Reads mInputSubscriptionTime, so it must run after validateAndBuildSubscriptionTime has
        // filled it. The shipping address id is read from DBHelper at submit time.
        SubscribeItemRequest subscribeItemRequest = new SubscribeItemRequest();

        subscribeItemRequest.setShippingAddressId(DBHelper.getUserSelectedShippingId(this));
        subscribeItemRequest.setSubscriptionTime(mInputSubscriptionTime);
        subscribeItemRequest.setVariantId(mVariantId);
        subscribeItemRequest.setQuantity(mSubscribeQuantity);

        return subscribeItemRequest;
    }

    /**
     * Validate the time slots input by the user.
     * Also build the dictionary of the days and time slots
     */
    private boolean validateAndBuildSubscriptionTime() {
        boolean isValid;
        // Clearing first keeps slots from an earlier submit from surviving after they are
        // unchecked. For example, checked tags "A:s1", "A:s2" and "B:s1" build {A: [s1, s2], B:
        // [s1]}, with slots kept in layout order.
        mInputSubscriptionTime.clear();
        int childCount = mLayoutSubscriptionTimes.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View v = mLayoutSubscriptionTimes.getChildAt(i);
            if (v instanceof CheckBox) {
                CheckBox checkBox = (CheckBox) v;
                if (checkBox.isChecked()) {
                    String[] tags = v.getTag().toString().split(":");
                    String day = tags[0];
                    String slot = tags[1];
                    if (mInputSubscriptionTime.containsKey(day)) {
                        mInputSubscriptionTime.get(day).add(slot);
                    } else {
                        ArrayList<String> slots = new ArrayList<>();
                        slots.add(slot);
                        mInputSubscriptionTime.put(day, slots);
                    }
                }
            }
        }
        // Having no checked slot at all is the only invalid case; it shows a toast and returns
        // false.
        if (mInputSubscriptionTime.isEmpty()) {
            isValid = false;
            showShortToast(getResources().getString(R.string.subscribe_error_subscription_time_blank));
        } else {
            isValid = true;
        }
        return isValid;
    }

    /**
     * Unchecks and disables every CheckBox whose tag ends in ":" plus the slot, on every day
     * except the daily box itself. For slot "S1", "A:S1" matches but "A:S10" does not, because the
     * pattern must match the whole tag.
     */
    private void uncheckAndDisableOtherCheckbox(String slot) {

        int childCount = mLayoutSubscriptionTimes.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View v = mLayoutSubscriptionTimes.getChildAt(i);
            if (v instanceof CheckBox) {
                // skip checking on same checkbox
                if (v.getTag().equals(Constants.VALUE_DAY_DAILY + ":" + slot)) {
                    continue;
                }
                if (v.getTag().toString().matches("(.*):" + slot + "$")) {
                    CheckBox checkbox = (CheckBox) v;
                    checkbox.setChecked(false);
                    checkbox.setEnabled(false);
                }
            }
        }

    }

    /**
     * Re-enables every CheckBox for the slot, but does not re-check them, so boxes cleared by the
     * daily rule stay unchecked.
     */
    private void enableOtherCheckbox(String slot) {

        int childCount = mLayoutSubscriptionTimes.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View v = mLayoutSubscriptionTimes.getChildAt(i);
            if (v instanceof CheckBox) {
                if (v.getTag().toString().matches("(.*):" + slot + "$")) {
                    v.setEnabled(true);
                }
            }
        }

    }

    @Override
    public void toggleLoader(boolean showLoading) {
        toggleLoader(this, showLoading);
    }

    /**
     * Only SubscribeItemResponse is handled. A 200 status shows a create or update message and
     * closes the screen; any other status shows the server's message and keeps the form open. The
     * loader is hidden in both cases.
     */
    @Override
    public void showContent(Object items) {
        if (items instanceof SubscribeItemResponse) {
            if (((SubscribeItemResponse) items).getStatus().getCode() == 200) {
                if (mIsEdit) {
                    showShortToast("Your subscription has been updated");
                } else {
                    showShortToast("Your subscription has been added");
                }
                finish();
            } else {
                showShortToast(((SubscribeItemResponse) items).getStatus().getMessage());
            }
            toggleLoader(false);
        }
    }

    @Override
    public void showError(Throwable error) {
        // Any failure hides the loader and shows the generic network error, whatever the Throwable
        // was.
        toggleLoader(false);
        showShortToast(getString(R.string.error_network));
    }

    @Override
    protected void onDestroy() {
        // Undoes the bindView from onCreate before the activity is torn down.
        mSubscriptionPresenter.unbindView(this);
        super.onDestroy();
    }
}
