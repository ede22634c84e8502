/*
 * Issues the after-login initialisation call when a listener is attached and queues its
 * Subscription through queueSubscriptionForRemoval.
 */
package com.dorlavik.consumerapp.presenters;

import android.content.Context;

import com.dorlavik.consumerapp.interfaces.UIUpdateListener;
import com.dorlavik.consumerapp.network.responses.init.AfterLoginResponse;
import com.dorlavik.consumerapp.network.rx.APIObservable;

import rx.Observable;
import rx.Subscription;

public class InitPresenter extends BasePresenter<UIUpdateListener> {

    public void afterLogin(Context context) {
        UIUpdateListener uiUpdateListener = getUiUpdateListener();

        if (uiUpdateListener != null) {
            // Unlike the other presenters, no toggleLoader call is made first, so this request
            // runs without the loader being turned on here.
            Observable<AfterLoginResponse> afterLoginResponseObservable = APIObservable.getInstance().initAfterLoginObservable(context);
            Subscription initAfterLoginSubscription = afterLoginResponseObservable.subscribe(getSubscriber(uiUpdateListener));

            queueSubscriptionForRemoval(initAfterLoginSubscription);
        }
    }
}
