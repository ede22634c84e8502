/*
 * Shows one product variant and lets the user pick a quantity, then add it to the cart or go on to
 * subscribe. onCreate reads the variant id, binds views, starts a detail request through
 * ProductsPresenter and prepares a CartPresenter. Both presenters report back through the
 * UIUpdateListener callbacks showContent and showError. The cart summary bar is read from
 * DBHelper, which is updated after a successful add, and the bar is refreshed again on each
 * resume. mQuantity, kept between 1 and 10 by the plus and minus buttons, feeds both the
 * add-to-cart request and the subscribe screen.
 */
package com.dorlavik.consumerapp.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.dorlavik.consumerapp.R;
import com.dorlavik.consumerapp.db.DBHelper;
import com.dorlavik.consumerapp.interfaces.UIUpdateListener;
import com.dorlavik.consumerapp.network.product_detail.Product;
import com.dorlavik.consumerapp.network.product_detail.ProductDetailResponse;
import com.dorlavik.consumerapp.network.requests.cart.AddItemToCartRequest;
import com.dorlavik.consumerapp.network.responses.cart.add_item.AddItemToCartResponse;
import com.dorlavik.consumerapp.presenters.CartPresenter;
import com.dorlavik.consumerapp.presenters.ProductsPresenter;
import com.dorlavik.consumerapp.utils.Constants;

public class ProductActivity extends ToolbarActivity implements UIUpdateListener, View.OnClickListener {
    @BindView(R.id.product_detail_image)
    ImageView mProductImage;

    @BindView(R.id.product_detail_title)
    TextView mProductTitle;

    @BindView(R.id.product_detail_last_selling_price)
    TextView mLastSellingPrice;

    @BindView(R.id.product_detail_quantity_plus)
    ImageView mQuantityPlus;

    @BindView(R.id.product_detail_quantity_minus)
    ImageView mQuantityMinus;

    @BindView(R.id.product_detail_quantity)
    TextView mQuantityTextView;

    @BindView(R.id.button_add_to_cart)
    Button mAddToCartBtn;

    @BindView(R.id.button_subscribe)
    Button mSubscribeBtn;

    @BindView(R.id.number_of_items)
    TextView mCartItemCount;

    @BindView(R.id.cart_total)
    TextView mCartTotal;

    @BindView(R.id.view_cart)
    TextView mActionCartView;

    private ProductsPresenter mProductsPresenter;
    private CartPresenter mCartPresenter;
    private Product mProduct;

