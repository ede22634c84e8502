/*
 * Binds the items of one placed order to detail cards showing title, a price, ordered quantity and
 * image. The mShowActualPrice flag chooses the price. When it is true, each card shows the selling
 * price and the actual-selling-price label is set. Otherwise it shows the previous selling price,
 * and the label is left as it is. The flag is read at bind time, so changing it affects only rows
 * bound afterwards unless the caller notifies the adapter.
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
import com.dorlavik.consumerapp.network.responses.cart_order.placed_order.OrderItem;

import java.util.List;

public class OrderDetailsItemAdapter extends RecyclerView.Adapter<OrderDetailsItemAdapter.OrderItemViewHolder> {

    private Context mContext;
    private List<OrderItem> mOrderItems;
    /**
     * Defaults to false, so the previous selling price is shown until a caller sets the flag.
     */
    private boolean mShowActualPrice = false;

    public OrderDetailsItemAdapter(Context context, List<OrderItem> orderItemList) {
        mContext = context;
        mOrderItems = orderItemList;
    }

    @Override
    public OrderItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_details_item_card, parent, false);
        return new OrderItemViewHolder(itemView);
    }

    /**
     * Takes effect on the next bind only, because rows already on screen are not refreshed here.
     */
    public void setShowActualPrice(boolean value) {
        mShowActualPrice = value;
    }

    @Override
    public void onBindViewHolder(final OrderItemViewHolder holder, int position) {
        OrderItem orderItem = mOrderItems.get(position);
        holder.mItemTitle.setText(orderItem.getTitle());
        if (mShowActualPrice) {
            holder.mLabelSellingPrice.setText(mContext.getString(R.string.item_label_actual_selling_price));
            holder.mItemSellingPrice.setText(orderItem.getSellingPrice());
        } else {
            // For previous_selling_price Label is not needed here
            holder.mItemSellingPrice.setText(orderItem.getPreviousSellingPrice());
        }
        holder.mItemOrderedQuantity.setText(String.valueOf(orderItem.getQuantity()));
        if (orderItem.getImageUrl() != null && !orderItem.getImageUrl().isEmpty()) {
            Glide.with(mContext).load(orderItem.getImageUrl()).into(holder.mItemImage);
        } else {
            // Cancels a Glide load still pending on a recycled card before the placeholder colour
            // is set, so an earlier item's image cannot appear.
            Glide.clear(holder.mItemImage);
            holder.mItemImage.setImageResource(R.color.cream_color);
        }
    }

    @Override
    public int getItemCount() {
        return mOrderItems.size();
    }

    /**
     * Caches the card's views, looked up once per inflated layout.
     */
    public class OrderItemViewHolder extends RecyclerView.ViewHolder {

        TextView mItemTitle;
        ImageView mItemImage;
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
