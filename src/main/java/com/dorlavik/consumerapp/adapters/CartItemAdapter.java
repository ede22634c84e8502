/*
 * Shows the cart's order items as RecyclerView rows whose quantity can be switched into an edit
 * field, updated or removed. Row actions build an AddItemToCartRequest or a RemoveCartItemRequest
 * that carries the user's selected shipping id from DBHelper. They send it through a CartPresenter
 * that the adapter creates and binds itself to as the UIUpdateListener. Replies come back to
 * showContent: on status code 200 it starts CartActivity again. Failures come back to showError.
 * The context must be a CartActivity, because toggleLoader casts it to one.
 */
package com.dorlavik.consumerapp.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.dorlavik.consumerapp.R;
import com.dorlavik.consumerapp.db.DBHelper;
import com.dorlavik.consumerapp.interfaces.UIUpdateListener;
import com.dorlavik.consumerapp.network.requests.cart.AddItemToCartRequest;
import com.dorlavik.consumerapp.network.requests.cart.RemoveCartItemRequest;
import com.dorlavik.consumerapp.network.responses.cart.OrderItem;
import com.dorlavik.consumerapp.network.responses.cart.RemoveCartItemResponse;
import com.dorlavik.consumerapp.network.responses.cart.add_item.AddItemToCartResponse;
import com.dorlavik.consumerapp.presenters.CartPresenter;
import com.dorlavik.consumerapp.views.activities.CartActivity;

import java.util.List;

public class CartItemAdapter extends RecyclerView.Adapter<CartItemAdapter.OrderItemViewHolder> implements UIUpdateListener {

    private Context mContext;
    /**
     * The caller's list reference is kept, not copied, so row count and content follow that list
     * and changes to it need a RecyclerView notify call.
     */
    private List<OrderItem> mOrderItems;
    /**
     * One presenter serves every row, and it is bound to this adapter in the constructor, so
     * replies for any row arrive in this adapter's showContent or showError.
     */
    private CartPresenter mCartPresenter;

    public CartItemAdapter(Context context, List<OrderItem> orderItemList) {
        this.mContext = context;
        this.mOrderItems = orderItemList;
        mCartPresenter = new CartPresenter();
        mCartPresenter.bindView(this);
    }

