/*
 * Starts the authentication calls: login, sign-up, a request to change the password by email, and
 * the password change itself. Every method follows one sequence. It takes the listener from
 * BasePresenter and does nothing if that is null. Otherwise it turns the loader on, subscribes to
 * the matching APIObservable observable with a subscriber wrapping that listener, and hands the
 * Subscription to queueSubscriptionForRemoval. Unlike the address and cart calls, none of these
 * takes a Context. login and signUp both produce a LoginResponse, while the two password calls
 * produce a GeneralResponse.
 */
package com.dorlavik.consumerapp.presenters;

import com.dorlavik.consumerapp.interfaces.UIUpdateListener;
import com.dorlavik.consumerapp.network.requests.auth.LoginRequest;
import com.dorlavik.consumerapp.network.requests.auth.SignUpRequest;
import com.dorlavik.consumerapp.network.requests.auth.change_password.ChangePasswordRequest;
import com.dorlavik.consumerapp.network.responses.GeneralResponse;
import com.dorlavik.consumerapp.network.responses.auth.LoginResponse;
import com.dorlavik.consumerapp.network.rx.APIObservable;

import rx.Observable;
import rx.Subscription;

public class AuthPresenter extends BasePresenter<UIUpdateListener> {

    public void login(String email, String password, String device_id, String device_name) {
        UIUpdateListener uiUpdateListener = getUiUpdateListener();

        // With no listener attached, the call is dropped entirely: no loader, no request and no
        // error.
        if (uiUpdateListener != null) {
            uiUpdateListener.toggleLoader(true);

            // The four login values are packed into a LoginRequest here without checks, so empty
            // or null strings reach the request as given.
            Observable<LoginResponse> loginRequestObservable = APIObservable.getInstance().loginObservable(new LoginRequest(email, password, device_id, device_name));
            Subscription loginSubscription = loginRequestObservable.subscribe(getSubscriber(uiUpdateListener));

            queueSubscriptionForRemoval(loginSubscription);
        }
    }

    public void signUp(SignUpRequest signUpRequest) {
        UIUpdateListener uiUpdateListener = getUiUpdateListener();

        if (uiUpdateListener != null) {
            uiUpdateListener.toggleLoader(true);

            Observable<LoginResponse> signUpObservable = APIObservable.getInstance().signUpObservable(signUpRequest);
            // signUp uses the same getSubscriber as login, and both emit LoginResponse, so a
            // sign-up result reaches the listener by the same route as a login result.
            Subscription signUpSubscription = signUpObservable.subscribe(getSubscriber(uiUpdateListener));

            queueSubscriptionForRemoval(signUpSubscription);
        }
    }

    /**
     * Only the email address is sent, and it is not checked. changePassword is a separate call that
     * takes its own request.
     */
    public void requestChangePassword(String email) {
        UIUpdateListener uiUpdateListener = getUiUpdateListener();

        if (uiUpdateListener != null) {
            uiUpdateListener.toggleLoader(true);

            Observable<GeneralResponse> requestChangePasswordObservable = APIObservable.getInstance().requestChangePasswordObservable(email);
            Subscription requestSubscription = requestChangePasswordObservable.subscribe(getSubscriber(uiUpdateListener));

            queueSubscriptionForRemoval(requestSubscription);
        }
    }

    public void changePassword(ChangePasswordRequest changePasswordRequest) {
        UIUpdateListener uiUpdateListener = getUiUpdateListener();

        if (uiUpdateListener != null) {
            uiUpdateListener.toggleLoader(true);

            Observable<GeneralResponse> changePasswordObservable = APIObservable.getInstance().changePasswordObservable(changePasswordRequest);
            Subscription requestSubscription = changePasswordObservable.subscribe(getSubscriber(uiUpdateListener));

            queueSubscriptionForRemoval(requestSubscription);
        }
    }


}
