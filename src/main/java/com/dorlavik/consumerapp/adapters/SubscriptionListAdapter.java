/*
 * Shows the user's subscription items as cards and lets each one be edited or switched between
 * active and inactive. onBindViewHolder fills a card from the item at its position, stores the
 * item's variant id and status on the holder, and wires two buttons. The edit button opens
 * SubscribeActivity with the item as JSON. The toggle button asks for confirmation, then sends a
 * request through a SubscriptionPresenter bound to this adapter. Replies come back through the
 * UIUpdateListener methods: showContent writes the new status and delivery slot into the item kept
 * in mToggleStatusItem and rebinds its card, while showError only hides the loader and shows a
 * toast.
 */
package com.dorlavik.consumerapp.adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.dorlavik.consumerapp.R;
import com.dorlavik.consumerapp.db.DBHelper;
import com.dorlavik.consumerapp.interfaces.UIUpdateListener;
import com.dorlavik.consumerapp.network.requests.subscription.toggle_status.SubscriptionItemToggleStatusRequest;
import com.dorlavik.consumerapp.network.responses.subscription.subscription_list.SubscriptionItem;
import com.dorlavik.consumerapp.network.responses.subscription.toggle_status.Data;
import com.dorlavik.consumerapp.network.responses.subscription.toggle_status.SubscriptionItemToggleStatusResponse;
import com.dorlavik.consumerapp.presenters.SubscriptionPresenter;
import com.dorlavik.consumerapp.utils.AppUtils;
import com.dorlavik.consumerapp.utils.Constants;
import com.dorlavik.consumerapp.views.activities.SubscribeActivity;
import com.dorlavik.consumerapp.views.activities.SubscriptionListActivity;

import java.util.List;

public class SubscriptionListAdapter extends RecyclerView.Adapter<SubscriptionListAdapter.SubscriptionItemViewHolder> implements UIUpdateListener {

    private Context mContext;
    /**
     * The caller's list is stored as given, so positions used in binding and in showContent refer
     * to that same list.
     */
    private List<SubscriptionItem> mSubscriptionItems;
    private SubscriptionPresenter mSubscriptionPresenter;
    /**
     * The item whose status change was last confirmed; it stays null until the first confirm.
     */
    private SubscriptionItem mToggleStatusItem;


    public SubscriptionListAdapter(Context context, List<SubscriptionItem> subscriptionItems){
        mContext = context;
        mSubscriptionItems = subscriptionItems;
        // Each adapter makes its own presenter and binds itself to it, so that presenter's results
        // go to this adapter's showContent and showError.
        mSubscriptionPresenter = new SubscriptionPresenter();
        mSubscriptionPresenter.bindView(this);
    }

