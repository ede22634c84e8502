/*
 * Robolectric tests of the signed-in screens: wallet balances, prepaid and postpaid history with
 * paging, the address book, the profile, referral sharing, and Contact Us reached from the drawer.
 * Each test first signs a user up through the inherited helpers, which reach the backend, then
 * drives activities and reads their views by id. text reads a TextView's string, and restart
 * replays the splash so the local wallet takes in changes made on the backend behind the app's
 * back. mContext is the Robolectric application, used for DBHelper calls and resources.
 */
package com.dorlavik.consumerapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.dorlavik.consumerapp.db.DBHelper;
import com.dorlavik.consumerapp.views.activities.AddressBookActivity;
import com.dorlavik.consumerapp.views.activities.ContactUsActivity;
import com.dorlavik.consumerapp.views.activities.HomeActivity;
import com.dorlavik.consumerapp.views.activities.ProfileActivity;
import com.dorlavik.consumerapp.views.activities.ReferralActivity;
import com.dorlavik.consumerapp.views.activities.SplashActivity;
import com.dorlavik.consumerapp.views.activities.WalletActivity;
import com.dorlavik.consumerapp.views.activities.WalletHistoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.time.LocalDate;

@RunWith(RobolectricTestRunner.class)
public class WalletTest extends AppTestSupport {

    private final Context mContext = RuntimeEnvironment.getApplication();

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Starts the app again, which stores the wallet the backend now has. */
    private static void restart() {
        Activity splash = launch(SplashActivity.class);
        // As in StartTest, the 2-second idle lets the splash's delayed hand-off run before follow
        // expects Home.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        follow(splash, HomeActivity.class);
    }

    @Test
    public void walletShowsStoredBalancesAndHistoriesMarkDebits() {
        signedUpHome(newEmail(), null);
        String code = DBHelper.getReferralDetails(mContext).getCode();
        // Each sign-up with this user's code credits the referrer ₹ 100.00 (the amount the
        // referral screen states), so these two put ₹ 200.00 in the prepaid wallet.
        serverUser(newEmail(), code);
        serverUser(newEmail(), code);
        // Two of item 101 make a ₹ 56.00 order paid from the prepaid wallet, leaving 200 − 56 =
        // 144, the balance checked below.
        serverCartItem("101", 2);
        // The order goes straight to the backend with tomorrow's date, so the app itself has not
        // seen it.
        post("api/place_order", "{\"shipping_address_id\":" + DBHelper.getUserSelectedShippingId(mContext)
                + ",\"payment_method_code\":\"PREPAID_WALLET\",\"delivery_slot\":{\"slot_code\":\"M\",\"date\":\""
                + LocalDate.now().plusDays(1) + "\"}}", DBHelper.getAuthToken(mContext));
        // Without this restart the local wallet would not yet hold the ₹ 144.00 the wallet screen
        // must show.
        restart();

        WalletActivity wallet = launch(WalletActivity.class);
        assertEquals("₹ 144.00", text(wallet, R.id.wallet_prepaid_balance));
        assertEquals("₹ 0.00", text(wallet, R.id.wallet_postpaid_balance));
        assertEquals("₹ 0.00", text(wallet, R.id.deposit_amount));

        tap(wallet, R.id.action_view_prepaid_history);
        WalletHistoryActivity prepaid = follow(wallet, WalletHistoryActivity.class);
        assertEquals("Your Prepaid History", ((Toolbar) prepaid.findViewById(R.id.toolbar)).getTitle().toString());
        RecyclerView list = prepaid.findViewById(R.id.wallet_history_recycler_view);
        // Three rows are expected, newest first: the order's debit at 0, then the two referral
        // credits. The debit carries the balance left after it, ₹ 144.00.
        View debit = row(list, 3, 0);
        assertEquals("Debit", text(debit, R.id.wallet_transaction_type));
        assertEquals(mContext.getResources().getColor(R.color.red),
                ((ColorDrawable) debit.findViewById(R.id.wallet_transaction_type).getBackground()).getColor());
        assertEquals("₹ 56.00", text(debit, R.id.transaction_amount));
        assertEquals("₹ 144.00", text(debit, R.id.wallet_balance));
        assertTrue(text(debit, R.id.wallet_transaction_remark).startsWith("Payment for order HS"));
        View credit = row(list, 3, 1);
        assertEquals("Credit", text(credit, R.id.wallet_transaction_type));
        assertEquals("₹ 100.00", text(credit, R.id.transaction_amount));
        // Only debits are coloured; a credit's type label has no background at all.
        assertTrue(credit.findViewById(R.id.wallet_transaction_type).getBackground() == null);
        // The debit's row, bound again for a credit (as when scrolled away and reused), loses the red.
        RecyclerView.Adapter adapter = list.getAdapter();
        // Adapter item 1 (a credit) is bound into the holder now showing item 0 (the debit). The
        // check below therefore reads the same view object that was red.
        adapter.onBindViewHolder(list.findViewHolderForAdapterPosition(0), 1);
        assertTrue(debit.findViewById(R.id.wallet_transaction_type).getBackground() == null);

        tap(wallet, R.id.action_view_postpaid_history);
        WalletHistoryActivity postpaid = follow(wallet, WalletHistoryActivity.class);
        // Nothing was paid postpaid, so the empty-state message must appear once that list has
        // loaded; it is awaited rather than read at once.
        waitUntil(() -> shown(postpaid.findViewById(R.id.message_no_wallet_transactions)));
    }