    @Override
    public OrderItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cart_order_item_card, parent, false);
        return new OrderItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final OrderItemViewHolder holder, int position) {
        OrderItem orderItem = mOrderItems.get(position);
        holder.mItemTitle.setText(orderItem.getTitle());
        holder.mPreviousSellingPrice.setText(orderItem.getPreviousSellingPrice());
        // The read-only label and the edit field both start with the same quantity; the edit and
        // update actions switch which one is visible. Each bind starts with the label shown, as a
        // recycled row may still be in edit mode for another item.
        holder.mEditQuantity.setText(String.valueOf(orderItem.getQuantity()));
        holder.mItemQuantity.setText(String.valueOf(orderItem.getQuantity()));
        holder.mItemQuantity.setVisibility(View.VISIBLE);
        holder.mEditQuantity.setVisibility(View.GONE);
        holder.mActionUpdateQuantity.setVisibility(View.GONE);
        holder.mActionEditQuantity.setVisibility(View.VISIBLE);
        // Stored on the holder because the click listeners below capture the holder, not the
        // position, so they send the variant of whichever item the row is bound to when clicked.
        holder.mVariantId = orderItem.getVariantId();
        if (orderItem.getImageUrl() != null && !orderItem.getImageUrl().isEmpty()) {
            Glide.with(mContext).load(orderItem.getImageUrl()).into(holder.mItemImage);
        } else {
            // Cancels any Glide load still pending on a recycled row, so an earlier item's image
            // cannot land here, and then shows a plain colour.
            Glide.clear(holder.mItemImage);
            holder.mItemImage.setImageResource(R.color.cream_color);
        }

        holder.mActionEditQuantity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.mItemQuantity.setVisibility(View.GONE);
                holder.mEditQuantity.setVisibility(View.VISIBLE);
                holder.mEditQuantity.requestFocus();
                // Moves the cursor after the last character, so typing extends the current
                // quantity instead of inserting before it.
                holder.mEditQuantity.setSelection(holder.mEditQuantity.length());
                holder.mActionUpdateQuantity.setVisibility(View.VISIBLE);
                holder.mActionEditQuantity.setVisibility(View.GONE);
            }
        });

        holder.mActionUpdateQuantity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty input, quantities of zero or less and text that is not a whole number
                // within int range, such as 99999999999, send nothing.
                if (!holder.mEditQuantity.getText().toString().isEmpty()) {
                    int quantity;
                    try {
                        // For example, "3" parses to 3 and is sent. "0" and "-2" parse but fail
                        // the check below. "2.5" throws and becomes 0.
                        quantity = Integer.parseInt(holder.mEditQuantity.getText().toString());
                    } catch (NumberFormatException e) {
                        quantity = 0;
                    }
                    if (quantity > 0) {
                        // The shipping id is read at click time, and the new quantity goes out as
                        // an add-item request for this row's variant.
                        int shippingAddressId = DBHelper.getUserSelectedShippingId(mContext);
                        AddItemToCartRequest request = new AddItemToCartRequest(shippingAddressId, holder.mVariantId, quantity);
                        mCartPresenter.addItemToCart(mContext, request);
                    }
                }
            }
        });

        holder.mRemoveCartItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removal also reads the shipping id at click time and names the item only by that
                // id and the variant id.
                int shippingAddressId = DBHelper.getUserSelectedShippingId(mContext);
                RemoveCartItemRequest request = new RemoveCartItemRequest(shippingAddressId, holder.mVariantId);
                mCartPresenter.removeCartItem(mContext, request);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mOrderItems.size();
    }

    @Override
    public void toggleLoader(boolean showLoading) {
        ((CartActivity) mContext).toggleLoader(mContext, showLoading);
    }

    @Override
    public void showContent(final Object items) {
        // Both response types are handled alike: code 200 starts CartActivity to show the changed
        // cart, any other code only hides the loader, and objects of other types leave the loader
        // as it is.
        if (items instanceof RemoveCartItemResponse) {
            if (((RemoveCartItemResponse) items).getStatus().getCode() == 200) {
                Intent intent = new Intent(mContext, CartActivity.class);
                mContext.startActivity(intent);
            }
            toggleLoader(false);
        } else if (items instanceof AddItemToCartResponse) {
            if (((AddItemToCartResponse) items).getStatus().getCode() == 200) {
                Intent intent = new Intent(mContext, CartActivity.class);
                mContext.startActivity(intent);
            }
            toggleLoader(false);
        }
    }

    @Override
    public void showError(Throwable error) {
        // A failure from either request gets the same generic network message.
        toggleLoader(false);
        Toast.makeText(mContext, R.string.error_network, Toast.LENGTH_SHORT).show();
    }

    /**
     * Caches the row's views, looked up once per inflated layout, plus the variant id that each
     * bind overwrites.
     */
    public class OrderItemViewHolder extends RecyclerView.ViewHolder {

        String mVariantId;
        TextView mItemTitle;
        ImageView mItemImage;
        TextView mPreviousSellingPrice;
        TextView mItemQuantity;
        EditText mEditQuantity;
        TextView mActionEditQuantity;
        TextView mActionUpdateQuantity;
        Button mRemoveCartItem;

        public OrderItemViewHolder(View itemView) {
            super(itemView);

            mItemImage = itemView.findViewById(R.id.cart_item_image);
            mItemTitle = itemView.findViewById(R.id.cart_item_title);
            mPreviousSellingPrice = itemView.findViewById(R.id.cart_item_previous_selling_price);
            mItemQuantity = itemView.findViewById(R.id.cart_item_quantity);
            mEditQuantity = itemView.findViewById(R.id.cart_item_edit_quantity);
            mActionEditQuantity = itemView.findViewById(R.id.action_edit_quantity);
            mActionUpdateQuantity = itemView.findViewById(R.id.action_update_quantity);
            mRemoveCartItem = itemView.findViewById(R.id.action_remove_item);
        }
    }
}
