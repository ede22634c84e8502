/*
 * Declares the app's HTTP endpoints for Retrofit, which generates the implementation. Each method
 * returns an RxJava 1 Observable that sends the request when subscribed and emits the parsed
 * response. Login, sign-up and both password calls carry no token. Every other call sends the
 * given token unchanged as the Authorization header, so any scheme prefix must already be in that
 * string. Most store calls are scoped to a shipping address id, passed as a query, path or body
 * field, so cart, checkout, category and subscription data need an address id first.
 */
package com.dorlavik.consumerapp.network.api;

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

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Paging parameters are boxed Integer, so passing null drops them from the URL. The primitive int
 * shipping_address_id values can't be null and are always sent, including 0.
 */
public interface HomeStoreRestAPI {

    // auth
    @POST("api/users/login")
    Observable<LoginResponse> login(@Body LoginRequest body);

    /**
     * Returns the same LoginResponse type as login, so both results can be handled by one response
     * model.
     */
    @POST("api/users/sign_up")
    Observable<LoginResponse> sign_up(@Body SignUpRequest body);

    /**
     * Sends the email as a URL query parameter on a POST with no declared body. The reply is only
     * a GeneralResponse.
     */
    @POST("api/users/request_change_password")
    Observable<GeneralResponse> requestChangePassword(@Query("email") String email);

    /**
     * Unlike requestChangePassword, carries its data in a ChangePasswordRequest body rather than
     * the query string.
     */
    @POST("api/users/verify_and_set_new_password")
    Observable<GeneralResponse> changePassword(@Body ChangePasswordRequest body);

    // address
    @POST("api/addresses")
    Observable<NewAddressResponse> newAddressCreation(@Header("Authorization") String authToken,
                                                      @Body NewAddressRequest newAddressRequest);

    // GET /api/addresses get all address
    @GET("api/addresses")
    Observable<AddressBookResponse> userAddressBook(@Header("Authorization") String authToken);

    // init
    @POST("api/init/after_login")
    Observable<AfterLoginResponse> initAfterLogin(@Header("Authorization") String authToken);

    // products
    @GET("api/app_home/categories")
    Observable<CategoryListResponse> category_list(@Header("Authorization") String authToken,
                                                   @Query("shipping_address_id") int shipping_address_id);

    /**
     * variant_id fills the {variant_id} path segment, which Retrofit URL-encodes by default. The
     * shipping address id goes in the query string.
     */
    @GET("api/products/{variant_id}")
    Observable<ProductDetailResponse> productDetail(@Header("Authorization") String authToken,
                                                    @Path("variant_id") String variant_id,
                                                    @Query("shipping_address_id") int shipping_address_id);

    /**
     * Search criteria travel in a POST body rather than query parameters, so the SearchRequest
     * fields define what is sent.
     */
    @POST("api/products/search")
    Observable<SearchResponse> productsSearch(@Header("Authorization") String authToken,
                                              @Body SearchRequest searchRequest);

    /**
     * Takes both the token and a ServiceabilityRequest body. The body's fields decide what the
     * server checks.
     */
    @POST("api/check_serviceability")
    Observable<ServiceabilityResponse> serviceability(@Header("Authorization") String authToken, @Body ServiceabilityRequest serviceabilityRequest);

    // cart
    @GET("api/cart")
    Observable<CartResponse> cart(@Header("Authorization") String authToken,
                                  @Query("shipping_address_id") int shipping_address_id);

    /**
     * Adding and removing items use cart_orders paths, while the cart itself is read from
     * api/cart. Here the shipping address id is inside the request body.
     */
    @POST("api/cart_orders/add_item")
    Observable<AddItemToCartResponse> addItemToCart(@Header("Authorization") String authToken,
                                                  @Body AddItemToCartRequest addItemToCartRequest);

    /**
     * Identifies the item by variant and shipping address, both carried in RemoveCartItemRequest.
     */
    @POST("api/cart_orders/remove_item")
    Observable<RemoveCartItemResponse> removeCartItem(@Header("Authorization") String authToken,
                                                 @Body RemoveCartItemRequest removeCartItemRequest);

    // checkout :: cart to checkout
    // GET /api/checkout
    @GET("api/checkout")
    Observable<CheckoutResponse> checkout(@Header("Authorization") String authToken, @Query("shipping_address_id") int shipping_address_id);

    // place order :: checkout to placed order
    @POST("api/place_order")
    Observable<CartOrderResponse> placeOrder(@Header("Authorization") String authToken, @Body PlaceOrderRequest placeOrderRequest);

    // orders
    @GET("api/cart_orders/history")
    Observable<CartOrderHistoryResponse> cartOrderHistory(@Header("Authorization") String authToken,
                                                                  @Query("page") Integer page,
                                                                  @Query("per_page") Integer per_page);

    // Cart order related
    // GET api/cart_orders/:number  orders/order_number
    @GET("api/cart_orders/{number}")
    Observable<CartOrderResponse> cartOrderDetails(@Header("Authorization") String authToken,
                                                    @Path("number") String orderNumber);


    // wallet
    @GET("api/wallet/history")
    Observable<WalletHistoryResponse> wallet_history(@Header("Authorization") String authToken,
                                                     @Query("type") String type,
                                                     @Query("page") Integer page);

    // subscription orders
    @GET("api/subscription_orders/history")
    Observable<SubscriptionOrderHistoryResponse> subscriptionOrderHistory(
            @Header("Authorization") String authToken, @Query("page") Integer page, @Query("per_page") Integer per_page);


    /**
     * orderCode fills the {number} path segment, following the same pattern as cartOrderDetails
     * but under subscription_orders.
     */
    @GET("api/subscription_orders/{number}")
    Observable<SubscriptionOrderResponse> subscriptionOrderDetails(
            @Header("Authorization") String authToken, @Path("number") String orderCode);

    // subscriptions
    @POST("api/subscriptions/add_item")
    Observable<SubscribeItemResponse> subscribeItem(@Header("Authorization") String authToken, @Body SubscribeItemRequest subscribeItemRequest);

    /**
     * Reuses the request and response types of subscribeItem. Only the endpoint path differs.
     */
    @POST("api/subscriptions/update_item")
    Observable<SubscribeItemResponse> updateSubscribeItem(@Header("Authorization") String authToken, @Body SubscribeItemRequest subscribeItemRequest);

    /**
     * Here the shipping address id is a path segment, unlike the query parameter used by cart,
     * checkout and categories. A null page or perPage leaves that parameter out.
     */
    @GET("api/subscriptions/{shipping_address_id}/items")
    Observable<SubscriptionItemListResponse> subscriptionItemList(@Header("Authorization") String authToken,
                                                                  @Path("shipping_address_id") int shipping_address_id,
                                                                  @Query("page") Integer page,
                                                                  @Query("per_page") Integer perPage);

    /**
     * The item and its target status come entirely from the SubscriptionItemToggleStatusRequest
     * body.
     */
    @POST("api/subscriptions/toggle_status")
    Observable<SubscriptionItemToggleStatusResponse> toggleStatusSubscriptionItem(@Header("Authorization") String authToken,
                                                                                  @Body SubscriptionItemToggleStatusRequest subscriptionItemToggleStatusRequest);
}