    @Test
    public void walletHistoryAndAddressBookReportANetworkFailure() {
        signedUpHome(newEmail(), null);
        // The WALLET_TYPE extra selects which history the screen loads; "prepaid" is the value the
        // drawer-free launch needs here.
        offline(() -> launch(WalletHistoryActivity.class, new Intent(mContext, WalletHistoryActivity.class).putExtra("WALLET_TYPE", "prepaid")));
        assertNetworkErrorShown();
        offline(() -> launch(AddressBookActivity.class));
        assertNetworkErrorShown();
    }

    @Test
    public void walletHistoryAppendsTheNextPageOnScroll() {
        signedUpHome(newEmail(), null);
        String code = DBHelper.getReferralDetails(mContext).getCode();
        // Twelve referrals give twelve ₹ 100.00 credits, two more than the ten rows the first load
        // is expected to bring.
        for (int i = 0; i < 12; i++) {
            serverUser(newEmail(), code);
        }
        WalletHistoryActivity history = launch(WalletHistoryActivity.class,
                new Intent(mContext, WalletHistoryActivity.class).putExtra("WALLET_TYPE", "prepaid"));
        RecyclerView list = history.findViewById(R.id.wallet_history_recycler_view);
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        // Scrolling to the tenth row must fetch the next page, growing the list from 10 to 12
        // rows. The last row, the oldest credit, leaves a balance of 1 × 100 = ₹ 100.00.
        list.scrollToPosition(9);
        waitUntil(() -> list.getAdapter().getItemCount() == 12);
        assertEquals("₹ 100.00", text(row(list, 12, 11), R.id.wallet_balance));
    }

    @Test
    public void addressBookAndProfileShowTheStoredCustomer() {
        signedUpHome(newEmail(), null);
        AddressBookActivity addresses = launch(AddressBookActivity.class);
        // The address is awaited because the address book fills after a load. The expected
        // address, name and phone are the ones the sign-up helper enters.
        waitUntil(() -> text(addresses, R.id.delivery_address).equals("12 Hill Road\nBandra West\nMumbai-400050"));
        assertEquals("Asha Rao", text(addresses, R.id.user_name));
        assertEquals("9876543210", text(addresses, R.id.phone_number));
        assertEquals("Default address", text(addresses, R.id.address_status));

        ProfileActivity profile = launch(ProfileActivity.class);
        assertEquals("Asha Rao", text(profile, R.id.input_profile_name));
        // The email is read back from the database because each test signs up with a fresh address
        // from newEmail.
        assertEquals(DBHelper.getUserDetails(mContext).getEmail(), text(profile, R.id.input_profile_email));
        assertEquals("9876543210", text(profile, R.id.input_profile_phone_number));
    }

    @Test
    public void referralShowsCodeAndCreditsAndSharesAnInvite() {
        signedUpHome(newEmail(), null);
        String code = DBHelper.getReferralDetails(mContext).getCode();
        ReferralActivity referral = launch(ReferralActivity.class);
        assertEquals(code, text(referral, R.id.text_referral_code));
        // The amounts match the referral terms used above: ₹ 100.00 to the referrer and ₹ 50.00 to
        // the neighbour who joins.
        assertEquals("You get ₹ 100.00 for each neighbour who joins, and they get ₹ 50.00.", text(referral, R.id.text_referral_details));
        tap(referral, R.id.action_invite_neighbour);
        // The invite is wrapped in a chooser; the plain-text share intent it offers travels as its
        // EXTRA_INTENT.
        Intent chooser = startedBy(referral);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        String invite = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(invite.contains(code));
        assertTrue(invite.contains("₹ 50.00"));
        assertTrue(invite.contains(mContext.getString(R.string.tiny_app_url)));
    }

    @Test
    public void contactUsIsReachedFromTheDrawer() {
        HomeActivity home = (HomeActivity) signedUpHome(newEmail(), null);
        NavigationView drawer = home.findViewById(R.id.navigation_view);
        // The menu item is picked by index 7, so reordering the drawer menu would send this test
        // to another screen.
        drawer.getMenu().performIdentifierAction(drawer.getMenu().getItem(7).getItemId(), 0);
        ContactUsActivity contact = follow(home, ContactUsActivity.class);
        assertEquals("Contact Us", ((Toolbar) contact.findViewById(R.id.toolbar)).getTitle().toString());
        // The details text is the first child of the first child of toolbar_content, so a change
        // to that layout breaks this lookup.
        android.view.ViewGroup content = (android.view.ViewGroup) ((android.view.ViewGroup) contact.findViewById(R.id.toolbar_content)).getChildAt(0);
        assertEquals(mContext.getString(R.string.contact_us_details), ((TextView) content.getChildAt(0)).getText().toString());
    }
}
