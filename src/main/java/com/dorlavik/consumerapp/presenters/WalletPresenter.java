/*
 * Loads wallet history filtered by a type string and a page number. It uses the usual listener
 * guard and loader, subscribes through getSubscriber and queues the Subscription.
 */
package com.dorlavik.consumerapp.presenters;

import android.content.Context;

import com.dorlavik.consumerapp.interfaces.UIUpdateListener;
import com.dorlavik.consumerapp.network.responses.wallet.history.WalletHistoryResponse;
import com.dorlavik.consumerapp.network.rx.APIObservable;

import rx.Observable;
import rx.Subscription;

public class WalletPresenter extends BasePresenter<UIUpdateListener> {

    public void history(Context context, String type, Integer page) {
        UIUpdateListener uiUpdateListener = getUiUpdateListener();

        if (uiUpdateListener != null) {
            uiUpdateListener.toggleLoader(true);

            // type and page reach wallet_history unchanged; neither a null page nor an unknown
            // type is caught here.
            Observable<WalletHistoryResponse> walletHistoryResponseObservable = APIObservable.getInstance().wallet_history(context, type, page);
            Subscription walletHistorySubscription = walletHistoryResponseObservable.subscribe(getSubscriber(uiUpdateListener));

            queueSubscriptionForRemoval(walletHistorySubscription);
        }
    }
}
