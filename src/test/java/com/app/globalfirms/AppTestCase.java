package com.app.globalfirms;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.globalfirms.BaseClasses.Global;
import com.app.globalfirms.Loaders.JSONFunctions;
import com.app.globalfirms.Utils.AppData;
import com.app.globalfirms.Utils.SettingSharedPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.concurrent.Callable;

import shop.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: a fresh stand-in of the shop's web service on a free loopback port for each
 * test, with the app pointed at it and its static state cleared, and ways to follow the app from
 * screen to screen.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected ShopServer shop;

    @Before
    public void startShop() throws Exception {
        shop = ShopServer.start(0);
        AppData.commonUrl = shop.url();
        AppData.flower_list.clear();
        for (Field field : Global.class.getFields()) {
            field.set(null, "");
        }
    }

    @After
    public void stopShop() {
        shop.stop();
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** As the login of vendor 1 of the stand-in's data leaves it. */
    protected static void logIn() {
        new SettingSharedPreferences(app()).setUSERID("1");
    }

    /** Runs the main thread, where the replies arrive, until the condition holds. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("the app did not get there in time");
            }
            Thread.sleep(10);
        }
    }

    protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent(app(), screen));
    }

    /** Waits for the app to start the screen, and returns how it was started. */
    protected static Intent started(Class<? extends Activity> screen) throws Exception {
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Waits for the app to start the screen, and starts it the way it was asked for. */
    protected static <T extends Activity> T follow(Class<T> screen) throws Exception {
        return start(screen, started(screen));
    }

    /** Whether the view, or a view inside it, shows the text. */
    protected static boolean shows(View view, String text) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE
                && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    protected static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    /** The grid's row at the position, once the grid is laid out. */
    protected static View row(RecyclerView grid, int position) {
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 4000);
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String text(View view, int id) {
        TextView textView = view.findViewById(id);
        assertNotNull(textView);
        return textView.getText().toString();
    }

    /** What the stand-in answers to a request the app's own way. */
    protected static String post(String endpoint, String key, String value) throws Exception {
        String[] reply = new String[1];
        HashMap<String, String> params = new HashMap<>();
        params.put(key, value);
        new JSONFunctions((response, requestCode) -> reply[0] = response)
                .makeHttpRequest(AppData.commonUrl + endpoint, "POST", params, false, 0);
        waitFor(() -> reply[0] != null);
        return reply[0];
    }

    /** Presses the positive button of the dialog the screen showed last. */
    protected static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
