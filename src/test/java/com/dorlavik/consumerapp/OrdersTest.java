/*
 * End-to-end tests of order history, order details and subscriptions against the local
 * HomeStoreServer. Most tests sign a fresh user up with signedUpHome and then seed orders or
 * subscriptions with direct POSTs. Those POSTs use the token and shipping id DBHelper stored for
 * that user, after which the test opens screens and checks what they show. Two tests bind adapters
 * directly to Gson-parsed items to check row binding on its own. Several wrap single actions in
 * offline to check that a screen reports a failed request and stays usable.
 */
package com.dorlavik.consumerapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlavik.consumerapp.adapters.CartOrderHistoryAdapter;
import com.dorlavik.consumerapp.adapters.SubscriptionListAdapter;
import com.dorlavik.consumerapp.db.DBHelper;
import com.dorlavik.consumerapp.network.responses.order_history.cart_order.Order;
import com.dorlavik.consumerapp.network.responses.subscription.subscription_list.SubscriptionItem;
import com.dorlavik.consumerapp.views.activities.CartOrderDetailsActivity;
import com.dorlavik.consumerapp.views.activities.MyOrdersActivity;
import com.dorlavik.consumerapp.views.activities.ProductActivity;
import com.dorlavik.consumerapp.views.activities.SubscribeActivity;
import com.dorlavik.consumerapp.views.activities.SubscriptionListActivity;
import com.dorlavik.consumerapp.views.activities.SubscriptionOrderDetailsActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.LocalDate;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class OrdersTest extends AppTestSupport {

    /**
     * token() and address() read through this context on every call, so they always reflect the
     * user who signed up most recently.
     */
    private final Context mContext = RuntimeEnvironment.getApplication();

    private String token() {
        return DBHelper.getAuthToken(mContext);
    }

    private int address() {
        return DBHelper.getUserSelectedShippingId(mContext);
    }

    /**
     * Places an order for one unit: the variant is first added to the cart, then the order is
     * placed as COD with slot code M on tomorrow's date. LocalDate.toString gives the ISO form
     * yyyy-MM-dd.
     */
    private void serverOrder(String variantId) {
        serverCartItem(variantId, 1);
        post("api/place_order", "{\"shipping_address_id\":" + address() + ",\"payment_method_code\":\"COD\","
                + "\"delivery_slot\":{\"slot_code\":\"M\",\"date\":\"" + LocalDate.now().plusDays(1) + "\"}}", token());
    }

    /**
     * times is raw JSON inserted unquoted as subscription_time, for example {"DAILY":["M"]}. The
     * variant is always 101.
     */
    private void serverSubscription(String times, int quantity) {
        post("api/subscriptions/add_item", "{\"shipping_address_id\":" + address() + ",\"variant_id\":\"101\",\"quantity\":"
                + quantity + ",\"subscription_time\":" + times + "}", token());
    }

    private static RecyclerView list(MyOrdersActivity orders, int id) {
        // The list view can be absent right after launch, or until its tab is selected, so this
        // waits until findViewById finds it.
        waitUntil(() -> orders.findViewById(id) != null);
        return orders.findViewById(id);
    }

    /**
     * A row-scoped overload beside the inherited text(Activity, int), for views inside a list
     * item.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void myOrdersListsBothKindsAndOpensTheirDetails() {
        signedUpHome(newEmail(), null);
        serverOrder("101");
        serverSubscription("{\"DAILY\":[\"M\"]}", 2);
        // Launched after seeding, so the first load already holds the order and the subscription.
        MyOrdersActivity orders = launch(MyOrdersActivity.class);
        TabLayout tabs = orders.findViewById(R.id.my_orders_tab_layout);
        assertEquals("Cart Orders", tabs.getTabAt(0).getText().toString());
        assertEquals("Subscription Orders", tabs.getTabAt(1).getText().toString());

        // A new user with one seeded order has exactly one cart-order row.
        View cartOrder = row(list(orders, R.id.cart_order_history_recycler_view), 1, 0);
        // Kept so the details screen can be matched to this order.
        String number = text(cartOrder, R.id.cart_order_history_order_number);
        assertEquals("Placed", text(cartOrder, R.id.cart_order_history_order_status));
        assertEquals("1", text(cartOrder, R.id.cart_order_history_no_of_items));
        // Pending means the actual price is not yet calculated, which is why the approximate-total
        // layout is the one shown.
        assertEquals("Pending", text(cartOrder, R.id.cart_order_history_is_actual_price_calculated));
        // One unit at ₹ 28.00. The subscription below, with quantity 2, shows ₹ 56.00.
        assertEquals("₹ 28.00", text(cartOrder, R.id.cart_order_history_approx_total));
        assertTrue(shown(cartOrder.findViewById(R.id.cart_order_history_approx_total_layout)));
        // Only the end is fixed: the slot text for code M, then the same ISO date serverOrder
        // sent. The day prefix is left unchecked.
        assertTrue(text(cartOrder, R.id.cart_order_history_delivery_slot).endsWith(" - 7 AM - 9 AM (" + LocalDate.now().plusDays(1) + ")"));
        cartOrder.performClick();
        // The row click starts the details screen from MyOrdersActivity, so the started intent is
        // taken from orders.
        CartOrderDetailsActivity details = follow(orders, CartOrderDetailsActivity.class);
        // Waiting for the order number confirms that the details reply for this order has arrived
        // before the other fields are checked.
        waitUntil(() -> text(details, R.id.order_received_order_number).equals(number));
        assertEquals("Approx. total", text(details, R.id.order_total_label));
        assertEquals("₹ 28.00", text(details, R.id.order_total));
        assertEquals("7 AM - 9 AM", text(details, R.id.order_received_delivery_slot));
        assertEquals("Cash on delivery", text(details, R.id.order_received_payment_mode));
        assertEquals("12 Hill Road\nBandra West\nMumbai - 400050", text(details, R.id.delivery_address));
        View item = row(details.findViewById(R.id.order_received_items_recycler_view), 1, 0);
        assertEquals("Toned Milk 500 ml", text(item, R.id.item_title));

        // Selecting the second tab is what brings the subscription list on screen, so list() waits
        // for its view.
        tabs.getTabAt(1).select();
        RecyclerView subscriptionOrders = list(orders, R.id.subscription_order_history_recycler_view);
        waitUntil(() -> subscriptionOrders.getAdapter().getItemCount() == 1);
        View subscriptionOrder = row(subscriptionOrders, 1, 0);
        assertEquals("Scheduled", text(subscriptionOrder, R.id.subscription_order_history_order_status));
        // Quantity 2 at ₹ 28.00 each gives ₹ 56.00.
        assertEquals("₹ 56.00", text(subscriptionOrder, R.id.subscription_order_history_approx_total));
        subscriptionOrder.performClick();
        SubscriptionOrderDetailsActivity subscription = follow(orders, SubscriptionOrderDetailsActivity.class);
        waitUntil(() -> text(subscription, R.id.order_total).equals("₹ 56.00"));
        // The item row shows the subscribed quantity, 2.
        assertEquals("2", text(row(subscription.findViewById(R.id.order_received_items_recycler_view), 1, 0), R.id.item_ordered_quantity));
    }

    @Test
    public void orderScreensReportANetworkFailure() {
        signedUpHome(newEmail(), null);
        // The wait runs inside offline, so the subscription list exists before the hook is
        // removed. The assertion then checks the error toast and the dismissed loader.
        offline(() -> {
            MyOrdersActivity orders = launch(MyOrdersActivity.class);
            waitUntil(() -> orders.findViewById(R.id.subscription_order_history_recycler_view) != null);
        });
        assertNetworkErrorShown();
        // Every call fails while offline, so the order number HS1 is never looked up.
        offline(() -> launch(CartOrderDetailsActivity.class, new Intent(mContext, CartOrderDetailsActivity.class).putExtra("ORDER_NUMBER", "HS1")));
        assertNetworkErrorShown();
        offline(() -> launch(SubscriptionOrderDetailsActivity.class, new Intent(mContext, SubscriptionOrderDetailsActivity.class).putExtra("ORDER_NUMBER", "HS1")));
        assertNetworkErrorShown();
        offline(() -> launch(SubscriptionListActivity.class));
        assertNetworkErrorShown();
    }

    @Test
    public void recycledOrderRowShowsOnlyItsOwnTotal() {
        // A template for two orders that differ only in number and in is_actual_price_calculated:
        // HS1 is true and HS2 is false.
        String order = "{\"number\":\"HS%d\",\"order_items_count\":1,\"is_actual_price_calculated\":%b,\"actual_total\":\"₹ 30.00\","
                + "\"approximate_total\":\"₹ 28.00\",\"delivery_slot\":{\"day\":\"Monday\",\"slot\":\"7 AM - 9 AM\"}}";
        CartOrderHistoryAdapter adapter = new CartOrderHistoryAdapter(mContext, Arrays.asList(
                new Gson().fromJson(String.format(order, 1, true), Order.class), new Gson().fromJson(String.format(order, 2, false), Order.class)));
        // The FrameLayout parent only supplies layout params for inflation. View type 0 is used.
        CartOrderHistoryAdapter.OrderSummaryViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(mContext), 0);
        // Binding position 0 and then position 1 into the same holder mimics recycling. The second
        // bind has to undo the visibility set by the first, leaving only the approximate layout
        // shown for the uncalculated order.
        adapter.onBindViewHolder(holder, 0);
        adapter.onBindViewHolder(holder, 1);
        assertTrue(shown(holder.itemView.findViewById(R.id.cart_order_history_approx_total_layout)));
        assertFalse(shown(holder.itemView.findViewById(R.id.cart_order_history_actual_total_layout)));
    }

    @Test
    public void unknownOrderShowsTheServersMessageAndCloses() {
        signedUpHome(newEmail(), null);
        // A new user has no order HS99999, so the screen shows the server's error message and
        // finishes.
        CartOrderDetailsActivity details = launch(CartOrderDetailsActivity.class,
                new Intent(mContext, CartOrderDetailsActivity.class).putExtra("ORDER_NUMBER", "HS99999"));
        waitForToast("Order HS99999 not found");
        assertTrue(details.isFinishing());
    }

    @Test
    public void historiesShowTheirEmptyMessageAndAppendTheNextPage() {
        signedUpHome(newEmail(), null);
        MyOrdersActivity empty = launch(MyOrdersActivity.class);
        // A brand-new user has no orders. This first wait also confirms the views exist before the
        // subscription message is checked.
        waitUntil(() -> empty.findViewById(R.id.message_no_cart_orders) != null && shown(empty.findViewById(R.id.message_no_cart_orders)));
        waitUntil(() -> shown(empty.findViewById(R.id.message_no_subscription_orders)));

        // Sixteen orders is one more than the first page of 15, so the sixteenth row proves the
        // next page was requested and appended.
        for (int i = 0; i < 16; i++) {
            serverOrder("201");
        }
        MyOrdersActivity orders = launch(MyOrdersActivity.class);
        RecyclerView list = list(orders, R.id.cart_order_history_recycler_view);
        waitUntil(() -> list.getAdapter().getItemCount() == 15);
        // Scrolling to the last row of page 1 makes the list load page 2, which adds the remaining
        // order.
        list.scrollToPosition(14);
        waitUntil(() -> list.getAdapter().getItemCount() == 16);
    }

    private static CheckBox slot(SubscribeActivity subscribe, String tag) {
        // Slot checkboxes are tagged DAY:CODE inside the times layout. findViewWithTag returns
        // null for an unknown tag, so a wrong tag makes the caller throw NullPointerException.
        return subscribe.findViewById(R.id.layout_subscription_times).findViewWithTag(tag);
    }

    @Test
    public void subscribeAppliesTheDailyRuleRefusesNoSlotAndSubscribes() {
        signedUpHome(newEmail(), null);
        ProductActivity product = launch(ProductActivity.class, new Intent(mContext, ProductActivity.class).putExtra("VARIANT_ID", "101"));
        // Waits until the product has loaded before tapping subscribe.
        waitUntil(() -> text(product, R.id.product_detail_title).equals("Toned Milk 500 ml"));
        tap(product, R.id.button_subscribe);
        SubscribeActivity subscribe = follow(product, SubscribeActivity.class);
        assertEquals("Toned Milk 500 ml", text(subscribe, R.id.subscription_product_title));
        // Arriving from the product screen, the quantity starts at 1.
        assertEquals("1", text(subscribe, R.id.subscription_quantity));

        // No slot is checked yet, so the screen refuses with a toast.
        tap(subscribe, R.id.action_subscribe);
        assertEquals("Please select at least one delivery slot", lastToast());

        // Checking MONDAY:M and then DAILY:M shows the daily rule: the same slot on each weekday
        // is unchecked and disabled, while the other weekday slots stay enabled.
        slot(subscribe, "MONDAY:M").performClick();
        slot(subscribe, "DAILY:M").performClick();
        for (String day : Arrays.asList("MONDAY", "WEDNESDAY", "FRIDAY")) {
            assertFalse(slot(subscribe, day + ":M").isChecked());
            assertFalse(slot(subscribe, day + ":M").isEnabled());
            assertTrue(slot(subscribe, day + ":E").isEnabled());
        }
        // Unchecking DAILY:M re-enables the weekday M slots but does not restore MONDAY:M's
        // earlier check.
        slot(subscribe, "DAILY:M").performClick();
        assertTrue(slot(subscribe, "MONDAY:M").isEnabled());
        assertFalse(slot(subscribe, "MONDAY:M").isChecked());

        // Final choice: DAILY:M plus FRIDAY:E.
        slot(subscribe, "DAILY:M").performClick();
        slot(subscribe, "FRIDAY:E").performClick();
        // A submit that fails offline shows the error and leaves the screen open, so the same
        // selection can be sent again below.
        offline(() -> tap(subscribe, R.id.action_subscribe));
        assertNetworkErrorShown();
        assertFalse(subscribe.isFinishing());
        tap(subscribe, R.id.action_subscribe);
        waitForToast("Your subscription has been added");
        assertTrue(subscribe.isFinishing());

        SubscriptionListActivity subscriptions = launch(SubscriptionListActivity.class);
        View card = row(subscriptions.findViewById(R.id.subscription_list_recycler_view), 1, 0);
        // Both chosen days appear in the card's days text.
        assertTrue(text(card, R.id.subscription_item_subscription_days).contains("DAILY"));
        assertTrue(text(card, R.id.subscription_item_subscription_days).contains("FRIDAY"));
    }

    @Test
    public void subscriptionsAreListedToggledAfterConfirmingAndEdited() {
        signedUpHome(newEmail(), null);
        // Kept as a controller so this same activity can later be taken through pause, stop,
        // restart and resume.
        ActivityController<SubscriptionListActivity> none = Robolectric.buildActivity(SubscriptionListActivity.class).setup();
        View empty = none.get().findViewById(R.id.message_no_subscription_items);
        waitUntil(() -> shown(empty));

        // Seeds quantity 2 with DAILY:M and MONDAY:E, used again on the edit screen below.
        serverSubscription("{\"DAILY\":[\"M\"],\"MONDAY\":[\"E\"]}", 2);
        // Coming back to the screen reloads it: the new item shows and the empty message goes.
        none.pause().stop().restart().resume();
        row(none.get().findViewById(R.id.subscription_list_recycler_view), 1, 0);
        // empty is the view from the first load. After the reload it is hidden.
        assertFalse(shown(empty));

        SubscriptionListActivity subscriptions = launch(SubscriptionListActivity.class);
        RecyclerView list = subscriptions.findViewById(R.id.subscription_list_recycler_view);
        View card = row(list, 1, 0);
        assertEquals("Toned Milk 500 ml", text(card, R.id.subscription_item_product_title));
        assertEquals("2", text(card, R.id.subscription_item_quantity));
        // The card shows the per-unit last selling price, ₹ 28.00, not quantity times price.
        assertEquals("₹ 28.00", text(card, R.id.subscription_item_last_selling_price));
        assertEquals("Active", text(card, R.id.subscription_item_status));
        assertTrue(shown(card.findViewById(R.id.subscription_item_next_delivery_layout)));

        // The toggle first asks for confirmation. Only the dialog's positive button, clicked while
        // offline, sends the request.
        card.findViewById(R.id.subscription_item_toggle_status).performClick();
        offline(() -> {
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Idling inside offline delivers the scheduled error before the hook is removed.
            shadowOf(Looper.getMainLooper()).idle();
        });
        assertNetworkErrorShown();
        // A failed toggle leaves the shown status unchanged.
        assertEquals("Active", text(card, R.id.subscription_item_status));

        card.findViewById(R.id.subscription_item_toggle_status).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to Inactivate this subscription?",
                ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Looks up the holder at position 0 on every poll, because a rebind can attach a different
        // view.
        waitUntil(() -> text(list.findViewHolderForAdapterPosition(0).itemView, R.id.subscription_item_status).equals("Inactive"));
        // The card is bound again (as after scrolling away and back) and keeps the new status.
        list.getAdapter().notifyItemChanged(0);
        // Passing after a rebind shows that the new status comes from the bound item data, not
        // from a one-off change to the view.
        View rebound = row(list, 1, 0);
        assertEquals("Inactive", text(rebound, R.id.subscription_item_status));
        // Inactive is shown in R.color.red, the button offers Activate, and the next-delivery
        // section is hidden.
        assertEquals(subscriptions.getResources().getColor(R.color.red), ((TextView) rebound.findViewById(R.id.subscription_item_status)).getCurrentTextColor());
        assertEquals("Activate", text(rebound, R.id.subscription_item_toggle_status));
        assertFalse(shown(rebound.findViewById(R.id.subscription_item_next_delivery_layout)));

        // Edit opens SubscribeActivity with the saved subscription: DAILY:M is checked, so
        // MONDAY:M is disabled, MONDAY:E is checked, and the button reads Update.
        rebound.findViewById(R.id.subscription_item_action_edit).performClick();
        SubscribeActivity edit = follow(subscriptions, SubscribeActivity.class);
        assertEquals("2", text(edit, R.id.subscription_input_quantity));
        assertEquals("Update", text(edit, R.id.action_subscribe));
        assertTrue(slot(edit, "DAILY:M").isChecked());
        assertFalse(slot(edit, "MONDAY:M").isEnabled());
        assertTrue(slot(edit, "MONDAY:E").isChecked());
        // Quantity goes from 2 to 3 and MONDAY:E is unchecked, leaving only DAILY.
        tap(edit, R.id.subscription_quantity_plus);
        slot(edit, "MONDAY:E").performClick();
        tap(edit, R.id.action_subscribe);
        waitForToast("Your subscription has been updated");

        SubscriptionListActivity updated = launch(SubscriptionListActivity.class);
        View updatedCard = row(updated.findViewById(R.id.subscription_list_recycler_view), 1, 0);
        assertEquals("3", text(updatedCard, R.id.subscription_item_quantity));
        assertEquals("DAILY", text(updatedCard, R.id.subscription_item_subscription_days));
    }

    @Test
    public void editQuantityStaysWithinOneToTen() {
        signedUpHome(newEmail(), null);
        // A minimal subscription item with quantity 1, passed as the SUBSCRIPTION_ITEM_DETAILS
        // extra together with IS_EDIT.
        String item = "{\"variant_id\":\"101\",\"quantity\":1,\"title\":\"Toned Milk 500 ml\",\"status\":\"active\",\"subscribed_time\":{\"DAILY\":[\"M\"]},"
                + "\"subscription_times\":[{\"day\":\"DAILY\",\"slots\":[{\"code\":\"M\",\"name\":\"7 AM - 9 AM\"}]}]}";
        SubscribeActivity edit = launch(SubscribeActivity.class, new Intent(mContext, SubscribeActivity.class)
                .putExtra("IS_EDIT", true).putExtra("SUBSCRIPTION_ITEM_DETAILS", item));
        // Minus at 1 leaves 1. Nine pluses reach 10, and a tenth plus is refused with a toast
        // while the value stays 10.
        tap(edit, R.id.subscription_quantity_minus);
        assertEquals("1", text(edit, R.id.subscription_input_quantity));
        for (int i = 0; i < 9; i++) {
            tap(edit, R.id.subscription_quantity_plus);
        }
        tap(edit, R.id.subscription_quantity_plus);
        assertEquals("10", text(edit, R.id.subscription_input_quantity));
        assertEquals("You can add max 10 quantities", lastToast());
    }

    @Test
    public void pendingApprovalCardIsOrangeWithoutToggle() {
        // Launched only to serve as a context and a source of resources for the adapter.
        SubscriptionListActivity activity = launch(SubscriptionListActivity.class);
        // Only status and an empty subscribed_time are set, so binding has to cope with every
        // other field missing.
        SubscriptionItem item = new Gson().fromJson("{\"status\":\"pending_approval\",\"subscribed_time\":{}}", SubscriptionItem.class);
        SubscriptionListAdapter adapter = new SubscriptionListAdapter(activity, Arrays.asList(item));
        SubscriptionListAdapter.SubscriptionItemViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(holder, 0);
        TextView status = holder.itemView.findViewById(R.id.subscription_item_status);
        assertEquals("Pending approval", status.getText().toString());
        // pending_approval is shown in R.color.orange, and the toggle button is hidden.
        assertEquals(activity.getResources().getColor(R.color.orange), status.getCurrentTextColor());
        assertFalse(shown(holder.itemView.findViewById(R.id.subscription_item_toggle_status)));
    }
}
