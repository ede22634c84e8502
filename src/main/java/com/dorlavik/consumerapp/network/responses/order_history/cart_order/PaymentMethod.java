package com.dorlavik.consumerapp.network.responses.order_history.cart_order;

/**
 * Payment method of an order in the history.
 */
public class PaymentMethod extends com.dorlavik.consumerapp.network.responses.checkout.PaymentMethod {
}
