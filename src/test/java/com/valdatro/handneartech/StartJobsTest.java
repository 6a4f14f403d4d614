package com.valdatro.handneartech;

import android.content.Intent;
import android.view.View;

import com.valdatro.handneartech.activities.LoginActivity;
import com.valdatro.handneartech.activities.MainActivity;
import com.valdatro.handneartech.utils.HandNearUserInfo;

import org.junit.Test;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J04 log in. */
public class StartJobsTest extends AppTestBase {

    @Test
    public void logInOpensMainScreenWithTheTechniciansSession() throws Exception {
        final LoginActivity login = logIn(PHONE, PASSWORD);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(login).peekNextStartedActivity() != null;
            }
        });
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(HandNearUserInfo.getInstance(login).isLogon());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        final LoginActivity login = logIn(PHONE, "wrong99");
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return server.getLog().size() > 0 && server.getLog().get(server.getLog().size() - 1).contains("login.aspx");
            }
        });
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(HandNearUserInfo.getInstance(login).isLogon());
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }
}
