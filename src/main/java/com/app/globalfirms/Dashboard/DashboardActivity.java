/*
 * Shows the dashboard buttons and routes each tap. The three screen buttons go through open, which
 * starts the screen with IntentController and then finishes this one. Logout clears the stored
 * vendor and finishes.
 */
package com.app.globalfirms.Dashboard;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.app.globalfirms.DeliveredOrder.DeliveredOrderListActivity;
import com.app.globalfirms.FlowerList.FlowerListActivity;
import com.app.globalfirms.OrderList.OrderListActivity;
import com.app.globalfirms.Utils.IntentController;
import com.app.globalfirms.Utils.SettingSharedPreferences;
import com.app.globalfirms.R;

/**
 * The screen after login. Every screen's home action starts it anew, so it finishes when it opens
 * another one.
 */
public class DashboardActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
    }

    /**
     * These handlers are public and take a View because no listener is set in code, so the layout
     * binds them to buttons; DashboardTest reaches them by clicking bt_new_order, bt_orders and
     * bt_delivered.
     */
    public void newOrderClicked(View view) {
        open(FlowerListActivity.class);
    }

    public void ordersClicked(View view) {
        open(OrderListActivity.class);
    }

    public void deliveredClicked(View view) {
        open(DeliveredOrderListActivity.class);
    }

    public void logoutClicked(View view) {
        // The stored vendor is cleared before finishing, so DashboardTest then reads a null user
        // id.
        new SettingSharedPreferences(this).logoutUser();
        finish();
    }

    private void open(Class<?> screen) {
        IntentController.sendIntent(this, screen);
        finish();
    }
}
