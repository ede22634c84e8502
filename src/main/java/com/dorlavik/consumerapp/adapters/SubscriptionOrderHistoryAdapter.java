/*
 * Lists the user's subscription orders as summary cards and opens a details screen for the order
 * that is tapped. Each bind copies one Order into its card: number, status text, item count,
 * whether the actual price has been calculated, one of two totals, the delivery slot and the time
 * placed. The order number is also kept on the holder. The click listener passes it to
 * SubscriptionOrderDetailsActivity under Constants.KEY_ORDER_NUMBER, the only extra that screen is
 * given.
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
import com.dorlavik.consumerapp.network.responses.order_history.subscription_order.DeliverySlot;
import com.dorlavik.consumerapp.network.responses.order_history.subscription_order.Order;
import com.dorlavik.consumerapp.utils.Constants;
import com.dorlavik.consumerapp.views.activities.SubscriptionOrderDetailsActivity;

import java.util.List;

public class SubscriptionOrderHistoryAdapter extends RecyclerView.Adapter<SubscriptionOrderHistoryAdapter.OrderSummaryViewHolder> {

    private List<Order> mSubscriptionOrders;
    private Context mContext;

    public SubscriptionOrderHistoryAdapter(Context context, List<Order> subscriptionOrders){
        mContext = context;
        mSubscriptionOrders = subscriptionOrders;
    }


    @Override
    public OrderSummaryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(mContext)
                .inflate(R.layout.card_order_history_subscription_order_summary, parent, false);
        return new OrderSummaryViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(OrderSummaryViewHolder holder, int position) {
        Order order = mSubscriptionOrders.get(position);
        holder.mTextOrderNumber.setText(order.getNumber());
        // Stored on the holder so the click listener reads the number of the order bound last, not
        // one captured from an earlier bind.
        holder.mOrderNumber = order.getNumber();
        holder.mTextOrderStatus.setText(order.getUiStatus());
        // String.valueOf turns the count into text, since an int passed straight to setText would
        // be read as a resource id.
        holder.mTextNoOfItems.setText(String.valueOf(order.getOrderItemsCount()));

        // One flag drives both the Done/Pending text and which total is shown. For example, false
        // gives "Pending", shows the approximate total and hides the actual one.
        boolean isActualPriceCalculated = order.getIsActualPriceCalculated();
        String priceCalculation;
        if(isActualPriceCalculated){
            priceCalculation = "Done";
        }else{
            priceCalculation = "Pending";
        }
        holder.mTextIsActualPriceCalculated.setText(priceCalculation);
        // Both layouts get an explicit visibility on every bind because a recycled card may still
        // show the other case.
        if(isActualPriceCalculated){
            holder.mTextActualTotal.setText(order.getActualTotal());
            holder.mLayoutActualTotal.setVisibility(View.VISIBLE);
            holder.mLayoutApproxTotal.setVisibility(View.GONE);
        }else{
            holder.mTextApproximateTotal.setText(order.getApproximateTotal());
            holder.mLayoutApproxTotal.setVisibility(View.VISIBLE);
            holder.mLayoutActualTotal.setVisibility(View.GONE);
        }


        // The delivery slot must not be null, since its getters are called directly. The text is
        // built as day, " - ", slot, then the date in parentheses.
        DeliverySlot deliverySlot = order.getDeliverySlot();
        String deliverySlotText = deliverySlot.getDay() + " - " + deliverySlot.getSlot()+ " (" + deliverySlot.getDate() + ")";

        holder.mTextDeliverySlot.setText(deliverySlotText);
        holder.mTextOrderPlacedAt.setText(order.getPlacedAt());

        // A new listener is set on the whole card at every bind, and it opens the details screen
        // with this card's order number.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SubscriptionOrderDetailsActivity.class);
                intent.putExtra(Constants.KEY_ORDER_NUMBER,holder.mOrderNumber);
                mContext.startActivity(intent);
            }
        });
    }


    @Override
    public int getItemCount() {
        return mSubscriptionOrders.size();
    }


    /**
     * Holds the card's views, looked up once per inflated layout, and the order number that the
     * click listener sends on.
     */
    public class OrderSummaryViewHolder extends RecyclerView.ViewHolder{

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

        public OrderSummaryViewHolder(View rootView){
            super(rootView);
            mTextOrderNumber = rootView.findViewById(R.id.subscription_order_history_order_number);
            mTextOrderStatus = rootView.findViewById(R.id.subscription_order_history_order_status);
            mTextNoOfItems = rootView.findViewById(R.id.subscription_order_history_no_of_items);
            mTextIsActualPriceCalculated = rootView.findViewById(R.id.subscription_order_history_is_actual_price_calculated);
            mLayoutApproxTotal = rootView.findViewById(R.id.subscription_order_history_approx_total_layout);
            mLayoutActualTotal = rootView.findViewById(R.id.subscription_order_history_actual_total_layout);
            mTextApproximateTotal = rootView.findViewById(R.id.subscription_order_history_approx_total);
            mTextActualTotal = rootView.findViewById(R.id.subscription_order_history_actual_total);
            mTextDeliverySlot = rootView.findViewById(R.id.subscription_order_history_delivery_slot);
            mTextOrderPlacedAt = rootView.findViewById(R.id.subscription_order_history_order_placed_at);
        }
    }
}
