/*
 * Drives the manifest's launcher entry through login against the test server. A correct pair opens
 * the dashboard and stores the vendor's id and name. A wrong password shows the server's message
 * as a toast and starts nothing. A blank field is flagged on the field itself before any request
 * is sent.
 */
package com.app.globalfirms;

import android.content.Intent;
import android.widget.EditText;

import com.app.globalfirms.Dashboard.DashboardActivity;
import com.app.globalfirms.Login.LoginActivity;
import com.app.globalfirms.Utils.SettingSharedPreferences;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTestCase {

    /** The login screen, started as the app starts: the launcher activity of the manifest. */
    private static LoginActivity launch() {
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        // This assertion fails early if the launcher is no longer the login screen, so every test
        // here starts from the real first screen.
        assertEquals(LoginActivity.class.getName(), launcher.getComponent().getClassName());
        return start(LoginActivity.class, launcher);
    }

    /**
     * Both fields are filled before the click because the button's handler reads them when it
     * runs.
     */
    private static void logIn(LoginActivity login, String email, String password) {
        ((EditText) login.findViewById(R.id.et_email_login)).setText(email);
        ((EditText) login.findViewById(R.id.et_password_login)).setText(password);
        login.findViewById(R.id.bt_login).performClick();
    }

    @Test
    public void vendorLogsInAndTheDashboardOpens() throws Exception {
        logIn(launch(), "rose@example.com", "rose123");
        // started keeps running the main looper until the login reply has arrived and the
        // dashboard has been asked for.
        started(DashboardActivity.class);
        SettingSharedPreferences vendor = new SettingSharedPreferences(app());
        assertEquals("1", vendor.getUSERID());
        assertEquals("Rose Garden Florists", vendor.getNAME());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        LoginActivity login = launch();
        logIn(login, "rose@example.com", "tulip");
        // The toast has to be waited for, because the reply arrives later on the main thread.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Invalid email or password", ShadowToast.getTextOfLatestToast());
        // A null here means no screen at all was started after the failed login.
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void emptyFieldShowsFieldEmptyAndSendsNothing() {
        LoginActivity login = launch();
        // Two spaces count as empty, so the login screen trims the field before checking it.
        logIn(login, "  ", "rose123");
        EditText email = login.findViewById(R.id.et_email_login);
        // The error is compared with the string resource, so changing its wording does not break
        // the test.
        assertEquals(login.getString(R.string.field_empty), email.getError().toString());
        // The wait dialog opens only when a request is sent.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
