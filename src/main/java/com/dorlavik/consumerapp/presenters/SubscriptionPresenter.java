/*
 * Manages subscribed items: creating a subscription, listing subscribed items for a shipping
 * address page by page, updating a subscription and toggling an item's status. Each of the four
 * methods checks that the listener is not null, turns the loader on, subscribes with the
 * getSubscriber subscriber and queues the Subscription through queueSubscriptionForRemoval.
 * subscribeItem and updateSubscribeItem take the same SubscribeItemRequest type and both return
 * SubscribeItemResponse; they differ only in which APIObservable observable they use. The class
 * holds no fields of its own.
 */
package com.dorlavik.consumerapp.presenters;

import android.content.Context;

import com.dorlavik.consumerapp.interfaces.UIUpdateListener;
import com.dorlavik.consumerapp.network.requests.subscription.SubscribeItemRequest;
import com.dorlavik.consumerapp.network.requests.subscription.toggle_status.SubscriptionItemToggleStatusRequest;
import com.dorlavik.consumerapp.network.responses.subscription.SubscribeItemResponse;
import com.dorlavik.consumerapp.network.responses.subscription.subscription_list.SubscriptionItemListResponse;
import com.dorlavik.consumerapp.network.responses.subscription.toggle_status.SubscriptionItemToggleStatusResponse;
import com.dorlavik.consumerapp.network.rx.APIObservable;

import rx.Observable;
import rx.Subscription;

public class SubscriptionPresenter extends BasePresenter<UIUpdateListener> {

    public void subscribeItem(Context context, SubscribeItemRequest request) {
        UIUpdateListener uiUpdateListener = getUiUpdateListener();

        // If no listener is attached, the item is not subscribed and the caller gets no signal
        // that the call was skipped.
        if (uiUpdateListener != null) {
            uiUpdateListener.toggleLoader(true);

            Observable<SubscribeItemResponse> subscribeItemResponseObservable = APIObservable.getInstance().subscribeItemResponseObservable(context, request);
            Subscription subscribeItemResponseSubscription = subscribeItemResponseObservable.subscribe(getSubscriber(uiUpdateListener));

            queueSubscriptionForRemoval(subscribeItemResponseSubscription);
        }
    }

    /**
     * shipping_address_id is a primitive int here, unlike the Integer in category_list, so a
     * caller must always supply a value. page and perPage can still be null and are passed on as
     * null.
     */
    public void subscriptionItemList(Context context, int shipping_address_id, Integer page, Integer perPage) {
        UIUpdateListener uiUpdateListener = getUiUpdateListener();

        if (uiUpdateListener != null) {
            uiUpdateListener.toggleLoader(true);

            Observable<SubscriptionItemListResponse> subscriptionItemListResponseObservable = APIObservable.getInstance().subscriptionItemListResponseObservable(context, shipping_address_id, page, perPage);
            Subscription subscriptionItemListResponseSubscription = subscriptionItemListResponseObservable.subscribe(getSubscriber(uiUpdateListener));

            queueSubscriptionForRemoval(subscriptionItemListResponseSubscription);
        }
    }

    public void updateSubscribeItem(Context context, SubscribeItemRequest request) {
        UIUpdateListener uiUpdateListener = getUiUpdateListener();

        if (uiUpdateListener != null) {
            uiUpdateListener.toggleLoader(true);

            // This goes to a different observable with the same request type as subscribeItem, so
            // the choice of method alone decides which observable handles the request.
            Observable<SubscribeItemResponse> updateSubscribeItemResponseObservable = APIObservable.getInstance().updateSubscribeItemResponseObservable(context, request);
            Subscription updateSubscribeItemResponseSubscription = updateSubscribeItemResponseObservable.subscribe(getSubscriber(uiUpdateListener));

            queueSubscriptionForRemoval(updateSubscribeItemResponseSubscription);
        }
    }

    public void toggleItemStatus(Context context, SubscriptionItemToggleStatusRequest request) {
        UIUpdateListener uiUpdateListener = getUiUpdateListener();

        if (uiUpdateListener != null) {
            uiUpdateListener.toggleLoader(true);

            // The toggle request is passed through as the caller built it; this presenter does not
            // read or flip any status itself.
            Observable<SubscriptionItemToggleStatusResponse> toggleStatusResponseObservable = APIObservable.getInstance().subscriptionItemToggleStatusObservable(context, request);
            Subscription toggleStatusSubscription = toggleStatusResponseObservable.subscribe(getSubscriber(uiUpdateListener));

            queueSubscriptionForRemoval(toggleStatusSubscription);
        }
    }
}
