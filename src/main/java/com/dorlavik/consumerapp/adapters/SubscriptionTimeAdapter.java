/*
 * Shows one card per delivery day, each with a checkbox for every delivery slot offered that day.
 * Each checkbox shows the slot name as its text and carries the slot code as its tag, so code that
 * reads the checked boxes can get the code back from the tag. The day string is also stored on the
 * holder next to the views.
 */
package com.dorlavik.consumerapp.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlavik.consumerapp.R;
import com.dorlavik.consumerapp.network.product_detail.Slot;
import com.dorlavik.consumerapp.network.product_detail.SubscriptionTime;

import java.util.List;

public class SubscriptionTimeAdapter extends RecyclerView.Adapter<SubscriptionTimeAdapter.SubscriptionTimeViewHolder> {

    private Context mContext;
    private List<SubscriptionTime> mSubscriptionTimes;

    public SubscriptionTimeAdapter(Context context, List<SubscriptionTime> subscriptionTimes){
        mContext = context;
        mSubscriptionTimes = subscriptionTimes;
    }

    @Override
    public SubscriptionTimeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_subscription_time, parent, false);
        return new SubscriptionTimeViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(SubscriptionTimeViewHolder holder, int position) {
        SubscriptionTime subscriptionTime = mSubscriptionTimes.get(position);
        holder.mTextSubscriptionDay.setText(subscriptionTime.getDay());
        holder.mSubscriptionDay = subscriptionTime.getDay();
        // Old checkboxes are removed first, or a recycled card would keep the previous day's slots
        // as well. The new boxes start unchecked, so a card that is bound again shows no box
        // checked.
        holder.mLayoutDeliverySlots.removeAllViews();
        // getSlots must not return null. An empty list leaves the day with no checkboxes.
        for(Slot slot : subscriptionTime.getSlots()){
            CheckBox checkBox = new CheckBox(mContext);
            checkBox.setText(slot.getName());
            // The tag holds the slot code, while the text holds only the name for display.
            checkBox.setTag(slot.getCode());
            holder.mLayoutDeliverySlots.addView(checkBox);
        }
    }

    @Override
    public int getItemCount() {
        return mSubscriptionTimes.size();
    }

    public class SubscriptionTimeViewHolder extends  RecyclerView.ViewHolder{

        TextView mTextSubscriptionDay;
        String mSubscriptionDay;
        LinearLayout mLayoutDeliverySlots;

        public SubscriptionTimeViewHolder(View itemView) {
            super(itemView);
            mTextSubscriptionDay = itemView.findViewById(R.id.subscription_day);
            mLayoutDeliverySlots = itemView.findViewById(R.id.subscription_delivery_slots);
        }
    }
}
