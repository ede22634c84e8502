/*
 * Runs the two checkout steps: fetching checkout data, then placing an order with a
 * PlaceOrderRequest. The methods share no state and do not call each other, so the order between
 * them is left to the caller. Both skip the call when there is no listener; otherwise they show
 * the loader, subscribe through getSubscriber and queue the Subscription.
 */
package com.dorlavik.consumerapp.presenters;

import android.content.Context;

import com.dorlavik.consumerapp.interfaces.UIUpdateListener;
import com.dorlavik.consumerapp.network.requests.cart_order.place_order.PlaceOrderRequest;
import com.dorlavik.consumerapp.network.responses.cart_order.placed_order.CartOrderResponse;
import com.dorlavik.consumerapp.network.responses.checkout.CheckoutResponse;
import com.dorlavik.consumerapp.network.rx.APIObservable;

import rx.Observable;
import rx.Subscription;

public class CheckoutPresenter extends BasePresenter<UIUpdateListener> {

    public void checkout(Context context) {
        UIUpdateListener uiUpdateListener = getUiUpdateListener();

        if (uiUpdateListener != null) {
            uiUpdateListener.toggleLoader(true);

            Observable<CheckoutResponse> checkoutResponseObservable = APIObservable.getInstance().checkoutResponseObservable(context);
            Subscription checkoutResponseSubscription = checkoutResponseObservable.subscribe(getSubscriber(uiUpdateListener));

            queueSubscriptionForRemoval(checkoutResponseSubscription);
        }
    }

    public void placeOrder(Context context, PlaceOrderRequest request) {
        UIUpdateListener uiUpdateListener = getUiUpdateListener();

        if (uiUpdateListener != null) {
            uiUpdateListener.toggleLoader(true);

            // The placed order comes back as a CartOrderResponse, the same type that
            // OrderHistoryPresenter.cartOrderDetails loads.
            Observable<CartOrderResponse> placeOrderResponseObservable = APIObservable.getInstance().placeOrderResponseObservable(context, request);
            Subscription placeOrderResponseSubscription = placeOrderResponseObservable.subscribe(getSubscriber(uiUpdateListener));

            queueSubscriptionForRemoval(placeOrderResponseSubscription);
        }
    }
}
