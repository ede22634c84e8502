/*
 * Shared base for the Robolectric tests. A static initializer starts HomeStoreServer from
 * stubs/data.json on a free port and publishes its URL through a system property, so every screen
 * the tests launch talks to that local server. Helpers drive activities the way a user would:
 * type, tap, then follow the next started activity. waitUntil pumps the main looper until
 * asynchronous replies have been applied. The post overloads make direct HTTP calls for setup data
 * the screens need not create. offline makes every RxJava observable fail with a connection error,
 * and assertNetworkErrorShown checks the toast and dialog that result.
 */
package com.dorlavik.consumerapp;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dorlavik.consumerapp.db.DBHelper;
import com.dorlavik.consumerapp.network.api.RetrofitProvider;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.plugins.RxJavaHooks;
import stub.HomeStoreServer;

/**
 * Runs the backend stand-in once per test run and drives the app's screens as a user does: type,
 * tap, wait for the reply, follow the screen that was started.
 */
public abstract class AppTestSupport {

    /**
     * Ends with a slash, so post can append relative paths such as api/users/sign_up. It is
     * assigned once, in the static block, before any test in a subclass runs.
     */
    protected static final String BASE_URL;
    private static final AtomicInteger sUsers = new AtomicInteger();

    static {
        try {
            // Port 0 lets the system choose a free port, and the real port is read back from the
            // bound address, so runs never depend on a fixed port being free.
            int port = HomeStoreServer.start(0, "stubs/data.json").getAddress().getPort();
            BASE_URL = "http://127.0.0.1:" + port + "/";
            // Set during class initialisation, so the property is in place before any subclass
            // test launches an activity that could read it.
            System.setProperty(RetrofitProvider.BASE_URL_SETTING, BASE_URL);
        } catch (Exception e) {
            // A failed server start turns into a class-initialisation error, so every test in the
            // subclass errors instead of running with no server.
            throw new ExceptionInInitializerError(e);
        }
    }

    /** A new email for each call, so tests never share an account. */
    protected static String newEmail() {
        return "user" + sUsers.incrementAndGet() + "." + System.nanoTime() + "@example.com";
    }

