/*
 * Tests of the shopping flow against the local HomeStoreServer: home, navigation drawer, search
 * with paging, product details, cart, checkout and the wallet payment rule. Each test signs a new
 * user up with signedUpHome and seeds cart items with serverCartItem where needed. It then drives
 * the screens and compares their text with the server data and with DBHelper's stored cart state.
 * searchFromToolbar returns the ACTION_SEARCH intent, so a test can launch a search or pass it to
 * an existing SearchActivity through newIntent. offline wraps single launches and taps to check
 * each screen's network-error path.
 */
package com.dorlavik.consumerapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dorlavik.consumerapp.db.DBHelper;
import com.dorlavik.consumerapp.network.product_detail.Product;
import com.dorlavik.consumerapp.views.activities.AddressBookActivity;
import com.dorlavik.consumerapp.views.activities.CartActivity;
import com.dorlavik.consumerapp.views.activities.CheckoutActivity;
import com.dorlavik.consumerapp.views.activities.ContactUsActivity;
import com.dorlavik.consumerapp.views.activities.HomeActivity;
import com.dorlavik.consumerapp.views.activities.MyOrdersActivity;
import com.dorlavik.consumerapp.views.activities.OrderReceivedActivity;
import com.dorlavik.consumerapp.views.activities.ProductActivity;
import com.dorlavik.consumerapp.views.activities.ProfileActivity;
import com.dorlavik.consumerapp.views.activities.ReferralActivity;
import com.dorlavik.consumerapp.views.activities.SearchActivity;
import com.dorlavik.consumerapp.views.activities.SubscribeActivity;
import com.dorlavik.consumerapp.views.activities.SubscriptionListActivity;
import com.dorlavik.consumerapp.views.activities.WalletActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ShoppingTest extends AppTestSupport {

    private final Context mContext = RuntimeEnvironment.getApplication();

    /** Types a query into the toolbar's search option and submits it. */
    static Intent searchFromToolbar(Activity activity, String query) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The toolbar menu may not be inflated right after setup, so this waits for the search
        // item before expanding it.
        waitUntil(() -> toolbar.getMenu().findItem(R.id.action_search) != null);
        MenuItem item = toolbar.getMenu().findItem(R.id.action_search);
        item.expandActionView();
        ((SearchView) item.getActionView()).setQuery(query, true);
        Intent intent = startedBy(activity);
        assertEquals(Intent.ACTION_SEARCH, intent.getAction());
        assertEquals(query, intent.getStringExtra(SearchManager.QUERY));
        return intent;
    }

    @Test
    public void homeShowsCategoriesCartAndEarliestSlotAndOpensSearchAndCart() {
        signedUpHome(newEmail(), null);
        // A second HomeActivity built through a controller, so it can be paused and resumed later.
        // The Home returned by signedUpHome is not used.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        GridView grid = home.findViewById(R.id.grid_category);
        // The server data has three categories, the second of which is Fruits.
        waitUntil(() -> grid.getChildCount() == 3);
        assertEquals("Fruits", ((TextView) grid.getChildAt(1).findViewById(R.id.category_name)).getText().toString());
        assertEquals("0", text(home, R.id.number_of_items));
        assertEquals("₹ 0", text(home, R.id.cart_total));
        // The slot text comes from DBHelper, filled during sign-up, so only the prefix and the
        // join are checked.
        assertEquals("Earliest delivery: " + DBHelper.getEarliestDeliverySlot(mContext), text(home, R.id.top_message));

        // Tapping Fruits opens a search of that category holding four products, with Banana 6 pcs
        // first.
        grid.getChildAt(1).performClick();
        SearchActivity fruits = follow(home, SearchActivity.class);
        RecyclerView list = fruits.findViewById(R.id.product_search_recycler_view);
        assertEquals("Banana 6 pcs", ((TextView) row(list, 4, 0).findViewById(R.id.product_search_item_title)).getText().toString());

        // The id is spelled action_veiw_all_products in the resources.
        tap(home, R.id.action_veiw_all_products);
        follow(home, SearchActivity.class);
        tap(home, R.id.view_cart);
        follow(home, CartActivity.class);

        // Writes the cart summary straight into DBHelper. After pause and resume the screen shows
        // 1 item and ₹ 56.00 from it.
        DBHelper.updateCartDetails(mContext, "₹ 56.00", 1);
        controller.pause().resume().postResume();
        assertEquals("1", text(home, R.id.number_of_items));
        assertEquals("₹ 56.00", text(home, R.id.cart_total));
    }

    @Test
    public void navigationDrawerReachesEveryScreen() {
        HomeActivity home = (HomeActivity) signedUpHome(newEmail(), null);
        NavigationView drawer = home.findViewById(R.id.navigation_view);
        // The drawer items in menu order, each paired with the screen it starts. The size check
        // keeps this array in step with the menu.
        Class<?>[] screens = {HomeActivity.class, CartActivity.class, MyOrdersActivity.class, SubscriptionListActivity.class,
                WalletActivity.class, AddressBookActivity.class, ProfileActivity.class, ContactUsActivity.class, ReferralActivity.class};
        assertEquals(screens.length, drawer.getMenu().size());
        for (int i = 0; i < screens.length; i++) {
            // performIdentifierAction runs the item's handler as a tap would. startedBy removes
            // each started intent, so the next iteration reads the next one, including Home
            // starting itself.
            drawer.getMenu().performIdentifierAction(drawer.getMenu().getItem(i).getItemId(), 0);
            assertEquals(screens[i].getName(), startedBy(home).getComponent().getClassName());
        }
    }

    @Test
    public void searchListsPagesAndOpensTheProduct() {
        Activity home = signedUpHome(newEmail(), null);
        // The query is sent in capitals and still matches three bread products.
        SearchActivity search = launch(SearchActivity.class, searchFromToolbar(home, "BREAD"));
        assertEquals("Results for \"BREAD\"", text(search, R.id.toolbar_message));
        RecyclerView list = search.findViewById(R.id.product_search_recycler_view);
        View first = row(list, 3, 0);
        assertEquals("Brown Bread 400 g", ((TextView) first.findViewById(R.id.product_search_item_title)).getText().toString());
        assertEquals("₹ 45.00", ((TextView) first.findViewById(R.id.product_search_item_price)).getText().toString());
        first.performClick();
        // The row passes the product's variant id in VARIANT_ID.
        assertEquals("301", startedBy(search).getStringExtra("VARIANT_ID"));

        // All products: page 1 holds 10, scrolling to its end appends page 2.
        ActivityController<SearchActivity> allController = Robolectric.buildActivity(SearchActivity.class).setup();
        SearchActivity all = allController.get();
        RecyclerView allList = all.findViewById(R.id.product_search_recycler_view);
        // Page 1 holds 10 products, and page 2 brings the total to 14.
        waitUntil(() -> allList.getAdapter().getItemCount() == 10);
        allList.scrollToPosition(9);
        waitUntil(() -> allList.getAdapter().getItemCount() == 14);
        // A new search replaces the list.
        allController.newIntent(searchFromToolbar(all, "milk"));
        // milk gives 3 rows, replacing the 14 already loaded instead of adding to them.
        waitUntil(() -> allList.getAdapter().getItemCount() == 3);

        // A new search without results empties the list; the next one with results hides the message.
        allController.newIntent(searchFromToolbar(all, "caviar"));
        waitUntil(() -> shown(all.findViewById(R.id.message_no_search_results)));
        // The list is emptied, not left showing the milk results.
        assertEquals(0, allList.getAdapter().getItemCount());
        allController.newIntent(searchFromToolbar(all, "bread"));
        waitUntil(() -> allList.getAdapter().getItemCount() == 3);
        assertFalse(shown(all.findViewById(R.id.message_no_search_results)));
    }

    @Test
    public void productKeepsQuantityWithinOneToTenAddsToCartAndOpensSubscribe() {
        signedUpHome(newEmail(), null);
        Intent intent = new Intent(mContext, ProductActivity.class).putExtra("VARIANT_ID", "101");
        ProductActivity product = launch(ProductActivity.class, intent);
        ImageView image = product.findViewById(R.id.product_detail_image);
        waitUntil(() -> text(product, R.id.product_detail_title).equals("Toned Milk 500 ml"));
        assertEquals("₹ 28.00", text(product, R.id.product_detail_last_selling_price));
        // The served image replaces the layout's placeholder once Glide has loaded it.
        waitUntil(() -> image.getDrawable() != null && image.getDrawable().getClass().getName().startsWith("com.bumptech.glide."));

        // Minus at 1 leaves 1. Nine pluses reach 10, a tenth plus is refused with a toast and the
        // quantity stays 10, then eight minuses bring it to 2.
        tap(product, R.id.product_detail_quantity_minus);
        assertEquals("1", text(product, R.id.product_detail_quantity));
        for (int i = 0; i < 9; i++) {
            tap(product, R.id.product_detail_quantity_plus);
        }
        assertEquals("10", text(product, R.id.product_detail_quantity));
        tap(product, R.id.product_detail_quantity_plus);
        assertEquals("You can add max 10 quantities", lastToast());
        assertEquals("10", text(product, R.id.product_detail_quantity));
        for (int i = 0; i < 8; i++) {
            tap(product, R.id.product_detail_quantity_minus);
        }

        // Adding 2 × ₹ 28.00 makes one cart line worth ₹ 56.00. The header count is lines, not
        // units, and DBHelper holds the same total.
        tap(product, R.id.button_add_to_cart);
        waitForToast("Item has been added to cart");
        assertEquals("1", text(product, R.id.number_of_items));
        assertEquals("₹ 56.00", text(product, R.id.cart_total));
        assertEquals("₹ 56.00", DBHelper.cartTotal(mContext));

        tap(product, R.id.button_subscribe);
        Intent subscribe = startedBy(product);
        assertEquals(SubscribeActivity.class.getName(), subscribe.getComponent().getClassName());
        // Subscribe carries the chosen quantity, 2, and the loaded product as JSON in
        // PRODUCT_DETAILS, including its subscription times.
        assertEquals(2, subscribe.getIntExtra("QUANTITY", 0));
        Product details = new Gson().fromJson(subscribe.getStringExtra("PRODUCT_DETAILS"), Product.class);
        assertEquals("DAILY", details.getSubscriptionTimes().get(0).getDay());
    }

    @Test
    public void cartEditsAndRemovesItemsThenRefusesCheckoutWhenEmpty() {
        signedUpHome(newEmail(), null);
        // Milk ×2 at ₹ 28.00 plus one unit of variant 103 totals ₹ 91.00, so 103 costs ₹ 35.00.
        serverCartItem("101", 2);
        serverCartItem("103", 1);
        CartActivity cart = launch(CartActivity.class);
        RecyclerView list = cart.findViewById(R.id.cart_recycler_view);
        View milk = row(list, 2, 0);
        assertEquals("2 items, approx. total ₹ 91.00", text(cart, R.id.cart_summary));
        assertEquals("2", ((TextView) milk.findViewById(R.id.cart_item_quantity)).getText().toString());

        milk.findViewById(R.id.action_edit_quantity).performClick();
        assertTrue(shown(milk.findViewById(R.id.cart_item_edit_quantity)));
        ((TextView) milk.findViewById(R.id.cart_item_edit_quantity)).setText("99999999999");
        milk.findViewById(R.id.action_update_quantity).performClick();
        assertNull(shadowOf(cart).getNextStartedActivity());
        ((TextView) milk.findViewById(R.id.cart_item_edit_quantity)).setText("3");
        // The offline attempt fails. The online retry with 3 gives 3 × ₹ 28.00 + ₹ 35.00 = ₹
        // 119.00.
        offline(() -> milk.findViewById(R.id.action_update_quantity).performClick());
        assertNetworkErrorShown();
        ((TextView) milk.findViewById(R.id.cart_item_edit_quantity)).setText("3");
        milk.findViewById(R.id.action_update_quantity).performClick();
        // A successful update starts CartActivity again, so the test follows the new instance and
        // reads its list.
        cart = follow(cart, CartActivity.class);
        list = cart.findViewById(R.id.cart_recycler_view);
        row(list, 2, 0);
        final CartActivity edited = cart;
        waitUntil(() -> text(edited, R.id.cart_summary).equals("2 items, approx. total ₹ 119.00"));
        // The count stays at 2 because it counts lines, not units.
        assertEquals(2, DBHelper.cartItemCount(mContext));

        // Removal also restarts the cart. Removing both lines leads to the empty message and a
        // zeroed cart in DBHelper.
        row(list, 2, 1).findViewById(R.id.action_remove_item).performClick();
        cart = follow(cart, CartActivity.class);
        list = cart.findViewById(R.id.cart_recycler_view);
        row(list, 1, 0).findViewById(R.id.action_remove_item).performClick();
        CartActivity empty = follow(cart, CartActivity.class);
        waitUntil(() -> shown(empty.findViewById(R.id.message_empty_cart)));
        assertEquals("₹ 0", DBHelper.cartTotal(mContext));
        assertEquals(0, DBHelper.cartItemCount(mContext));
        // Checkout is refused on an empty cart with a toast, and nothing is started.
        tap(empty, R.id.cart_proceed_to_checkout);
        assertEquals("Your cart is empty. Add items to check out.", lastToast());
        assertTrue(shadowOf(empty).getNextStartedActivity() == null);
    }

    @Test
    public void shoppingScreensReportANetworkFailure() {
        signedUpHome(newEmail(), null);
        offline(() -> launch(HomeActivity.class));
        assertNetworkErrorShown();
        offline(() -> launch(CartActivity.class));
        assertNetworkErrorShown();
        offline(() -> launch(CheckoutActivity.class));
        assertNetworkErrorShown();

        // The array cell holds the activity created inside the lambda.
        ProductActivity[] product = new ProductActivity[1];
        offline(() -> product[0] = launch(ProductActivity.class, new Intent(mContext, ProductActivity.class).putExtra("VARIANT_ID", "101")));
        assertNetworkErrorShown();
        // The product never loaded, so the subscribe button stays disabled.
        assertFalse(product[0].findViewById(R.id.button_subscribe).isEnabled());

        offline(() -> launch(SearchActivity.class));
        assertNetworkErrorShown();
        // A next page that fails is asked for again on a later scroll.
        SearchActivity search = launch(SearchActivity.class);
        RecyclerView list = search.findViewById(R.id.product_search_recycler_view);
        // First page: 10 rows.
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        offline(() -> {
            // Idling inside offline makes the page-2 request fail before the hook is removed, so
            // the list keeps 10 rows.
            list.scrollToPosition(9);
            shadowOf(Looper.getMainLooper()).idle();
        });
        assertNetworkErrorShown();
        assertEquals(10, list.getAdapter().getItemCount());
        // Scrolling away and back to the end asks for page 2 again, now online, giving 14 rows.
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        list.scrollToPosition(9);
        waitUntil(() -> list.getAdapter().getItemCount() == 14);
    }

    private CheckoutActivity checkout() {
        // Returns once the delivery-slot radio buttons have been added, so a test can pick a slot
        // straight away.
        CheckoutActivity checkout = launch(CheckoutActivity.class);
        RadioGroup slots = checkout.findViewById(R.id.delivery_slots);
        waitUntil(() -> slots.getChildCount() > 0);
        return checkout;
    }

    @Test
    public void cashOnDeliveryOrderIsPlacedAndShownAfterTheSlotAndPaymentChecks() {
        signedUpHome(newEmail(), null);
        serverCartItem("101", 2);
        CheckoutActivity checkout = checkout();
        RadioGroup slots = checkout.findViewById(R.id.delivery_slots);
        assertEquals(3, slots.getChildCount());
        assertEquals("Asha Rao", text(checkout, R.id.user_name));
        // Checkout joins city and pincode with a bare hyphen, while the order screens use a hyphen
        // with spaces.
        assertEquals("12 Hill Road\nBandra West\nMumbai-400050", text(checkout, R.id.delivery_address));
        // The count is cart lines, 1, and the total is 2 × ₹ 28.00.
        assertEquals("1 items, approx. total ₹ 56.00", text(checkout, R.id.approximate_total_with_item_count));

        // Checks run in this order: delivery slot first, then payment mode, each refused with its
        // own toast.
        tap(checkout, R.id.action_place_order);
        assertEquals("Please select delivery slot", lastToast());
        slots.getChildAt(1).performClick();
        tap(checkout, R.id.action_place_order);
        assertEquals("Please select payment mode", lastToast());
        tap(checkout, R.id.checkout_payment_method_cod);
        // Choosing COD hides the wallet information.
        assertFalse(shown(checkout.findViewById(R.id.wallet_information)));
        tap(checkout, R.id.action_place_order);

        OrderReceivedActivity received = follow(checkout, OrderReceivedActivity.class);
        // Placing the order clears the cart stored in DBHelper.
        assertEquals(0, DBHelper.cartItemCount(mContext));
        assertEquals("₹ 0", DBHelper.cartTotal(mContext));
        assertTrue(text(received, R.id.order_received_order_number).startsWith("HS"));
        assertEquals("₹ 56.00", text(received, R.id.order_received_order_approx_total));
        assertEquals("1", text(received, R.id.order_received_items_count));
        assertEquals("Cash on delivery", text(received, R.id.order_received_payment_mode));
        // The regex reduces a date text of the form word(word) to the word inside the parentheses.
        // That word, followed by the slot text in " ( ... )", must equal the label of the radio
        // button chosen at index 1.
        assertEquals(((TextView) slots.getChildAt(1)).getText().toString(),
                text(received, R.id.order_received_delivery_date).replaceAll("^(\\S+)\\((\\w+)\\)$", "$2") + " ( "
                        + text(received, R.id.order_received_delivery_slot) + " )");
        assertEquals("12 Hill Road\nBandra West\nMumbai - 400050", text(received, R.id.delivery_address));
    }

    @Test
    public void walletPaymentIsRefusedBelowTheThresholdAndPlacedAboveIt() {
        signedUpHome(newEmail(), null);
        // The new user's referral code, read from DBHelper after sign-up.
        String code = DBHelper.getReferralDetails(mContext).getCode();
        serverCartItem("101", 2);
        CheckoutActivity low = checkout();
        // A new user's wallet starts at ₹ 0.00, below the order's ₹ 56.00.
        assertEquals("₹ 0.00", text(low, R.id.wallet_balance));
        ((RadioGroup) low.findViewById(R.id.delivery_slots)).getChildAt(0).performClick();
        tap(low, R.id.checkout_payment_method_wallet);
        // Choosing the wallet while the balance is too low shows the low-balance message and the
        // add-money action.
        assertTrue(shown(low.findViewById(R.id.message_low_wallet_balance)));
        assertTrue(shown(low.findViewById(R.id.action_add_money_to_wallet)));
        tap(low, R.id.action_place_order);
        assertEquals("You have insufficient wallet balance. Please add money to proceed.", lastToast());

        // Two neighbours join with the code: 2 x ₹ 100 credited, 200 - 56 stays above the ₹ 100 threshold.
        serverUser(newEmail(), code);
        serverUser(newEmail(), code);
        CheckoutActivity enough = checkout();
        // Balance after both referrals.
        assertEquals("₹ 200.00", text(enough, R.id.wallet_balance));
        ((RadioGroup) enough.findViewById(R.id.delivery_slots)).getChildAt(0).performClick();
        tap(enough, R.id.checkout_payment_method_wallet);
        // With enough balance, the deduction message replaces the low-balance one.
        assertTrue(shown(enough.findViewById(R.id.message_wallet_amount_deduction)));
        assertFalse(shown(enough.findViewById(R.id.message_low_wallet_balance)));
        tap(enough, R.id.action_place_order);
        OrderReceivedActivity received = follow(enough, OrderReceivedActivity.class);
        assertEquals("Prepaid wallet", text(received, R.id.order_received_payment_mode));
    }
}
