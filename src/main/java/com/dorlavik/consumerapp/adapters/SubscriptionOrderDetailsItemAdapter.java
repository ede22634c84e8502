/*
 * Shows the items of one subscription order as cards with title, price, quantity and image. A flag
 * set by the caller decides which price each card shows: the previous selling price by default, or
 * the actual selling price with its own label after setShowActualPrice(true). The flag is read
 * only while binding, so cards already on screen change only when they are bound again.
 */
package com.dorlavik.consumerapp.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorlavik.consumerapp.R;
import com.dorlavik.consumerapp.network.responses.subscription_order.OrderItem;

import java.util.List;

public class SubscriptionOrderDetailsItemAdapter extends RecyclerView.Adapter<SubscriptionOrderDetailsItemAdapter.OrderItemViewHolder> {

    private Context mContext;
    private List<OrderItem> mOrderItems;
    private boolean mShowActualPrice;

    public SubscriptionOrderDetailsItemAdapter(Context context, List<OrderItem> orderItemList) {
        mShowActualPrice = false;
        mContext = context;
        mOrderItems = orderItemList;
    }

    @Override
    public OrderItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.order_details_item_card, parent, false);
        return new OrderItemViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(OrderItemViewHolder holder, int position) {
        // Items come from the caller's list as given, with no copy or filtering.
        OrderItem orderItem = mOrderItems.get(position);
        holder.mItemTitle.setText(orderItem.getTitle());
        if(mShowActualPrice){
            holder.mLabelSellingPrice.setText(mContext.getString(R.string.item_label_actual_selling_price));
            holder.mItemSellingPrice.setText(orderItem.getSellingPrice());
        }else{
            holder.mItemSellingPrice.setText(orderItem.getPreviousSellingPrice());
        }
        // String.valueOf turns the quantity into text, since an int passed straight to setText
        // would be read as a resource id.
        holder.mItemOrderedQuantity.setText(String.valueOf(orderItem.getQuantity()));
        // A null or empty URL shows the no_image drawable. Clearing Glide first stops an earlier
        // load on a recycled view from replacing it.
        if(orderItem.getImageUrl() != null && !orderItem.getImageUrl().isEmpty()){
            Glide.with(mContext)
                    .load(orderItem.getImageUrl())
                    .into(holder.mItemImage);
        }else{
            Glide.clear(holder.mItemImage);
            holder.mItemImage.setImageResource(R.drawable.no_image);
        }
    }

    /**
     * Takes effect at the next bind, because nothing here notifies the RecyclerView.
     */
    public void setShowActualPrice(boolean showActualPrice){
        mShowActualPrice = showActualPrice;
    }

    @Override
    public int getItemCount() {
        return mOrderItems.size();
    }

    public class OrderItemViewHolder extends RecyclerView.ViewHolder{

        ImageView mItemImage;
        TextView mItemTitle;
        TextView mItemSellingPrice;
        TextView mLabelSellingPrice;
        TextView mItemOrderedQuantity;

        public OrderItemViewHolder(View itemView) {
            super(itemView);
            mItemImage = itemView.findViewById(R.id.item_image);
            mItemTitle = itemView.findViewById(R.id.item_title);
            mItemSellingPrice = itemView.findViewById(R.id.item_selling_price);
            mLabelSellingPrice = itemView.findViewById(R.id.selling_price_label);
            mItemOrderedQuantity = itemView.findViewById(R.id.item_ordered_quantity);
        }
    }
}
