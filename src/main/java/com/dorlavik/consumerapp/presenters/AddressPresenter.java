/*
 * Starts address-related server calls for a screen: checking serviceability for a request,
 * creating a new address, and fetching the user's address book. Each of the three methods follows
 * the same steps. It reads the listener from BasePresenter once and stops silently if that is
 * null. Otherwise it turns the loader on, subscribes a subscriber built around that listener to an
 * observable from APIObservable, and passes the resulting Subscription to
 * queueSubscriptionForRemoval. This class keeps no state of its own; the listener and the queued
 * subscriptions belong to the base presenter.
 */
package com.dorlavik.consumerapp.presenters;

import android.content.Context;

import com.dorlavik.consumerapp.interfaces.UIUpdateListener;
import com.dorlavik.consumerapp.network.requests.auth.address.NewAddressRequest;
import com.dorlavik.consumerapp.network.requests.serviceability.ServiceabilityRequest;
import com.dorlavik.consumerapp.network.responses.address.NewAddressResponse;
import com.dorlavik.consumerapp.network.responses.address.address_book.AddressBookResponse;
import com.dorlavik.consumerapp.network.responses.serviceability.ServiceabilityResponse;
import com.dorlavik.consumerapp.network.rx.APIObservable;

import rx.Observable;
import rx.Subscription;

public class AddressPresenter extends BasePresenter<UIUpdateListener> {
    public void serviceability(Context context, ServiceabilityRequest request) {
        // The listener is read into a local once, so the null check and the later uses see the
        // same reference.
        UIUpdateListener uiUpdateListener = getUiUpdateListener();

        if (uiUpdateListener != null) {
            // The loader is switched on before subscribing, so it is already showing when the
            // subscriber can first receive a result.
            uiUpdateListener.toggleLoader(true);

            Observable<ServiceabilityResponse> serviceabilityResponseObservable = APIObservable.getInstance().serviceabilityObservable(context, request);
            Subscription serviceabilitySubscription = serviceabilityResponseObservable.subscribe(getSubscriber(uiUpdateListener));

            queueSubscriptionForRemoval(serviceabilitySubscription);
        }
    }

    public void newAddressCreation(Context context, NewAddressRequest request) {
        UIUpdateListener uiUpdateListener = getUiUpdateListener();

        if (uiUpdateListener != null) {
            uiUpdateListener.toggleLoader(true);

            Observable<NewAddressResponse> newAddressResponseObservable = APIObservable.getInstance().newAddressObservable(context, request);
            Subscription newAddressSubscription = newAddressResponseObservable.subscribe(getSubscriber(uiUpdateListener));

            queueSubscriptionForRemoval(newAddressSubscription);
        }
    }

    public void userAddressBook(Context context) {
        UIUpdateListener uiUpdateListener = getUiUpdateListener();

        if (uiUpdateListener != null) {
            uiUpdateListener.toggleLoader(true);

            Observable<AddressBookResponse> addressesResponseObservable = APIObservable.getInstance().userAddressesResponseObservable(context);
            Subscription userAddressesSubscription = addressesResponseObservable.subscribe(getSubscriber(uiUpdateListener));

            queueSubscriptionForRemoval(userAddressesSubscription);
        }
    }
}