    /**
     * Taken from the launching intent under the literal key "VARIANT_ID" and reused for the detail
     * request and every add-to-cart request.
     */
    private String mVariantId;
    /**
     * Starts at 1; onClick keeps it within 1 to 10.
     */
    private int mQuantity = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product);

        mVariantId = getIntent().getStringExtra("VARIANT_ID");

        setToolbarTitle("Product Details");
        setHomeAsUpEnabled(true);
        setShowSearchOption(true);
        // Runs before the listeners below are attached, since they are set on the bound fields.
        ButterKnife.bind(this);

        mQuantityPlus.setOnClickListener(this);
        mQuantityMinus.setOnClickListener(this);
        mAddToCartBtn.setOnClickListener(this);
        mSubscribeBtn.setOnClickListener(this);

        mProductsPresenter = new ProductsPresenter();
        mProductsPresenter.bindView(this);
        // Details arrive later through showContent, and mProduct stays null until then, so the
        // subscribe button, disabled in the layout, is enabled only by setData.
        mProductsPresenter.productDetail(this, mVariantId);

        mCartPresenter = new CartPresenter();
        mCartPresenter.bindView(this);

        mActionCartView.setOnClickListener(this);

        // Shows the starting quantity of 1 and the cart bar as stored locally, before any network
        // reply.
        mQuantityTextView.setText(String.valueOf(mQuantity));
        updateCartDetails();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Re-reads the stored cart count and total each time the screen comes back to the front,
        // so values saved while another screen was showing appear here.
        updateCartDetails();
    }

    @Override
    public void toggleLoader(boolean showLoading) {
        // Delegates to the two-argument overload, with this activity as the context.
        toggleLoader(this, showLoading);
    }

    @Override
    public void showContent(Object items) {
        // One callback serves both presenters, so the reply type picks the branch. A status code
        // other than 200 shows the server's message instead, and either way the loader is hidden.
        if (items instanceof ProductDetailResponse) {
            if (((ProductDetailResponse) items).getStatus().getCode() == 200) {
                // Render view
                Product product = ((ProductDetailResponse) items).getData();
                setData(product);
            } else {
                String errorMessage = ((ProductDetailResponse) items).getStatus().getMessage();
                showShortToast(errorMessage);
            }
            toggleLoader(false);
        } else if (items instanceof AddItemToCartResponse) {
            if (((AddItemToCartResponse) items).getStatus().getCode() == 200) {
                // The server's new total and item count are saved first, then updateCartDetails
                // reads them back into the cart bar.
                DBHelper.updateCartDetails(this, ((AddItemToCartResponse) items).getData().getApproximateTotal(),
                        ((AddItemToCartResponse) items).getData().getItemCount());
                updateCartDetails();
                showShortToast("Item has been added to cart");
            } else {
                String errorMessage = ((AddItemToCartResponse) items).getStatus().getMessage();
                showShortToast(errorMessage);
            }
            toggleLoader(false);
        }
    }

    @Override
    public void showError(Throwable error) {
        // Any failure from either presenter hides the loader and shows the same generic network
        // message.
        toggleLoader(false);
        showShortToast(getString(R.string.error_network));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.product_detail_quantity_plus:
                // Upper bound: at 10 a further tap only shows a toast, so the value never exceeds
                // 10.
                if (mQuantity < 10) {
                    mQuantity++;
                    mQuantityTextView.setText(""+mQuantity);
                } else {
                    showShortToast("You can add max 10 quantities");
                }
                break;

            case R.id.product_detail_quantity_minus:
                // Lower bound: at 1 the tap does nothing, so the quantity never drops below 1.
                if (mQuantity > 1) {
                    mQuantity--;
                    mQuantityTextView.setText(""+mQuantity);
                }
                break;

            case R.id.button_add_to_cart:
                if (mQuantity > 0) {
                    mCartPresenter.addItemToCart(this, buildAddItemRequest());
                } else {
                    showShortToast("Please add at least 1 quantity");
                }
                break;

            case R.id.button_subscribe:
                if (mQuantity > 0) {
                    // Passes the product as JSON along with the chosen quantity; mProduct is
                    // whatever setData last stored.
                    Intent subscribeIntent = new Intent(this, SubscribeActivity.class);
                    String productDetailsString = new Gson().toJson(mProduct);
                    subscribeIntent.putExtra(Constants.KEY_PRODUCT_DETAILS, productDetailsString);
                    subscribeIntent.putExtra(Constants.KEY_QUANTITY, mQuantity);
                    startActivity(subscribeIntent);
                } else {
                    showShortToast("Please add at least 1 quantity");
                }
                break;

            case R.id.view_cart:
                Intent intent = new Intent(this, CartActivity.class);
                startActivity(intent);
                break;
        }
    }

    private AddItemToCartRequest buildAddItemRequest() {
        AddItemToCartRequest addItemToCartRequest = new AddItemToCartRequest();
        addItemToCartRequest.setVariantId(mVariantId);
        addItemToCartRequest.setQuantity(mQuantity);
        // The shipping address id is the one the user last chose, read from local storage at the
        // moment of the request.
        addItemToCartRequest.setShippingAddressId(DBHelper.getUserSelectedShippingId(this));
        return addItemToCartRequest;
    }

    public void setData(final Product product) {
        mProductTitle.setText(product.getTitle());
        mLastSellingPrice.setText(product.getLastSellingPrice());
        // The image is loaded only for a non-empty URL; otherwise the view keeps whatever the
        // layout shows.
        if (product.getImageUrl() != null && !product.getImageUrl().isEmpty()) {
            Glide.with(this)
                    .load(product.getImageUrl())
                    .into(mProductImage);
        }
        // keep product details for the subscribe screen
        mProduct = product;
        mSubscribeBtn.setEnabled(true);
    }

    private void updateCartDetails() {
        mCartItemCount.setText(String.valueOf(DBHelper.cartItemCount(this)));
        mCartTotal.setText(DBHelper.cartTotal(this));
    }

    @Override
    protected void onDestroy() {
        // Unbinds this activity from both presenters before dropping them and before the
        // superclass teardown.
        mProductsPresenter.unbindView(this);
        mCartPresenter.unbindView(this);
        mProductsPresenter = null;
        mCartPresenter = null;
        super.onDestroy();
    }
}
