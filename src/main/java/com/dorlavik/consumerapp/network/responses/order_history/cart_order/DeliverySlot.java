package com.dorlavik.consumerapp.network.responses.order_history.cart_order;

/**
 * Delivery slot of an order in the history.
 */
public class DeliverySlot extends com.dorlavik.consumerapp.network.responses.subscription_order.DeliverySlot {
}
