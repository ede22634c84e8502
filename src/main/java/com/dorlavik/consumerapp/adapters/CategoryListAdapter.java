/*
 * Adapts a list of categories to a BaseAdapter grid. getCount and getItem read the list passed to
 * the constructor, which is kept by reference and not copied. getView reuses or inflates a
 * card_category cell, fills its name and image, and binds a click that starts SearchActivity.
 */
package com.dorlavik.consumerapp.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorlavik.consumerapp.R;
import com.dorlavik.consumerapp.network.responses.category.Category;
import com.dorlavik.consumerapp.views.activities.SearchActivity;

import java.util.List;

/**
 * Category cells of the home grid. Tapping one opens SearchActivity for that category.
 */
public class CategoryListAdapter extends BaseAdapter {

    /**
     * Used to inflate cells, start Glide loads and launch the next activity, so it must be a
     * Context that can start activities.
     */
    private Context mContext;
    private List<Category> mCategories;

    public CategoryListAdapter(Context context, List<Category> categories) {
        mContext = context;
        mCategories = categories;
    }

    @Override
    public int getCount() {
        return mCategories.size();
    }

    @Override
    public Category getItem(int position) {
        return mCategories.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes when the list is reordered and cannot
        // identify a category across updates.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView means there is no recycled cell to reuse. A reused cell still shows
        // the previous category, so every view below must be overwritten.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.card_category, parent, false);
        }
        final Category category = getItem(position);
        ((TextView) convertView.findViewById(R.id.category_name)).setText(category.getName());
        ImageView image = convertView.findViewById(R.id.category_image);
        if (category.getImageUrl() != null && !category.getImageUrl().isEmpty()) {
            Glide.with(mContext).load(category.getImageUrl()).into(image);
        } else {
            // Clearing cancels any Glide load still pending on a recycled ImageView, so an earlier
            // category's image cannot replace the placeholder after it is set.
            Glide.clear(image);
            image.setImageResource(R.drawable.no_image);
        }
        // A new listener is set on every bind, replacing the one from the cell's earlier use, and
        // captures this position's category.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SearchActivity.class);
                // The Integer id is sent as a String extra, and a null id becomes the text "null"
                // through String.valueOf(Object).
                intent.putExtra("CATEGORY_ID", String.valueOf(category.getId()));
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }
}
