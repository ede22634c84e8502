/*
 * Binds products to RecyclerView rows. onCreateViewHolder inflates card_product_search and caches
 * its views in a ProductViewHolder. onBindViewHolder fills the title, price and image, stores the
 * variant id on the holder and sets a click that passes that id to ProductActivity. The product
 * list is held by reference, so getItemCount and binding always read its current contents.
 */
package com.dorlavik.consumerapp.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorlavik.consumerapp.R;
import com.dorlavik.consumerapp.network.responses.products.Product;
import com.dorlavik.consumerapp.views.activities.ProductActivity;

import java.util.List;

/**
 * Search result rows: image, title and price. Tapping a row opens ProductActivity for its variant.
 */
public class ProductSearchAdapter extends RecyclerView.Adapter<ProductSearchAdapter.ProductViewHolder> {

    private Context mContext;
    private List<Product> mProducts;

    public ProductSearchAdapter(Context context, List<Product> products) {
        mContext = context;
        mProducts = products;
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // parent is passed with attachToRoot false: the layout params come from the RecyclerView,
        // but attaching the row is left to the RecyclerView.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.card_product_search, parent, false);
        return new ProductViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ProductViewHolder holder, int position) {
        Product product = mProducts.get(position);
        holder.mTitle.setText(product.getTitle());
        holder.mPrice.setText(product.getLastSellingPrice());
        // The variant id is kept on the holder, and the click listener reads it only at click
        // time, so a tap always sends the id of the row's latest binding.
        holder.mVariantId = product.getVariantId();
        if (product.getImageUrl() != null && !product.getImageUrl().isEmpty()) {
            Glide.with(mContext).load(product.getImageUrl()).into(holder.mImage);
        } else {
            // Cancels any pending Glide load on a reused holder before the placeholder is set, so
            // an older product's image cannot appear here later.
            Glide.clear(holder.mImage);
            holder.mImage.setImageResource(R.drawable.no_image);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ProductActivity.class);
                // The variant id goes under the key VARIANT_ID, as the String it was given.
                intent.putExtra("VARIANT_ID", holder.mVariantId);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mProducts.size();
    }

    /**
     * Looks up the three views once per inflated row, so binding does not call findViewById again.
     * mVariantId stays null until the first onBindViewHolder.
     */
    public class ProductViewHolder extends RecyclerView.ViewHolder {
        String mVariantId;
        ImageView mImage;
        TextView mTitle;
        TextView mPrice;

        public ProductViewHolder(View itemView) {
            super(itemView);
            mImage = itemView.findViewById(R.id.product_search_item_image);
            mTitle = itemView.findViewById(R.id.product_search_item_title);
            mPrice = itemView.findViewById(R.id.product_search_item_price);
        }
    }
}
