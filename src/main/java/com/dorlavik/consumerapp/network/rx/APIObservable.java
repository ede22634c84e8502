/*
 * Gives the app one shared entry point for its REST calls: each method wraps a call on the
 * Retrofit-built service interface into an RxJava Observable that subscribes on a new thread and
 * delivers results on the Android main thread. Most methods first read the stored auth token, and
 * some the user's selected shipping address id, from DBHelper through the passed Context, then
 * hand them with the request to the service. Login, sign-up and both password calls send no token.
 * Callers get the instance through getInstance, and errors reach the subscriber's onError
 * unchanged.
 */
package com.dorlavik.consumerapp.network.rx;

import android.content.Context;

import com.dorlavik.consumerapp.db.DBHelper;
import com.dorlavik.consumerapp.network.api.HomeStoreRestAPI;
import com.dorlavik.consumerapp.network.api.RetrofitProvider;
import com.dorlavik.consumerapp.network.product_detail.ProductDetailResponse;
import com.dorlavik.consumerapp.network.requests.auth.LoginRequest;
import com.dorlavik.consumerapp.network.requests.auth.SignUpRequest;
import com.dorlavik.consumerapp.network.requests.auth.address.NewAddressRequest;
import com.dorlavik.consumerapp.network.requests.auth.change_password.ChangePasswordRequest;
import com.dorlavik.consumerapp.network.requests.cart.AddItemToCartRequest;
import com.dorlavik.consumerapp.network.requests.cart.RemoveCartItemRequest;
import com.dorlavik.consumerapp.network.requests.cart_order.place_order.PlaceOrderRequest;
import com.dorlavik.consumerapp.network.requests.products.SearchRequest;
import com.dorlavik.consumerapp.network.requests.serviceability.ServiceabilityRequest;
import com.dorlavik.consumerapp.network.requests.subscription.SubscribeItemRequest;
import com.dorlavik.consumerapp.network.requests.subscription.toggle_status.SubscriptionItemToggleStatusRequest;
import com.dorlavik.consumerapp.network.responses.GeneralResponse;
import com.dorlavik.consumerapp.network.responses.address.NewAddressResponse;
import com.dorlavik.consumerapp.network.responses.address.address_book.AddressBookResponse;
import com.dorlavik.consumerapp.network.responses.auth.LoginResponse;
import com.dorlavik.consumerapp.network.responses.cart.CartResponse;
import com.dorlavik.consumerapp.network.responses.cart.RemoveCartItemResponse;
import com.dorlavik.consumerapp.network.responses.cart.add_item.AddItemToCartResponse;
import com.dorlavik.consumerapp.network.responses.cart_order.placed_order.CartOrderResponse;
import com.dorlavik.consumerapp.network.responses.category.CategoryListResponse;
import com.dorlavik.consumerapp.network.responses.checkout.CheckoutResponse;
import com.dorlavik.consumerapp.network.responses.init.AfterLoginResponse;
import com.dorlavik.consumerapp.network.responses.order_history.cart_order.CartOrderHistoryResponse;
import com.dorlavik.consumerapp.network.responses.order_history.subscription_order.SubscriptionOrderHistoryResponse;
import com.dorlavik.consumerapp.network.responses.products.SearchResponse;
import com.dorlavik.consumerapp.network.responses.serviceability.ServiceabilityResponse;
import com.dorlavik.consumerapp.network.responses.subscription.SubscribeItemResponse;
import com.dorlavik.consumerapp.network.responses.subscription.subscription_list.SubscriptionItemListResponse;
import com.dorlavik.consumerapp.network.responses.subscription.toggle_status.SubscriptionItemToggleStatusResponse;
import com.dorlavik.consumerapp.network.responses.subscription_order.SubscriptionOrderResponse;
import com.dorlavik.consumerapp.network.responses.wallet.history.WalletHistoryResponse;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class APIObservable {

    /**
     * Volatile so a thread that reads a non-null reference outside the lock also sees the fully
     * built instance.
     */
    private static volatile APIObservable mAPIObservable;
    /**
     * Service interface obtained once in the constructor and shared by every method below; it is
     * never replaced.
     */
    private HomeStoreRestAPI mHomeStoreAPI;

    /**
     * Private so instances come only from getInstance.
     */
    private APIObservable() {
        mHomeStoreAPI = RetrofitProvider.getInstance().provideApi();
    }

    /**
     * Double-checked locking: the unsynchronized null test skips the lock once the instance
     * exists, and the second test inside the lock stops two threads that both saw null from each
     * building an instance. The first call therefore also triggers the RetrofitProvider setup.
     */
    public static APIObservable getInstance() {
        if (mAPIObservable == null) {
            synchronized (APIObservable.class) {
                if (mAPIObservable == null) {
                    mAPIObservable = new APIObservable();
                }
            }
        }
        return mAPIObservable;
    }

    public Observable<LoginResponse> loginObservable(LoginRequest loginRequest) {
        // observeOn moves emissions and errors to the main thread so subscribers may touch views;
        // subscribeOn makes each subscription start on a fresh thread from Schedulers.newThread,
        // keeping the call off the main thread. Every method below repeats this chain.
        Observable<LoginResponse> loginResponseObservable =
                mHomeStoreAPI.login(loginRequest).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread());
        return loginResponseObservable;
    }

    /**
     * Sign-up is typed with LoginResponse, the same result type as login.
     */
    public Observable<LoginResponse> signUpObservable(SignUpRequest signUpRequest) {
        Observable<LoginResponse> signUpResponseObservable =
                mHomeStoreAPI.sign_up(signUpRequest).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread());
        return signUpResponseObservable;
    }

    public Observable<ServiceabilityResponse> serviceabilityObservable(Context context, ServiceabilityRequest serviceabilityRequest) {
        // The token is read when this method is called, not when the Observable is subscribed, so
        // a token stored after building the Observable but before subscribing is not used; build a
        // new Observable after login changes it.
        String token = DBHelper.getAuthToken(context);
        Observable<ServiceabilityResponse> serviceabilityResponseObservable =
                mHomeStoreAPI.serviceability(token, serviceabilityRequest).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread());
        return serviceabilityResponseObservable;
    }

    /**
     * Creating an address does not touch the stored shipping id; only the token is read.
     */
    public Observable<NewAddressResponse> newAddressObservable(Context context, NewAddressRequest newAddressRequest) {
        String token = DBHelper.getAuthToken(context);
        Observable<NewAddressResponse> newAddressResponseObservable =
                mHomeStoreAPI.newAddressCreation(token, newAddressRequest).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread());
        return newAddressResponseObservable;
    }

    /**
     * Uses only the token, so it needs a token already stored through DBHelper.
     */
    public Observable<AfterLoginResponse> initAfterLoginObservable(Context context) {
        String token = DBHelper.getAuthToken(context);
        Observable<AfterLoginResponse> afterLoginResponseObservable =
                mHomeStoreAPI.initAfterLogin(token).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread());
        return afterLoginResponseObservable;
    }

    /**
     * Search sends the caller's SearchRequest with the token; no shipping id is added, unlike
     * product detail.
     */
    public Observable<SearchResponse> productsSearchResponseObservable(Context context, SearchRequest searchRequest) {
        String token = DBHelper.getAuthToken(context);
        Observable<SearchResponse> searchResponseObservable =
                mHomeStoreAPI.productsSearch(token, searchRequest).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread());
        return searchResponseObservable;
    }

    public Observable<ProductDetailResponse> productDetailResponseObservable(Context context, String variantId) {
        String token = DBHelper.getAuthToken(context);
        // The shipping address id also comes from DBHelper at call time, so product detail follows
        // the address selected at that moment rather than one passed by the caller.
        int shippingAddressId = DBHelper.getUserSelectedShippingId(context);
        Observable<ProductDetailResponse> productDetailResponseObservable =
                mHomeStoreAPI.productDetail(token, variantId, shippingAddressId).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread());
        return productDetailResponseObservable;
    }

    public Observable<CartResponse> cartResponseObservable(Context context) {
        String token = DBHelper.getAuthToken(context);
        // Cart is fetched for the stored shipping address, the same id checkout uses below.
        int shippingAddressId = DBHelper.getUserSelectedShippingId(context);
        Observable<CartResponse> cartResponseObservable =
                mHomeStoreAPI.cart(token, shippingAddressId).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread());
        return cartResponseObservable;
    }

    /**
     * Adding and removing cart items send only the token and the request; neither attaches the
     * stored shipping address id.
     */
    public Observable<AddItemToCartResponse> addItemToCartResponseObservable(Context context, AddItemToCartRequest addItemToCartRequest) {
        String token = DBHelper.getAuthToken(context);
        Observable<AddItemToCartResponse> addItemResponseObservable =
                mHomeStoreAPI.addItemToCart(token, addItemToCartRequest).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread());
        return addItemResponseObservable;
    }

    public Observable<RemoveCartItemResponse> removeCartItemResponseObservable(Context context, RemoveCartItemRequest removeCartItemRequest) {
        String token = DBHelper.getAuthToken(context);
        Observable<RemoveCartItemResponse> removeItemResponseObservable =
                mHomeStoreAPI.removeCartItem(token, removeCartItemRequest).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread());
        return removeItemResponseObservable;
    }

    public Observable<CheckoutResponse> checkoutResponseObservable(Context context) {
        String token = DBHelper.getAuthToken(context);
        // Checkout has no request body; the service gets only the token and the stored shipping
        // address id.
        int shippingAddressId = DBHelper.getUserSelectedShippingId(context);
        Observable<CheckoutResponse> checkoutResponseObservable =
                mHomeStoreAPI.checkout(token, shippingAddressId).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread());
        return checkoutResponseObservable;
    }

    /**
     * Placing an order returns CartOrderResponse, the same type as fetching one order's details by
     * number below.
     */
    public Observable<CartOrderResponse> placeOrderResponseObservable(Context context, PlaceOrderRequest placeOrderRequest) {
        String token = DBHelper.getAuthToken(context);
        Observable<CartOrderResponse> placeOrderResponseObservable =
                mHomeStoreAPI.placeOrder(token, placeOrderRequest).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread());
        return placeOrderResponseObservable;
    }

    public Observable<SubscribeItemResponse> subscribeItemResponseObservable(Context context, SubscribeItemRequest subscribeItemRequest) {
        String token = DBHelper.getAuthToken(context);
        Observable<SubscribeItemResponse> subscribeItemResponseObservable =
                mHomeStoreAPI.subscribeItem(token, subscribeItemRequest).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread());
        return subscribeItemResponseObservable;
    }

    /**
     * Sends the same request type as subscribeItemResponseObservable to a separate service method
     * and returns the same response type.
     */
    public Observable<SubscribeItemResponse> updateSubscribeItemResponseObservable(Context context, SubscribeItemRequest subscribeItemRequest) {
        String token = DBHelper.getAuthToken(context);
        Observable<SubscribeItemResponse> subscribeItemResponseObservable =
                mHomeStoreAPI.updateSubscribeItem(token, subscribeItemRequest).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread());
        return subscribeItemResponseObservable;
    }

    public Observable<AddressBookResponse> userAddressesResponseObservable(Context context) {
        String token = DBHelper.getAuthToken(context);
        Observable<AddressBookResponse> userAddressesResponseObservable =
                mHomeStoreAPI.userAddressBook(token).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread());
        return userAddressesResponseObservable;
    }

    /**
     * page and perPage are boxed Integers passed through unchanged, with no null or range check
     * here.
     */
    public Observable<CartOrderHistoryResponse> cartOrderHistoryResponseObservable(Context context, Integer page, Integer perPage) {
        String token = DBHelper.getAuthToken(context);
        Observable<CartOrderHistoryResponse> cartOrderHistoryResponseObservable =
                mHomeStoreAPI.cartOrderHistory(token, page, perPage).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread());
        return cartOrderHistoryResponseObservable;
    }

    /**
     * orderNumber is forwarded as given, with no null or empty check.
     */
    public Observable<CartOrderResponse> cartOrderResponseObservable(Context context, String orderNumber) {
        String token = DBHelper.getAuthToken(context);
        Observable<CartOrderResponse> cartOrderResponseObservable =
                mHomeStoreAPI.cartOrderDetails(token, orderNumber).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread());
        return cartOrderResponseObservable;
    }

    /**
     * Unlike the product and cart calls, the shipping address id comes from the caller rather than
     * from DBHelper, so a list can be fetched for any address id.
     */
    public Observable<SubscriptionItemListResponse> subscriptionItemListResponseObservable(Context context, int shippingAddressId, Integer page, Integer perPage) {
        String token = DBHelper.getAuthToken(context);
        Observable<SubscriptionItemListResponse> subscriptionItemListObservable =
                mHomeStoreAPI.subscriptionItemList(token, shippingAddressId, page, perPage).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread());
        return subscriptionItemListObservable;
    }

    public Observable<SubscriptionOrderHistoryResponse> subscriptionOrderHistoryResponseObservable(Context context, Integer page, Integer perPage) {
        String token = DBHelper.getAuthToken(context);
        Observable<SubscriptionOrderHistoryResponse> subscriptionOrderHistoryResponseObservable =
                mHomeStoreAPI.subscriptionOrderHistory(token, page, perPage).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread());
        return subscriptionOrderHistoryResponseObservable;
    }

    /**
     * Same shape as cartOrderResponseObservable, but for subscription orders.
     */
    public Observable<SubscriptionOrderResponse> subscriptionOrderResponseObservable(Context context, String orderNumber) {
        String token = DBHelper.getAuthToken(context);
        Observable<SubscriptionOrderResponse> subscriptionOrderResponseObservable =
                mHomeStoreAPI.subscriptionOrderDetails(token, orderNumber).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread());
        return subscriptionOrderResponseObservable;
    }

    /**
     * Toggling a subscription item's status sends only the token and the request; the item list is
     * not refetched, so callers reload it if they show it.
     */
    public Observable<SubscriptionItemToggleStatusResponse> subscriptionItemToggleStatusObservable(Context context, SubscriptionItemToggleStatusRequest subscriptionItemToggleStatusRequest) {
        String token = DBHelper.getAuthToken(context);
        Observable<SubscriptionItemToggleStatusResponse> toggleStatusResponseObservable =
                mHomeStoreAPI.toggleStatusSubscriptionItem(token, subscriptionItemToggleStatusRequest).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread());
        return toggleStatusResponseObservable;
    }

    /**
     * No token is read, so no Context is needed and the call can be made before login.
     */
    public Observable<GeneralResponse> requestChangePasswordObservable(String emailId) {
        Observable<GeneralResponse> requestChangePasswordObservable =
                mHomeStoreAPI.requestChangePassword(emailId).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread());
        return requestChangePasswordObservable;
    }

    /**
     * Also reads no token; only the request object is sent.
     */
    public Observable<GeneralResponse> changePasswordObservable(ChangePasswordRequest changePasswordRequest) {
        Observable<GeneralResponse> changePasswordObservable =
                mHomeStoreAPI.changePassword(changePasswordRequest).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread());
        return changePasswordObservable;
    }

    /**
     * type and page are forwarded as given; page is a boxed Integer with no range check here.
     */
    public Observable<WalletHistoryResponse> wallet_history(Context context, String type, Integer page) {
        String token = DBHelper.getAuthToken(context);
        Observable<WalletHistoryResponse> walletHistoryObservable =
                mHomeStoreAPI.wallet_history(token, type, page).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread());
        return walletHistoryObservable;
    }

    /**
     * Takes the shipping address id from the caller, like subscriptionItemListResponseObservable,
     * instead of reading the stored one.
     */
    public Observable<CategoryListResponse> categoryListObservable(Context context, Integer shipping_address_id) {
        String token = DBHelper.getAuthToken(context);
        Observable<CategoryListResponse> categoryListObservable =
                mHomeStoreAPI.category_list(token, shipping_address_id).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread());
        return categoryListObservable;
    }
}
