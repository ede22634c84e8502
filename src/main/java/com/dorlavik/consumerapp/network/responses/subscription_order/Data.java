package com.dorlavik.consumerapp.network.responses.subscription_order;

/**
 * A subscription order: the same fields as a cart order.
 */
public class Data extends com.dorlavik.consumerapp.network.responses.cart_order.placed_order.Data {
}
