/*
 * Fetches past orders of two kinds, cart orders and subscription orders, either as a paged list or
 * as a single order picked by its order number. The four methods share one pattern. Each reads the
 * listener from BasePresenter and returns quietly if it is null. Otherwise it turns the loader on,
 * subscribes the getSubscriber subscriber to the APIObservable observable, and queues the
 * Subscription with queueSubscriptionForRemoval. The list and details calls are independent, so a
 * screen can ask for details with an order number it already holds.
 */
package com.dorlavik.consumerapp.presenters;

import android.content.Context;

import com.dorlavik.consumerapp.interfaces.UIUpdateListener;
import com.dorlavik.consumerapp.network.responses.cart_order.placed_order.CartOrderResponse;
import com.dorlavik.consumerapp.network.responses.order_history.cart_order.CartOrderHistoryResponse;
import com.dorlavik.consumerapp.network.responses.order_history.subscription_order.SubscriptionOrderHistoryResponse;
import com.dorlavik.consumerapp.network.responses.subscription_order.SubscriptionOrderResponse;
import com.dorlavik.consumerapp.network.rx.APIObservable;

import rx.Observable;
import rx.Subscription;

public class OrderHistoryPresenter extends BasePresenter<UIUpdateListener> {

    /**
     * page and perPage are boxed and passed through unchanged. A null is not replaced with a
     * default here.
     */
    public void cartOrderHistory(Context context, Integer page, Integer perPage) {
        UIUpdateListener uiUpdateListener = getUiUpdateListener();

        // A missing listener means the request is never built, so nothing is fetched for that
        // page.
        if (uiUpdateListener != null) {
            uiUpdateListener.toggleLoader(true);

            Observable<CartOrderHistoryResponse> cartOrderHistoryResponseObservable = APIObservable.getInstance().cartOrderHistoryResponseObservable(context, page, perPage);
            // getSubscriber receives the same listener that passed the null check, not a fresh
            // lookup.
            Subscription cartOrderHistorySubscription = cartOrderHistoryResponseObservable.subscribe(getSubscriber(uiUpdateListener));

            queueSubscriptionForRemoval(cartOrderHistorySubscription);
        }
    }

    public void cartOrderDetails(Context context, String order_number) {
        UIUpdateListener uiUpdateListener = getUiUpdateListener();

        if (uiUpdateListener != null) {
            uiUpdateListener.toggleLoader(true);

            // order_number is passed through as given; a null or empty value is not rejected
            // before the request is built.
            Observable<CartOrderResponse> cartOrderResponseObservable = APIObservable.getInstance().cartOrderResponseObservable(context, order_number);
            Subscription cartOrderResponseSubscription = cartOrderResponseObservable.subscribe(getSubscriber(uiUpdateListener));

            queueSubscriptionForRemoval(cartOrderResponseSubscription);
        }
    }

    /**
     * Paging works the same way as in cartOrderHistory. Null page or perPage values pass straight
     * through.
     */
    public void subscriptionOrderHistory(Context context, Integer page, Integer perPage) {
        UIUpdateListener uiUpdateListener = getUiUpdateListener();

        if (uiUpdateListener != null) {
            uiUpdateListener.toggleLoader(true);

            Observable<SubscriptionOrderHistoryResponse> subscriptionOrdersResponseObservable = APIObservable.getInstance().subscriptionOrderHistoryResponseObservable(context, page, perPage);
            Subscription subscriptionOrderHistorySubscription = subscriptionOrdersResponseObservable.subscribe(getSubscriber(uiUpdateListener));

            queueSubscriptionForRemoval(subscriptionOrderHistorySubscription);
        }
    }

    public void subscriptionOrderDetails(Context context, String order_number) {
        UIUpdateListener uiUpdateListener = getUiUpdateListener();

        if (uiUpdateListener != null) {
            uiUpdateListener.toggleLoader(true);

            // Subscription order details use SubscriptionOrderResponse, a different type from the
            // CartOrderResponse used for cart orders above.
            Observable<SubscriptionOrderResponse> subscriptionOrderResponseObservable = APIObservable.getInstance().subscriptionOrderResponseObservable(context, order_number);
            Subscription subscriptionOrderResponseSubscription = subscriptionOrderResponseObservable.subscribe(getSubscriber(uiUpdateListener));

            queueSubscriptionForRemoval(subscriptionOrderResponseSubscription);
        }
    }
}
