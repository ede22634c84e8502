package com.dorlavik.consumerapp.network.responses.subscription_order;

/**
 * One line of a subscription order.
 */
public class OrderItem extends com.dorlavik.consumerapp.network.responses.cart_order.placed_order.OrderItem {
}
