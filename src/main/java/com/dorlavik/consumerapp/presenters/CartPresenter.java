/*
 * Drives the cart calls: loading the cart, adding an item and removing one. Each method checks
 * that a listener is attached and shows the loader. It then subscribes a listener-backed
 * subscriber from getSubscriber to the observable APIObservable builds from the Context and
 * request, and queues the returned Subscription with queueSubscriptionForRemoval. Adding and
 * removing only start their own request and do not reload the cart afterwards, so a caller that
 * wants fresh contents must call cart again.
 */
package com.dorlavik.consumerapp.presenters;

import android.content.Context;

import com.dorlavik.consumerapp.interfaces.UIUpdateListener;
import com.dorlavik.consumerapp.network.requests.cart.AddItemToCartRequest;
import com.dorlavik.consumerapp.network.requests.cart.RemoveCartItemRequest;
import com.dorlavik.consumerapp.network.responses.cart.CartResponse;
import com.dorlavik.consumerapp.network.responses.cart.RemoveCartItemResponse;
import com.dorlavik.consumerapp.network.responses.cart.add_item.AddItemToCartResponse;
import com.dorlavik.consumerapp.network.rx.APIObservable;

import rx.Observable;
import rx.Subscription;

public class CartPresenter extends BasePresenter<UIUpdateListener> {

    public void cart(Context context) {
        UIUpdateListener uiUpdateListener = getUiUpdateListener();

        if (uiUpdateListener != null) {
            uiUpdateListener.toggleLoader(true);

            Observable<CartResponse> cartResponseObservable = APIObservable.getInstance().cartResponseObservable(context);
            // getSubscriber receives only the listener and is used here for CartResponse as well
            // as the add and remove response types, so any handling specific to one type happens
            // past this call.
            Subscription cartResponseSubscription = cartResponseObservable.subscribe(getSubscriber(uiUpdateListener));

            // Only queueSubscriptionForRemoval receives the Subscription; without this call the
            // presenter keeps no handle on the running request.
            queueSubscriptionForRemoval(cartResponseSubscription);
        }
    }

    public void addItemToCart(Context context, AddItemToCartRequest request) {
        UIUpdateListener uiUpdateListener = getUiUpdateListener();

        if (uiUpdateListener != null) {
            uiUpdateListener.toggleLoader(true);

            Observable<AddItemToCartResponse> addItemResponseObservable = APIObservable.getInstance().addItemToCartResponseObservable(context, request);
            Subscription addItemResponseSubscription = addItemResponseObservable.subscribe(getSubscriber(uiUpdateListener));

            queueSubscriptionForRemoval(addItemResponseSubscription);
        }
    }

    public void removeCartItem(Context context, RemoveCartItemRequest request) {
        UIUpdateListener uiUpdateListener = getUiUpdateListener();

        if (uiUpdateListener != null) {
            uiUpdateListener.toggleLoader(true);

            Observable<RemoveCartItemResponse> removeItemResponseObservable = APIObservable.getInstance().removeCartItemResponseObservable(context, request);
            Subscription removeItemResponseSubscription = removeItemResponseObservable.subscribe(getSubscriber(uiUpdateListener));

            queueSubscriptionForRemoval(removeItemResponseSubscription);
        }
    }
}
