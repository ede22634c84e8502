/*
 * A subclass binds its view and starts each call with a subscriber from getSubscriber. It passes
 * the call's Subscription to queueSubscriptionForRemoval so that unbindView can cancel it.
 */
package com.dorlavik.consumerapp.presenters;

import com.dorlavik.consumerapp.interfaces.UIUpdateListener;

import rx.Subscriber;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Holds the bound view and the calls started for it. Results go to the view's showContent, errors
 * to its showError; unbinding the view unsubscribes every call still running.
 */
public abstract class BasePresenter<V> {

    private V mView;
    private final CompositeSubscription mSubscriptions = new CompositeSubscription();

    public void bindView(V view) {
        mView = view;
    }

    public void unbindView(V view) {
        // clear() unsubscribes every queued call but leaves the set usable, so the presenter can
        // be bound again. It runs whichever view is currently bound.
        mSubscriptions.clear();
        if (mView == view) {
            mView = null;
        }
    }

    protected V getUiUpdateListener() {
        return mView;
    }

    /**
     * Reports to the listener passed in, not to mView, and holds that listener until the call ends
     * or is unsubscribed.
     */
    protected <T> Subscriber<T> getSubscriber(final UIUpdateListener uiUpdateListener) {
        return new Subscriber<T>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                uiUpdateListener.showError(e);
            }

            @Override
            public void onNext(T response) {
                uiUpdateListener.showContent(response);
            }
        };
    }

    protected void queueSubscriptionForRemoval(Subscription subscription) {
        mSubscriptions.add(subscription);
    }
}
