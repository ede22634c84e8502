/*
 * Binds past cart orders to summary cards, one per order, showing number, status, item count,
 * price-calculation state, a total, the delivery slot and the placement time. Which total appears
 * depends on whether the actual price has been calculated. The actual-total layout is shown when
 * it has, the approximate-total layout otherwise, and the other one is hidden. Tapping a card
 * opens CartOrderDetailsActivity with the order number under Constants.KEY_ORDER_NUMBER. The list
 * passed in is used directly, so its size and order set the rows.
 */
package com.dorlavik.consumerapp.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlavik.consumerapp.R;
import com.dorlavik.consumerapp.network.responses.order_history.cart_order.DeliverySlot;
import com.dorlavik.consumerapp.network.responses.order_history.cart_order.Order;
import com.dorlavik.consumerapp.utils.Constants;
import com.dorlavik.consumerapp.views.activities.CartOrderDetailsActivity;

import java.util.List;

public class CartOrderHistoryAdapter extends RecyclerView.Adapter<CartOrderHistoryAdapter.OrderSummaryViewHolder> {

    private Context mContext;
    private List<Order> mCartOrders;

    public CartOrderHistoryAdapter(Context context, List<Order> cartOrders) {
        mContext = context;
        mCartOrders = cartOrders;
    }

    @Override
    public OrderSummaryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.card_order_history_cart_order_summary, parent, false);
        return new OrderSummaryViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final OrderSummaryViewHolder holder, int position) {

        Order order = mCartOrders.get(position);
        // Display order number
        holder.mTextOrderNumber.setText(order.getNumber());
        // Kept on the holder so the click listener reads the number of the order currently bound,
        // even after the row is recycled for another position.
        holder.mOrderNumber = order.getNumber();

        // Display order status
        holder.mTextOrderStatus.setText(order.getUiStatus());

        // Display no of items ordered
        holder.mTextNoOfItems.setText(String.valueOf(order.getOrderItemsCount()));

        // Display status of Actual Price calculation
        boolean isActualPriceCalculated = order.getIsActualPriceCalculated();
        // The labels are fixed English text rather than string resources.
        String priceCalculation = isActualPriceCalculated ? "Done" : "Pending";
        holder.mTextIsActualPriceCalculated.setText(priceCalculation);

        // Display total based on 'is_actual_price_calculated' field
        if (isActualPriceCalculated) {
            holder.mTextActualTotal.setText(order.getActualTotal());
            // Both layouts get a visibility on every bind, because a recycled card may still be
            // showing the other total.
            holder.mLayoutActualTotal.setVisibility(View.VISIBLE);
            holder.mLayoutApproxTotal.setVisibility(View.GONE);
        } else {
            holder.mTextApproximateTotal.setText(order.getApproximateTotal());
            holder.mLayoutApproxTotal.setVisibility(View.VISIBLE);
            holder.mLayoutActualTotal.setVisibility(View.GONE);
        }

        // Compose delivery slot and display
        DeliverySlot deliverySlot = order.getDeliverySlot();
        // getDeliverySlot must return an object, since its fields are read without a check. For
        // example, day "Mon", slot "9-11" and date "D" give "Mon - 9-11 (D)".
        String slot = deliverySlot.getDay() + " - " + deliverySlot.getSlot() + " (" + deliverySlot.getDate() + ")";
        holder.mTextDeliverySlot.setText(slot);

        // Display placed date time
        holder.mTextOrderPlacedAt.setText(order.getPlacedAt());

        // Each bind sets a new listener, replacing the one left from the row's earlier item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CartOrderDetailsActivity.class);
                intent.putExtra(Constants.KEY_ORDER_NUMBER, holder.mOrderNumber);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mCartOrders.size();
    }

    /**
     * Caches the card's views, found once when the layout is inflated, and the number of the order
     * last bound.
     */
    public class OrderSummaryViewHolder extends RecyclerView.ViewHolder {

        String mOrderNumber;
        TextView mTextOrderNumber;
        TextView mTextOrderStatus;
        TextView mTextNoOfItems;
        TextView mTextIsActualPriceCalculated;
        LinearLayout mLayoutApproxTotal;
        LinearLayout mLayoutActualTotal;
        TextView mTextApproximateTotal;
        TextView mTextActualTotal;
        TextView mTextDeliverySlot;
        TextView mTextOrderPlacedAt;

        public OrderSummaryViewHolder(View itemView) {
            super(itemView);
            mTextOrderNumber = itemView.findViewById(R.id.cart_order_history_order_number);
            mTextOrderStatus = itemView.findViewById(R.id.cart_order_history_order_status);
            mTextNoOfItems = itemView.findViewById(R.id.cart_order_history_no_of_items);
            mTextIsActualPriceCalculated = itemView.findViewById(R.id.cart_order_history_is_actual_price_calculated);
            mLayoutApproxTotal = itemView.findViewById(R.id.cart_order_history_approx_total_layout);
            mLayoutActualTotal = itemView.findViewById(R.id.cart_order_history_actual_total_layout);
            mTextApproximateTotal = itemView.findViewById(R.id.cart_order_history_approx_total);
            mTextActualTotal = itemView.findViewById(R.id.cart_order_history_actual_total);
            mTextDeliverySlot = itemView.findViewById(R.id.cart_order_history_delivery_slot);
            mTextOrderPlacedAt = itemView.findViewById(R.id.cart_order_history_order_placed_at);
        }
    }
}
