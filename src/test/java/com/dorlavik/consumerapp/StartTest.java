/*
 * Robolectric tests of the app's start path, where the splash screen, after its delay, opens
 * login, the new-address screen or home depending on the stored auth token and the backend's
 * answer to it. startApp launches the splash, checks that nothing has been started yet, and then
 * advances the main looper two seconds so the delayed hand-off runs. storeToken writes a customer
 * row so that a start finds a token. Each test prepares users on the backend through the inherited
 * helpers, then checks both the screen that follows and what the local database holds.
 */
package com.dorlavik.consumerapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.dorlavik.consumerapp.db.DBHelper;
import com.dorlavik.consumerapp.models.User;
import com.dorlavik.consumerapp.views.activities.HomeActivity;
import com.dorlavik.consumerapp.views.activities.LoginActivity;
import com.dorlavik.consumerapp.views.activities.NewAddressActivity;
import com.dorlavik.consumerapp.views.activities.SplashActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestSupport {

    private static Activity startApp() {
        Activity splash = launch(SplashActivity.class);
        assertTrue(splash.getApplication() instanceof HomeStoreApplication);
        // Checking for no next activity before idling shows the hand-off waits for the delay
        // rather than starting at once. The 2 seconds must cover that delay, or the tests below
        // would see no next screen.
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return splash;
    }

    private static void storeToken(String token) {
        // The saved customer has only a name and the token, so a start finds a stored token and
        // nothing else about the user.
        User user = new User();
        user.setName("Ravi");
        user.setAuthToken(token);
        DBHelper.saveToCustomerTable(RuntimeEnvironment.getApplication(), user);
    }

    @Test
    public void withoutTokenTheSplashOpensLoginAfterItsDelay() {
        follow(startApp(), LoginActivity.class);
    }

    @Test
    public void storedTokenOfUserWithoutAddressStoresAfterLoginDataAndOpensNewAddress() {
        // The second argument is the referral code used at sign-up; null signs up without one
        // (WalletTest passes a real code here).
        JsonObject data = serverUser(newEmail(), null);
        storeToken(data.get("auth_token").getAsString());
        follow(startApp(), NewAddressActivity.class);
        // These checks show the start saved the backend's after-login data (referral code, empty
        // wallet, earliest slot) before leaving the splash. Only the time part of the slot is
        // matched; its day part is not checked.
        assertEquals(data.getAsJsonObject("referral").get("code").getAsString(),
                DBHelper.getReferralDetails(RuntimeEnvironment.getApplication()).getCode());
        assertEquals("₹ 0.00", DBHelper.getWalletInfo(RuntimeEnvironment.getApplication()).getPrepaidBalance());
        assertTrue(DBHelper.getEarliestDeliverySlot(RuntimeEnvironment.getApplication()).endsWith(", 7 AM - 9 AM"));
    }

    @Test
    public void userWithAddressGoesStraightToHomeOnTheNextStart() {
        signedUpHome(newEmail(), null);
        follow(startApp(), HomeActivity.class);
    }

    @Test
    public void networkFailureAtStartIsShownAndTheSplashCloses() {
        storeToken(serverUser(newEmail(), null).get("auth_token").getAsString());
        // A one-element array lets the lambda hand the splash back, because a lambda may not
        // assign a local variable.
        Activity[] splash = new Activity[1];
        offline(() -> splash[0] = startApp());
        assertNetworkErrorShown();
        assertTrue(splash[0].isFinishing());
    }

    @Test
    public void refusedTokenClearsTheLocalDataAndOpensLogin() {
        // A token the backend refuses must both lead to login and leave no auth token stored.
        storeToken("not-a-token");
        follow(startApp(), LoginActivity.class);
        assertNull(DBHelper.getAuthToken(RuntimeEnvironment.getApplication()));
    }
}
