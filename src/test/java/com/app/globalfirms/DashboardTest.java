/*
 * Each test sets the stored vendor id, starts a fresh screen, clicks a button and then waits with
 * started for the activity the app asks for.
 */
package com.app.globalfirms;

import android.app.Activity;

import com.app.globalfirms.Dashboard.DashboardActivity;
import com.app.globalfirms.DeliveredOrder.DeliveredOrderListActivity;
import com.app.globalfirms.FlowerList.FlowerListActivity;
import com.app.globalfirms.Home.FlowerHomeActivity;
import com.app.globalfirms.Login.LoginActivity;
import com.app.globalfirms.OrderList.OrderListActivity;
import com.app.globalfirms.Utils.SettingSharedPreferences;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertNull;

/** The dashboard, every screen's way home, and logging out. */
public class DashboardTest extends AppTestCase {

    @Test
    public void dashboardLeadsToEachScreen() throws Exception {
        logIn();
        int[] buttons = {R.id.bt_new_order, R.id.bt_orders, R.id.bt_delivered};
        List<Class<? extends Activity>> screens = Arrays.asList(FlowerListActivity.class, OrderListActivity.class,
                DeliveredOrderListActivity.class);
        // A new dashboard is started for each button because each click finishes the one it was
        // on. started also takes the intent off the queue, so each check sees only its own.
        for (int i = 0; i < buttons.length; i++) {
            start(DashboardActivity.class).findViewById(buttons[i]).performClick();
            started(screens.get(i));
        }
    }

    @Test
    public void everyHomeButtonOpensTheDashboard() throws Exception {
        logIn();
        // FlowerHomeActivity is checked too, even though the dashboard does not open it directly;
        // each of these screens needs a fab that leads to the dashboard.
        for (Class<? extends Activity> screen : Arrays.asList(FlowerListActivity.class, FlowerHomeActivity.class,
                OrderListActivity.class, DeliveredOrderListActivity.class)) {
            start(screen).findViewById(R.id.fab).performClick();
            started(DashboardActivity.class);
        }
    }

    @Test
    public void logOut() throws Exception {
        logIn();
        start(DashboardActivity.class).findViewById(R.id.bt_logout).performClick();
        started(LoginActivity.class);
        // Logging out must clear the stored id as well as lead to the login screen.
        assertNull(new SettingSharedPreferences(app()).getUSERID());
    }
}
