/*
 * Tests LoginActivity.nextScreenOnLogin with a stored customer that has a token but no address.
 * The step "complete" opens NewAddressActivity as a new, cleared task, and an unknown step starts
 * nothing. next takes the next started intent off the shadow's queue and returns its class name,
 * or null when none was started.
 */
package com.dorlavik.consumerapp.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dorlavik.consumerapp.db.DBHelper;
import com.dorlavik.consumerapp.models.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OnboardingRulesTest {

    private static String next(LoginActivity login) {
        Intent intent = shadowOf(login).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void completeWithoutStoredAddressAsksForOneAndUnknownStepStaysPut() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        User user = new User();
        user.setAuthToken("token");
        DBHelper.saveToCustomerTable(login, user);

        login.nextScreenOnLogin("complete");
        // Peeking leaves the intent queued for next to consume, and keeps it so its flags can be
        // checked afterwards.
        Intent address = shadowOf(login).peekNextStartedActivity();
        assertEquals(NewAddressActivity.class.getName(), next(login));
        // With the task cleared, Back from the address screen cannot return to login.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, address.getFlags());
        login.nextScreenOnLogin("unknown");
        // The first intent was already consumed, so null here shows the unknown step started
        // nothing.
        assertNull(next(login));
    }
}
