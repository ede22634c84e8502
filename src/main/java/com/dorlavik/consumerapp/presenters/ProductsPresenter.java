/*
 * Starts product calls: a search driven by a SearchRequest and a detail lookup by product variant
 * id. Both methods guard on a non-null listener, show the loader, subscribe through getSubscriber
 * and queue the Subscription with queueSubscriptionForRemoval. Nothing is cached here, so a
 * repeated call subscribes again.
 */
package com.dorlavik.consumerapp.presenters;

import android.content.Context;

import com.dorlavik.consumerapp.interfaces.UIUpdateListener;
import com.dorlavik.consumerapp.network.product_detail.ProductDetailResponse;
import com.dorlavik.consumerapp.network.requests.products.SearchRequest;
import com.dorlavik.consumerapp.network.responses.products.SearchResponse;
import com.dorlavik.consumerapp.network.rx.APIObservable;

import rx.Observable;
import rx.Subscription;

public class ProductsPresenter extends BasePresenter<UIUpdateListener> {
    public void search(Context context, SearchRequest request) {
        UIUpdateListener uiUpdateListener = getUiUpdateListener();

        if (uiUpdateListener != null) {
            uiUpdateListener.toggleLoader(true);

            Observable<SearchResponse> productsSearchResponseObservable = APIObservable.getInstance().productsSearchResponseObservable(context, request);
            Subscription productsSearchResponseSubscription = productsSearchResponseObservable.subscribe(getSubscriber(uiUpdateListener));

            queueSubscriptionForRemoval(productsSearchResponseSubscription);
        }
    }

    public void productDetail(Context context, String product_variant_id) {
        UIUpdateListener uiUpdateListener = getUiUpdateListener();

        if (uiUpdateListener != null) {
            uiUpdateListener.toggleLoader(true);

            // product_variant_id is a String passed on unchanged; its response type,
            // ProductDetailResponse, comes from the network.product_detail package rather than
            // network.responses like the others.
            Observable<ProductDetailResponse> productDetailResponseObservable = APIObservable.getInstance().productDetailResponseObservable(context, product_variant_id);
            Subscription productDetailResponseSubscription = productDetailResponseObservable.subscribe(getSubscriber(uiUpdateListener));

            queueSubscriptionForRemoval(productDetailResponseSubscription);
        }
    }
}