    /** Runs the main looper until the condition holds (replies arrive on background threads). */
    protected static void waitUntil(Callable<Boolean> condition) {
        // Ten-second budget for the whole wait. fail throws AssertionError, which is an Error, so
        // it passes through the catch (Exception) below unwrapped.
        long deadline = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                // Advances the paused main looper by 16 ms so that posted callbacks, such as
                // results delivered on the main thread, run before the condition is checked. The
                // looper is idled at least once even when the condition already holds.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > deadline) {
                    fail("timed out waiting");
                }
                // idleFor only advances the looper's clock. This real sleep gives the threads
                // doing network I/O time to deliver their replies.
                Thread.sleep(20);
            }
        } catch (Exception e) {
            // Exceptions thrown by the condition, and InterruptedException, become AssertionError,
            // so callers need no throws clause.
            throw new AssertionError(e);
        }
    }

    /** Runs the action with no network: every backend call it makes fails to connect. */
    protected static void offline(Runnable action) {
        // Clears earlier toasts so that assertNetworkErrorShown sees only a toast raised during
        // this action.
        ShadowToast.reset();
        // Replaces the subscribe logic of every Observable, not only network ones. Instead of
        // running the real work, the subscriber receives onError(ConnectException), posted to the
        // main thread. The error is therefore delivered only when the main looper is next idled.
        RxJavaHooks.setOnObservableStart((observable, onSubscribe) -> subscriber -> AndroidSchedulers.mainThread().createWorker()
                .schedule(() -> ((Subscriber<?>) subscriber).onError(new ConnectException("Failed to connect"))));
        try {
            action.run();
        } finally {
            // Reset in finally so that a failing action never leaves later tests offline. Errors
            // already scheduled can still be pending on the looper after this line, and lastToast
            // idles the looper to deliver them.
            RxJavaHooks.setOnObservableStart(null);
        }
    }

    /** The screen told the user that the server could not be reached, and its loader is gone. */
    protected static void assertNetworkErrorShown() {
        // lastToast idles the main looper first, so the error posted by offline has reached the
        // screen before the toast text is compared.
        org.junit.Assert.assertEquals(RuntimeEnvironment.getApplication().getString(R.string.error_network), lastToast());
        Dialog loader = ShadowDialog.getLatestDialog();
        // Passes when no dialog was ever shown or when the latest one has been dismissed.
        org.junit.Assert.assertTrue(loader == null || !loader.isShowing());
    }

    protected static <T extends Activity> T launch(Class<T> activityClass, Intent intent) {
        // setup runs create, start, post-create, resume and visible, so the returned activity has
        // already issued its initial loading calls.
        return Robolectric.buildActivity(activityClass, intent).setup().get();
    }

    protected static <T extends Activity> T launch(Class<T> activityClass) {
        return launch(activityClass, new Intent(org.robolectric.RuntimeEnvironment.getApplication(), activityClass));
    }

    /** The screen that from has started, once it has. */
    protected static Intent startedBy(final Activity from) {
        // A one-element array lets the lambda record the intent, because a captured local must be
        // effectively final.
        final Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent from the shadow's queue. Each call therefore
        // returns the next start, and a second startedBy waiting on the same start would time out.
        waitUntil(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Opens the screen that from starts next, asserting it is of the given class. */
    protected static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent intent = startedBy(from);
        // An implicit intent has no component, and the class-name check below needs an explicit
        // one.
        assertNotNull(intent.getComponent());
        org.junit.Assert.assertEquals(expected.getName(), intent.getComponent().getClassName());
        // Robolectric does not start the target itself. Launching the expected class with the
        // captured intent, extras included, reproduces the navigation.
        return launch(expected, intent);
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void tap(Activity activity, int id) {
        // performClick runs the click listener synchronously on the calling thread. Any network
        // reply still arrives later, through waitUntil.
        activity.findViewById(id).performClick();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    protected static String lastToast() {
        // Idles first so that toasts posted to the main looper have been shown before the latest
        // one is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void waitForToast(final String text) {
        // Polls because the toast follows an asynchronous reply. Only the latest toast is
        // compared, so an identical earlier toast would also satisfy the wait.
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Signs a user up and saves an address through the app's own screens; returns the Home screen. */
    protected static Activity signedUpHome(String email, String referralCode) {
        // Goes through the real sign-up and new-address screens. Later helpers such as
        // serverCartItem, and the tests' token and address lookups, read the auth token and
        // shipping id from DBHelper after this flow.
        Activity signUp = launch(com.dorlavik.consumerapp.views.activities.SignUpActivity.class);
        type(signUp, R.id.input_name, "Asha Rao");
        type(signUp, R.id.input_email, email);
        type(signUp, R.id.input_phone_number, "9876543210");
        type(signUp, R.id.input_password, "secret123");
        // A null code leaves the referral field empty.
        if (referralCode != null) {
            type(signUp, R.id.input_referral_code, referralCode);
        }
        tap(signUp, R.id.btn_sign_up);
        Activity newAddress = follow(signUp, com.dorlavik.consumerapp.views.activities.NewAddressActivity.class);
        type(newAddress, R.id.input_pincode, "400050");
        // Waits until the city field has been filled in from the typed pincode before the address
        // is submitted.
        waitUntil(() -> !text(newAddress, R.id.auto_fill_city).isEmpty());
        type(newAddress, R.id.input_address_line, "12 Hill Road");
        tap(newAddress, R.id.btn_create_address);
        return follow(newAddress, com.dorlavik.consumerapp.views.activities.HomeActivity.class);
    }

    /** Signs a user up on the backend directly (setup only); returns the reply's data. */
    protected static JsonObject serverUser(String email, String referralCode) {
        // The JSON is built by concatenation with no escaping, so email and referralCode must not
        // contain quotes or backslashes. referral_code sits beside user, not inside it.
        return post("api/users/sign_up", "{\"user\":{\"name\":\"Ravi\",\"email\":\"" + email
                + "\",\"password\":\"secret123\",\"phone_number\":\"9123456780\"}"
                + (referralCode == null ? "" : ",\"referral_code\":\"" + referralCode + "\"") + "}").getAsJsonObject("data");
    }

    /** Puts a product in the signed-in user's cart on the backend directly (setup only). */
    protected static void serverCartItem(String variantId, int quantity) {
        Context context = RuntimeEnvironment.getApplication();
        // Uses the shipping id and auth token that DBHelper holds, so a user must already have
        // been signed up through the app, for example with signedUpHome.
        post("api/cart_orders/add_item", "{\"shipping_address_id\":" + DBHelper.getUserSelectedShippingId(context)
                + ",\"variant_id\":\"" + variantId + "\",\"quantity\":" + quantity + "}", DBHelper.getAuthToken(context));
    }

    /** The row at position of a list, once the list holds count rows. */
    protected static View row(final RecyclerView list, final int count, final int position) {
        // Waits for the exact count, so a list that overshoots, for example after an extra page
        // loads, times out instead of passing.
        waitUntil(() -> list.getAdapter().getItemCount() == count);
        // Scrolling makes the RecyclerView lay out that position, because a position off screen
        // has no view holder.
        list.scrollToPosition(position);
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Calls the backend directly (setup only, e.g. a second account); returns the reply. */
    protected static JsonObject post(String path, String json) {
        // With no token, no Authorization header is sent.
        return post(path, json, null);
    }

    protected static JsonObject post(String path, String json, String token) {
        try {
            // Each call opens its own connection. BASE_URL already ends in a slash, so path must
            // not start with one.
            HttpURLConnection connection = (HttpURLConnection) new URL(BASE_URL + path).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            if (token != null) {
                // The token goes in as the raw header value, with no scheme prefix added.
                connection.setRequestProperty("Authorization", token);
            }
            // Closing the stream completes the request body before the reply is read.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            // getInputStream throws for a status of 400 or above. The catch turns that into an
            // AssertionError, so a setup call the server refuses fails the test.
            try (InputStream in = connection.getInputStream()) {
                // The reply must be a JSON object at the top level, otherwise getAsJsonObject
                // throws and the test fails.
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
