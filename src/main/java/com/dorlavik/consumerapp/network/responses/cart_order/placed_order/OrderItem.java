package com.dorlavik.consumerapp.network.responses.cart_order.placed_order;

/**
 * One line of a cart order; the same fields as a subscription order's line, so a subscription
 * order's Data can hold these too.
 */
public class OrderItem extends com.dorlavik.consumerapp.network.responses.subscription_order.OrderItem {
}
