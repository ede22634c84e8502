/*
 * Drives the account screens end to end under Robolectric: sign in, sign up, password reset and
 * the first address. Helpers from AppTestSupport type into fields, tap buttons, follow started
 * screens and read the latest toast. serverUser and post set up accounts and addresses on the
 * backend directly. Tests that reach the server use fresh emails from newEmail; fixed emails
 * appear only where no request is sent or the network is expected to fail.
 */
package com.dorlavik.consumerapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.dorlavik.consumerapp.db.DBHelper;
import com.dorlavik.consumerapp.models.User;
import com.dorlavik.consumerapp.views.activities.ChangePasswordActivity;
import com.dorlavik.consumerapp.views.activities.HomeActivity;
import com.dorlavik.consumerapp.views.activities.LoginActivity;
import com.dorlavik.consumerapp.views.activities.NewAddressActivity;
import com.dorlavik.consumerapp.views.activities.RequestChangePasswordActivity;
import com.dorlavik.consumerapp.views.activities.SignUpActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AppTestSupport {

    /**
     * The Robolectric application, from which DBHelper reads the stored user, token, wallet and
     * referral.
     */
    private final Context mContext = RuntimeEnvironment.getApplication();

    /**
     * Returns the login screen so a test can check its toasts and the screen it starts.
     */
    private static Activity login(String email, String password) {
        Activity login = launch(LoginActivity.class);
        type(login, R.id.input_email, email);
        type(login, R.id.input_password, password);
        tap(login, R.id.btn_login);
        return login;
    }

    /**
     * Each login call opens a fresh screen. The checks run in order: blank email, malformed email,
     * then blank password.
     */
    @Test
    public void loginChecksItsFieldsInOrderAndSendsNothingOnFailure() {
        login("", "secret123");
        assertEquals("Please enter your email", lastToast());
        login("asha@", "secret123");
        assertEquals("Please enter valid email", lastToast());
        Activity login = login("asha@example.com", "");
        assertEquals("Please enter your password", lastToast());
        // getLatestDialog looks across the whole test, while getNextStartedActivity looks only at
        // the third login screen.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /**
     * Later tests log such accounts in with secret123, so any other password must be refused with
     * the server's message and must leave no stored token.
     */
    @Test
    public void wrongPasswordShowsTheServersMessage() {
        String email = newEmail();
        serverUser(email, null);
        login(email, "not-the-password");
        waitForToast("Invalid email or password");
        assertNull(DBHelper.getAuthToken(mContext));
    }

    /**
     * Without an address, a login opens NewAddressActivity. Once the server holds an address, the
     * same login opens HomeActivity and stores everything from the reply.
     */
    @Test
    public void loginStoresTheCustomerAndRoutesByThePipeline() {
        String email = newEmail();
        JsonObject data = serverUser(email, null);
        String token = data.get("auth_token").getAsString();
        follow(login(email, "secret123"), NewAddressActivity.class);

        // The token from serverUser is sent with the post, so the address belongs to this account
        // and its id is checked below.
        int addressId = post("api/addresses", "{\"address_line\":\"5 Lake View\",\"pincode\":\"560034\"}", token)
                .getAsJsonObject("data").get("id").getAsInt();
        // Wiping the local database makes every value below come from the second login rather than
        // the first.
        DBHelper.clearCompleteDB(mContext);
        follow(login(email, "secret123"), HomeActivity.class);
        User user = DBHelper.getUserDetails(mContext);
        assertEquals("Ravi", user.getName());
        assertEquals(email, user.getEmail());
        assertEquals("9123456780", user.getPhoneNumber());
        assertEquals(addressId, user.getSelectedShippingAddressId());
        assertEquals(token, DBHelper.getAuthToken(mContext));
        // Wallet values are compared as display strings, with the rupee sign and two decimals.
        assertEquals("₹ 0.00", DBHelper.getWalletInfo(mContext).getDepositAmount());
        assertEquals(data.getAsJsonObject("referral").get("code").getAsString(), DBHelper.getReferralDetails(mContext).getCode());
        // Only the slot's shape is checked, with parts joined by a comma and a space, not which
        // day or time it names.
        assertTrue(DBHelper.getEarliestDeliverySlot(mContext).contains(", "));
    }

    /**
     * The first Back only shows a warning toast and keeps the screen; a second Back finishes it.
     */
    @Test
    public void backTwiceLeavesTheLoginScreen() {
        Activity login = launch(LoginActivity.class);
        login.onBackPressed();
        assertEquals("Press Back again to Exit.", lastToast());
        assertFalse(login.isFinishing());
        login.onBackPressed();
        assertTrue(login.isFinishing());
    }

    /**
     * Covers every account screen that sends a request: login, sign-up, the reset request, the
     * password change, and the pincode lookup that typing a pincode starts.
     */
    @Test
    public void accountScreensReportANetworkFailure() {
        offline(() -> login("asha@example.com", "secret123"));
        assertNetworkErrorShown();

        Activity signUp = launch(SignUpActivity.class);
        type(signUp, R.id.input_name, "Asha");
        type(signUp, R.id.input_email, "asha@example.com");
        type(signUp, R.id.input_phone_number, "9876543210");
        type(signUp, R.id.input_password, "secret123");
        offline(() -> tap(signUp, R.id.btn_sign_up));
        assertNetworkErrorShown();

        Activity request = launch(RequestChangePasswordActivity.class);
        type(request, R.id.input_email, "asha@example.com");
        offline(() -> tap(request, R.id.action_proceed));
        assertNetworkErrorShown();

        Activity change = launch(ChangePasswordActivity.class, new Intent(mContext, ChangePasswordActivity.class).putExtra("EMAIL", "asha@example.com"));
        type(change, R.id.input_security_code, "123456");
        type(change, R.id.input_new_password, "newsecret1");
        offline(() -> tap(change, R.id.action_change));
        assertNetworkErrorShown();

        Activity address = launch(NewAddressActivity.class);
        offline(() -> type(address, R.id.input_pincode, "400001"));
        assertNetworkErrorShown();
    }

    /**
     * A missing name, a non-numeric phone and a password under 8 characters are each rejected in
     * turn, and no screen has started afterwards.
     */
    @Test
    public void signUpChecksNameEmailPhoneAndPassword() {
        Activity signUp = launch(SignUpActivity.class);
        type(signUp, R.id.input_email, "asha@example.com");
        type(signUp, R.id.input_phone_number, "9876543210");
        type(signUp, R.id.input_password, "secret123");
        tap(signUp, R.id.btn_sign_up);
        assertEquals("Please enter your name", lastToast());
        type(signUp, R.id.input_name, "Asha");
        type(signUp, R.id.input_phone_number, "call me");
        tap(signUp, R.id.btn_sign_up);
        assertEquals("Please enter valid phone number", lastToast());
        type(signUp, R.id.input_phone_number, "9876543210");
        type(signUp, R.id.input_password, "short");
        tap(signUp, R.id.btn_sign_up);
        assertEquals("Password should contain at least 8 characters", lastToast());
        assertNull(shadowOf(signUp).getNextStartedActivity());
    }

    /**
     * A code from an existing user's referral, entered at sign-up, must leave the new wallet's
     * prepaid balance at 50.00 and open NewAddressActivity.
     */
    @Test
    public void signUpWithReferralCodeCreditsTheWalletAndOpensNewAddress() {
        String code = serverUser(newEmail(), null).getAsJsonObject("referral").get("code").getAsString();
        Activity signUp = launch(SignUpActivity.class);
        type(signUp, R.id.input_name, "Asha");
        type(signUp, R.id.input_email, newEmail());
        type(signUp, R.id.input_phone_number, "9876543210");
        type(signUp, R.id.input_password, "secret123");
        type(signUp, R.id.input_referral_code, code);
        tap(signUp, R.id.btn_sign_up);
        follow(signUp, NewAddressActivity.class);
        assertEquals("₹ 50.00", DBHelper.getWalletInfo(mContext).getPrepaidBalance());
        assertEquals("Asha", DBHelper.getUserDetails(mContext).getName());
    }

    /**
     * A server-side refusal arrives later, so the test waits for its toast; sign-up must not move
     * on.
     */
    @Test
    public void signUpWithAUsedEmailShowsTheServersMessage() {
        String email = newEmail();
        serverUser(email, null);
        Activity signUp = launch(SignUpActivity.class);
        type(signUp, R.id.input_name, "Asha");
        type(signUp, R.id.input_email, email);
        type(signUp, R.id.input_phone_number, "9876543210");
        type(signUp, R.id.input_password, "secret123");
        tap(signUp, R.id.btn_sign_up);
        waitForToast("This email is already registered. Please login.");
        assertNull(shadowOf(signUp).getNextStartedActivity());
    }

    @Test
    public void forgottenPasswordIsReplacedWithTheMailedCode() {
        String email = newEmail();
        serverUser(email, null);
        Activity request = launch(RequestChangePasswordActivity.class);
        type(request, R.id.input_email, "not an email");
        tap(request, R.id.action_proceed);
        assertEquals("Enter valid email", lastToast());

        // The security code is read from standard output. stdout is captured during the request
        // and restored in finally even if follow fails.
        PrintStream console = System.out;
        ByteArrayOutputStream mail = new ByteArrayOutputStream();
        System.setOut(new PrintStream(mail, true));
        type(request, R.id.input_email, email);
        tap(request, R.id.action_proceed);
        Activity change;
        try {
            change = follow(request, ChangePasswordActivity.class);
        } finally {
            System.setOut(console);
        }
        assertEquals(email, text(change, R.id.input_email));
        // The code is the six digits after the colon; the email part is matched loosely with \S+.
        Matcher code = Pattern.compile("Security code for \\S+: (\\d{6})").matcher(mail.toString());
        assertTrue(code.find());

        // The change checks run in order: missing code, missing password, then password under 8
        // characters. Only after these does the server compare the code.
        tap(change, R.id.action_change);
        assertEquals("Please enter security code mailed to you", lastToast());
        type(change, R.id.input_security_code, code.group(1));
        tap(change, R.id.action_change);
        assertEquals("Please enter your password", lastToast());
        type(change, R.id.input_new_password, "short");
        tap(change, R.id.action_change);
        assertEquals("Password should contain at least 8 characters", lastToast());
        // The wrong code is 000000, or 111111 when the real code is 000000, so it can never match.
        type(change, R.id.input_security_code, "000000".equals(code.group(1)) ? "111111" : "000000");
        type(change, R.id.input_new_password, "newsecret1");
        tap(change, R.id.action_change);
        waitForToast("Invalid email or security code");
        // With the right code and the new password still typed, the change succeeds and lands on
        // LoginActivity, and the new password then logs in.
        type(change, R.id.input_security_code, code.group(1));
        tap(change, R.id.action_change);
        follow(change, LoginActivity.class);
        assertEquals("Your password has been updated. Please login", lastToast());
        follow(login(email, "newsecret1"), NewAddressActivity.class);
    }

    /**
     * A fresh sign-up reaches NewAddressActivity. There, an unserved pincode blocks creation even
     * with an address line typed, and a served pincode fills city and area.
     */
    @Test
    public void newAddressChecksThePincodeAndBecomesTheSelectedAddress() {
        Activity signUp = launch(SignUpActivity.class);
        type(signUp, R.id.input_name, "Asha");
        type(signUp, R.id.input_email, newEmail());
        type(signUp, R.id.input_phone_number, "9876543210");
        type(signUp, R.id.input_password, "secret123");
        tap(signUp, R.id.btn_sign_up);
        Activity address = follow(signUp, NewAddressActivity.class);
        TextView message = address.findViewById(R.id.serviceability_message);

        type(address, R.id.input_pincode, "110001");
        // The lookup returns later, so the test waits for the message before reading it.
        waitUntil(() -> shown(message));
        assertEquals("Sorry, we do not deliver to 110001 yet", message.getText().toString());
        assertEquals(address.getResources().getColor(R.color.red), message.getCurrentTextColor());
        type(address, R.id.input_address_line, "12 Hill Road");
        tap(address, R.id.btn_create_address);
        assertEquals("Your pincode is not serviceable", lastToast());

        type(address, R.id.input_pincode, "400001");
        waitUntil(() -> !text(address, R.id.auto_fill_city).isEmpty());
        assertEquals("Mumbai", text(address, R.id.auto_fill_city));
        assertEquals("Fort", text(address, R.id.auto_fill_area));
        assertEquals(address.getResources().getColor(R.color.green), message.getCurrentTextColor());
        // With a served pincode, the empty address line is the check that fails.
        type(address, R.id.input_address_line, "");
        tap(address, R.id.btn_create_address);
        assertEquals("Please enter your address", lastToast());

        // One digit overwritten: still six digits, now a pincode that is not served.
        type(address, R.id.input_address_line, "12 Hill Road");
        type(address, R.id.input_pincode, "400009");
        // Waiting for this exact text matters: the earlier green result stays on screen until the
        // new lookup returns.
        waitUntil(() -> message.getText().toString().equals("Sorry, we do not deliver to 400009 yet"));
        tap(address, R.id.btn_create_address);
        assertEquals("Your pincode is not serviceable", lastToast());

        // Returning to a served pincode and waiting for the city makes the last tap act on a
        // current, served result.
        type(address, R.id.input_pincode, "400001");
        waitUntil(() -> !text(address, R.id.auto_fill_city).isEmpty());
        tap(address, R.id.btn_create_address);
        follow(address, HomeActivity.class);
        // A positive id shows the new address was stored as the selected one.
        assertTrue(DBHelper.getUserSelectedShippingId(mContext) > 0);
    }
}
