/*
 * Drives the order screens against the server's replies: the pending list, one order's details
 * with a line changed through its edit sheet, and the delivered list with its read-only details.
 * Each test starts a screen and waits for the list adapter to be set before it reads any rows. The
 * shared Global order fields carry the chosen order from a list to its details screen, so a test
 * can also set them by hand.
 */
package com.app.globalfirms;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.app.globalfirms.BaseClasses.Global;
import com.app.globalfirms.DeliveredOrder.DeliveredOrderListActivity;
import com.app.globalfirms.DeliveryOrderDetails.DeliveryOrderDetailsActivity;
import com.app.globalfirms.OrderDetails.OrderDetailsActivity;
import com.app.globalfirms.OrderList.OrderListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

/** The pending orders, their details and changes, and the delivered orders. */
public class OrdersTest extends AppTestCase {

    /** Waits for the screen's list and returns its row at the position. */
    private static View row(ListView list, int rows, int position) throws Exception {
        // The list fills after the screen has started, so the adapter can still be null at this
        // point.
        waitFor(() -> list.getAdapter() != null);
        assertEquals(rows, list.getAdapter().getCount());
        // With no view to reuse, the adapter builds a new row for the position.
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void pendingOrders() throws Exception {
        logIn();
        ListView list = start(OrderListActivity.class).findViewById(R.id.lv_list);
        View row = row(list, 1, 0);
        assertEquals("101", text(row, R.id.tv_orderID));
        // A pending order has no delivery date, so its order date 2099-01-15 is shown as
        // dd-MMM-yyyy.
        assertEquals("15-Jan-2099", text(row, R.id.tv_date));
        list.performItemClick(row, 0, 0);
        // Tapping the row copies the order's id, date and time into Global, which the details
        // screen reads next.
        assertEquals("101 2099-01-15 09:30 AM", Global.OrderID + " " + Global.OrderDate + " " + Global.OrderTime);
        started(OrderDetailsActivity.class);
    }

    @Test
    public void orderDetailsAndChangingALine() throws Exception {
        // Setting Global by hand takes the place of the tap in pendingOrders. A date far ahead
        // keeps the order editable, because only orders dated after today show the edit button.
        Global.OrderID = "101";
        Global.OrderDate = "2099-01-15";
        OrderDetailsActivity details = start(OrderDetailsActivity.class);
        View row = row((ListView) details.findViewById(R.id.lv_list), 2, 0);
        assertEquals(" ₹ 550", text(details.getWindow().getDecorView(), R.id.tv_total_amount));
        assertEquals("30", text(details.getWindow().getDecorView(), R.id.tv_flower_qty));
        assertEquals("Red Rose", text(row, R.id.tv_name));
        // A line total is quantity times price. With the price of 12.5 shown in the sheet below, a
        // total of 250 means 20 flowers.
        assertEquals("Order Price : ₹ 250.0", text(row, R.id.tv_total_rate));

        row.findViewById(R.id.bt_edit).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("12.5", text(sheet.getWindow().getDecorView(), R.id.et_price));
        ((EditText) sheet.findViewById(R.id.et_quantity)).setText("24");
        // Raising the quantity from 20 to 24 adds 4 × 12.5 = 50, so the order total goes from 550
        // to 600.
        sheet.findViewById(R.id.bt_submit).performClick();
        details = follow(OrderDetailsActivity.class);
        row((ListView) details.findViewById(R.id.lv_list), 2, 0);
        assertEquals(" ₹ 600", text(details.getWindow().getDecorView(), R.id.tv_total_amount));
    }

    @Test
    public void deliveredOrders() throws Exception {
        logIn();
        ListView list = start(DeliveredOrderListActivity.class).findViewById(R.id.lv_list);
        View row = row(list, 1, 0);
        assertEquals("100", text(row, R.id.tv_orderID));
        // A delivered row shows its delivery date, which is one day after the order date checked
        // below.
        assertEquals("21-Nov-2026", text(row, R.id.tv_date));
        list.performItemClick(row, 0, 0);

        DeliveryOrderDetailsActivity details = follow(DeliveryOrderDetailsActivity.class);
        View screen = details.getWindow().getDecorView();
        row = row((ListView) details.findViewById(R.id.lv_list), 1, 0);
        assertEquals("Order Date: 2026-11-20", text(screen, R.id.tv_date));
        assertEquals("Delivery Date: 2026-11-21", text(screen, R.id.tv_delivery_date));
        assertEquals(" ₹ 360", text(screen, R.id.tv_total_amount));
        // The total of 360 counts the 45 flowers delivered, not the 50 ordered.
        assertEquals("50 45", text(row, R.id.tv_quantity) + " " + text(row, R.id.tv_delivered_qty));
        assertEquals("Total Price : ₹ 360.0", text(row, R.id.tv_total_rate));
        assertEquals(View.GONE, row.findViewById(R.id.bt_edit).getVisibility());
    }
}
