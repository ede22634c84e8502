/*
 * Requests the category list for a shipping address, guarded by a non-null listener, with the
 * loader shown first and the Subscription queued through queueSubscriptionForRemoval.
 */
package com.dorlavik.consumerapp.presenters;

import android.content.Context;

import com.dorlavik.consumerapp.interfaces.UIUpdateListener;
import com.dorlavik.consumerapp.network.responses.category.CategoryListResponse;
import com.dorlavik.consumerapp.network.rx.APIObservable;

import rx.Observable;
import rx.Subscription;

public class CategoryPresenter extends BasePresenter<UIUpdateListener> {

    public void category_list(Context context, Integer shipping_address_id) {
        UIUpdateListener uiUpdateListener = getUiUpdateListener();

        if (uiUpdateListener != null) {
            uiUpdateListener.toggleLoader(true);

            // shipping_address_id is a boxed Integer and is handed on unchanged, so a null reaches
            // APIObservable as null.
            Observable<CategoryListResponse> categoryListObservable = APIObservable.getInstance().categoryListObservable(context, shipping_address_id);
            Subscription categoryListSubscription = categoryListObservable.subscribe(getSubscriber(uiUpdateListener));

            queueSubscriptionForRemoval(categoryListSubscription);
        }
    }
}