    @Override
    public SubscriptionItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater
                .from(mContext)
                .inflate(R.layout.card_subscription_item, parent, false);
        return new SubscriptionItemViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(SubscriptionItemViewHolder holder, int position) {

        // Declared final because the listeners below capture it. Every bind makes new listeners,
        // so a recycled card always acts on the item it currently shows.
        final SubscriptionItem subscriptionItem = mSubscriptionItems.get(position);

        holder.mTextProductTitle.setText(subscriptionItem.getTitle());
        // String.valueOf turns the number into text, since an int passed straight to setText would
        // be read as a string resource id.
        holder.mTextQuantity.setText(String.valueOf(subscriptionItem.getQuantity()));
        holder.mTextLastSellingPrice.setText(subscriptionItem.getLastSellingPrice());
        holder.mVariantId = subscriptionItem.getVariantId();
        // Only the keys of the subscribed-time map are shown, joined in the map's iteration order.
        // For example, keys monday and friday give "monday, friday".
        String days = TextUtils.join(", ", subscriptionItem.getSubscribedTime().keySet());
        holder.mSubscriptionDays.setText(days);
        // Kept on the holder because the confirm dialog reads it when clicked, to name the action
        // in its message.
        holder.mCurrentStatus = subscriptionItem.getStatus();
        updateStatusText(holder, subscriptionItem.getStatus());

        // Visibility is set in both branches because a recycled card keeps whatever visibility its
        // previous item left.
        if(!subscriptionItem.isEditable()){
            holder.mActionEdit.setVisibility(View.GONE);
        }else{
            holder.mActionEdit.setVisibility(View.VISIBLE);
        }


        // The toggle button's text names the action to take rather than the current state. For
        // example, status "active" gives "Inactivate" and "inactive" gives "Activate".
        if(!isStatusEditable(subscriptionItem)){
            holder.mActionToggleStatus.setVisibility(View.GONE);
        }else{
            holder.mActionToggleStatus.setText(getToggleStatusText(subscriptionItem.getStatus()));
            holder.mActionToggleStatus.setVisibility(View.VISIBLE);
        }

        holder.mActionEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SubscribeActivity.class);
                // The whole item goes to the edit screen as Gson JSON, with "IS_EDIT" set. Extras
                // are looked up by key, so both keys must match what that screen reads.
                String subscriptionItemDetails = new Gson().toJson(subscriptionItem);
                intent.putExtra("IS_EDIT", true);
                intent.putExtra(Constants.SUBSCRIPTION_ITEM_DETAILS, subscriptionItemDetails);
                mContext.startActivity(intent);
            }
        });

        holder.mActionToggleStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(mContext)
                        .setTitle(mContext.getString(R.string.alert_title_subscription_status_update))
                        .setMessage(mContext.getString(R.string.alert_message_subscription_status_update, getToggleStatusText(holder.mCurrentStatus)))
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener(){
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The shipping address id is read from DBHelper when the user
                                // confirms, not when the card is bound; the variant id comes from
                                // the holder.
                                int shippingAddressId = DBHelper.getUserSelectedShippingId(mContext);
                                SubscriptionItemToggleStatusRequest request = new SubscriptionItemToggleStatusRequest(shippingAddressId,holder.mVariantId);
                                mSubscriptionPresenter.toggleItemStatus(mContext,request);
                                // Remembers which item the reply in showContent should update.
                                // Only one item is kept, so a second confirm before the first
                                // reply replaces it.
                                mToggleStatusItem = subscriptionItem;
                            }
                        })
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .show();
            }
        });

        // A null URL and an empty URL both count as no image. Glide.clear stops a load started for
        // this view by an earlier item, so it cannot cover the placeholder color.
        if(subscriptionItem.getImageUrl() != null && !subscriptionItem.getImageUrl().isEmpty()){
            Glide.with(mContext)
                    .load(subscriptionItem.getImageUrl())
                    .into(holder.mProductImage);
        }else{
            Glide.clear(holder.mProductImage);
            holder.mProductImage.setImageResource(R.color.cream_color);
        }

        if(subscriptionItem.getDeliverySlot() != null){
            // The text is built as day, a space, date, " - ", then slot.
            holder.mTextNextDelivery.setText(subscriptionItem.getDeliverySlot().getDay() + " " + subscriptionItem.getDeliverySlot().getDate() + " - " +subscriptionItem.getDeliverySlot().getSlot());
            holder.mNextDeliveryLayout.setVisibility(View.VISIBLE);
        }else{
            // Cleared and hidden so a recycled card shows no slot from its previous item.
            holder.mTextNextDelivery.setText("");
            holder.mNextDeliveryLayout.setVisibility(View.GONE);
        }

    }

    /**
     * True only for the exact lowercase strings "active" and "inactive". Any other state, such as
     * "pending_approval", hides the toggle. The status must not be null, since equals is called on
     * it.
     */
    private boolean isStatusEditable(SubscriptionItem item) {
        return item.getStatus().equals("active") || item.getStatus().equals("inactive");
    }

    @Override
    public int getItemCount() {
        return mSubscriptionItems.size();
    }

    /**
     * The context is cast to SubscriptionListActivity, so an adapter built with any other context
     * throws ClassCastException here.
     */
    @Override
    public void toggleLoader(boolean value) {
        ((SubscriptionListActivity) mContext).toggleLoader(value);
    }

    @Override
    public void showContent(Object object) {
        // Only a toggle reply with status code 200 changes the card. The item keeps the new status
        // and next delivery, and the card showing it is bound again, so the button text, the
        // stored status and the label color match the server, now and after recycling.
        if(object instanceof SubscriptionItemToggleStatusResponse){
            if (((SubscriptionItemToggleStatusResponse) object).getStatus().getCode() == 200) {
                Data data = ((SubscriptionItemToggleStatusResponse) object).getData();
                mToggleStatusItem.setStatus(data.getStatus());
                mToggleStatusItem.setDeliverySlot(data.getDeliverySlot());
                // indexOf finds the card by the item's place in the list, matching with equals.
                notifyItemChanged(mSubscriptionItems.indexOf(mToggleStatusItem));
            }
        }
        // The loader is hidden after every reply, including ones that leave the cards unchanged.
        toggleLoader(false);
    }

    @Override
    public void showError(Throwable throwable) {
        // Every failure gets the same network-error toast, and no card is changed.
        toggleLoader(false);
        Toast.makeText(mContext, R.string.error_network, Toast.LENGTH_SHORT).show();
    }

    /**
     * Holds the card's views, looked up once per inflated layout, plus the variant id and status
     * of the item last bound, which the click handlers read.
     */
    public class SubscriptionItemViewHolder extends RecyclerView.ViewHolder {

        ImageView mProductImage;
        TextView mTextProductTitle, mTextQuantity, mTextLastSellingPrice, mTextStatus, mTextNextDelivery, mSubscriptionDays;
        LinearLayout mNextDeliveryLayout;
        Button mActionToggleStatus;
        Button mActionEdit;
        String mVariantId;
        String mCurrentStatus;

        public SubscriptionItemViewHolder(View itemView) {
            super(itemView);
            mProductImage = itemView.findViewById(R.id.subscription_item_image);
            mTextProductTitle =  itemView.findViewById(R.id.subscription_item_product_title);
            mTextQuantity =  itemView.findViewById(R.id.subscription_item_quantity);
            mTextLastSellingPrice = itemView.findViewById(R.id.subscription_item_last_selling_price);
            mTextStatus =  itemView.findViewById(R.id.subscription_item_status);
            mTextNextDelivery =  itemView.findViewById(R.id.subscription_item_next_delivery);
            mSubscriptionDays =  itemView.findViewById(R.id.subscription_item_subscription_days);
            mNextDeliveryLayout =  itemView.findViewById(R.id.subscription_item_next_delivery_layout);
            mActionToggleStatus = itemView.findViewById(R.id.subscription_item_toggle_status);
            mActionEdit = itemView.findViewById(R.id.subscription_item_action_edit);
        }
    }

    /**
     * The label shows the humanized status. Its color is red for "inactive", orange for
     * "pending_approval", and the primary color for any other value, including "active".
     */
    private void updateStatusText(SubscriptionItemViewHolder holder, String status) {
        holder.mTextStatus.setText(AppUtils.humanize(status));
        switch (status){
            case "inactive":
                holder.mTextStatus.setTextColor(mContext.getResources().getColor(R.color.red));
                break;
            case "pending_approval":
                holder.mTextStatus.setTextColor(mContext.getResources().getColor(R.color.orange));
                break;
            default:
                holder.mTextStatus.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                break;
        }
    }

    /**
     * Returns the action text for "inactive" and "active". Any other status falls back to its
     * humanized form.
     */
    private String getToggleStatusText(String status) {
        String buttonText;
        switch (status){
            case "inactive":
                buttonText = "Activate";
                break;
            case "active":
                buttonText = "Inactivate";
                break;
            default:
                buttonText = AppUtils.humanize(status);
                break;
        }
        return buttonText;
    }
}
