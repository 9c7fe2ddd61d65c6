/*
 * Checks the rules under the screens one at a time, with small inputs. Covered are how
 * SharedMethods reads a reply and toasts its message, how the adapters format dates and line
 * totals, how the home pickers write dates and times, that login stops when offline, and how the
 * price field filters typing. The adapters are built directly from Gson rows, without a screen,
 * while the other checks start the screen that owns the rule.
 */
package com.app.globalfirms;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.app.globalfirms.Adapters.OrderListAdapter;
import com.app.globalfirms.BaseClasses.Global;
import com.app.globalfirms.BaseClasses.SharedMethods;
import com.app.globalfirms.Dashboard.DashboardActivity;
import com.app.globalfirms.DeliveryOrderDetails.DeliveredOrderDetailsAdapter;
import com.app.globalfirms.FlowerList.FlowerListActivity;
import com.app.globalfirms.Home.FlowerHomeActivity;
import com.app.globalfirms.Login.LoginActivity;
import com.app.globalfirms.Models.OrderDetailsModel;
import com.app.globalfirms.OrderDetails.OrderDetailsAdapter;
import com.app.globalfirms.OrderList.OrderListModel;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules under the screens: reply results, row dates and totals, the pickers, the network check
 * and the price filter.
 */
public class RulesTest extends AppTestCase {

    /**
     * Gson reads these strings leniently, so the rows can use unquoted names and single quotes.
     * Each string becomes one row of the given model.
     */
    private static <T> ArrayList<T> rows(Class<T> type, String... json) {
        ArrayList<T> rows = new ArrayList<>();
        for (String one : json) {
            rows.add(new Gson().fromJson(one, type));
        }
        return rows;
    }

    @Test
    public void repliesAreSuccessOnlyWithResultOne() {
        DashboardActivity activity = start(DashboardActivity.class);
        // Only result 1 counts as success. A failed reply toasts the message that came with it.
        assertTrue(SharedMethods.isSuccess("{\"result\":1}", activity));
        assertFalse(SharedMethods.isSuccess("{\"result\":0,\"message\":\"Shop closed\"}", activity));
        assertEquals("Shop closed", ShadowToast.getTextOfLatestToast());
        // A null reply gives a fixed toast, because there is no message to show.
        assertFalse(SharedMethods.isSuccess(null, activity));
        assertEquals("No response from server. Please try again", ShadowToast.getTextOfLatestToast());

        // A successful reply gives back its data array. Any other result gives null and toasts the
        // reply's message.
        assertEquals(2, SharedMethods.getDataArray("{\"result\":1,\"data\":[1,2]}", activity).length());
        assertNull(SharedMethods.getDataArray("{\"result\":2,\"message\":\"Try later\"}", activity));
        assertEquals("Try later", ShadowToast.getTextOfLatestToast());
        assertNull(SharedMethods.getDataArray(null, activity));
        assertEquals("No response from server. Please try again", ShadowToast.getTextOfLatestToast());
        // An empty array is still returned rather than null, yet the user is told that no data is
        // available.
        assertEquals(0, SharedMethods.getDataArray("{\"result\":1,\"data\":[]}", activity).length());
        assertEquals("Data not available", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void orderRowsShowTheDeliveryDateElseTheOrderDate() {
        OrderListAdapter adapter = new OrderListAdapter(app(), rows(OrderListModel.class,
                "{order_id:'7',order_date:'2026-12-24',order_time:'10:00 AM'}",
                "{order_id:'8',order_date:'2026-12-24',order_time:'10:00 AM',delivery_date:'2026-12-26'}"));
        // The first row has no delivery_date, so it shows its order date. The second row shows its
        // delivery date, 2026-12-26.
        assertEquals("24-Dec-2026", text(adapter.getView(0, null, null), R.id.tv_date));
        assertEquals("26-Dec-2026", text(adapter.getView(1, null, null), R.id.tv_date));
        // Only the date part of a timestamp is used, so 2027-03-05T09:00:00 becomes 05-Mar-2027.
        assertEquals("05-Mar-2027", adapter.dateFormater("2027-03-05T09:00:00"));
        // Text that is not in yyyy-MM-dd form gives an empty string, not an error.
        assertEquals("", adapter.dateFormater("5 March 2027"));
    }

    @Test
    public void detailRowsTotalTheirLineAndEditOnlyOrdersAfterToday() {
        ArrayList<OrderDetailsModel> lines = rows(OrderDetailsModel.class,
                "{sale_id:'1',name:'Red Rose',order_quantity:'3',price:'12.5',quantity:'2'}");
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        // This is tomorrow's date: 24 hours after now, written in the same yyyy-MM-dd form as the
        // order dates.
        Global.OrderDate = day.format(new Date(System.currentTimeMillis() + 24 * 60 * 60 * 1000));
        View row = new OrderDetailsAdapter(app(), lines).getView(0, null, null);
        // A pending line is totalled from the ordered quantity: 3 × 12.5 = 37.5.
        assertEquals("Order Price : ₹ 37.5", text(row, R.id.tv_total_rate));
        assertEquals(View.VISIBLE, row.findViewById(R.id.bt_edit).getVisibility());
        // An order dated today can no longer be edited. Only later dates show the button.
        Global.OrderDate = day.format(new Date());
        row = new OrderDetailsAdapter(app(), lines).getView(0, null, null);
        assertEquals(View.GONE, row.findViewById(R.id.bt_edit).getVisibility());

        row = new DeliveredOrderDetailsAdapter(app(), lines).getView(0, null, null);
        // A delivered line is totalled from the delivered quantity instead: 2 × 12.5 = 25.0.
        assertEquals("Total Price : ₹ 25.0", text(row, R.id.tv_total_rate));
    }

    @Test
    public void pickersShowTwelveHourTimesAndZeroPaddedMonths() {
        FlowerHomeActivity home = start(FlowerHomeActivity.class);
        TextView date = home.findViewById(R.id.tv_date_picker);
        // The picker counts months from 0, so month 8 is shown as 09 and month 9 as 10. The day is
        // not padded, as the 5 shows.
        for (String[] pick : new String[][] {{"8", "5", "2098/09/5"}, {"9", "20", "2098/10/20"}}) {
            home.findViewById(R.id.txt).performClick();
            ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(2098, Integer.parseInt(pick[0]), Integer.parseInt(pick[1]));
            confirm();
            assertEquals(pick[2], date.getText().toString());
        }
        TextView time = home.findViewById(R.id.tv_time_picker);
        // Hours run from 0 to 23. So 15 becomes 03 pm, 0 becomes 12 am and 12 stays 12 pm.
        for (String[] pick : new String[][] {{"15", "5", "03:05 pm"}, {"0", "30", "12:30 am"}, {"12", "0", "12:00 pm"}}) {
            home.findViewById(R.id.txt1).performClick();
            ((TimePickerDialog) ShadowDialog.getLatestDialog()).updateTime(Integer.parseInt(pick[0]), Integer.parseInt(pick[1]));
            confirm();
            assertEquals(pick[2], time.getText().toString());
        }
    }

    @Test
    public void withoutInternetNothingIsSent() {
        ConnectivityManager manager = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the app's internet check fails before any request is made.
        shadowOf(manager).setActiveNetworkInfo(null);
        LoginActivity login = start(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_email_login)).setText("rose@example.com");
        ((EditText) login.findViewById(R.id.et_password_login)).setText("rose123");
        login.findViewById(R.id.bt_login).performClick();
        assertEquals(login.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
        // No dialog was opened, so the login never got as far as showing one.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void priceTakesFourDigitsBeforeThePointAndTwoAfter() {
        EditText price = start(FlowerListActivity.class).findViewById(R.id.et_price);
        // Four digits, a point and two decimals is the longest price the field accepts.
        price.setText("1234.56");
        assertEquals("1234.56", price.getText().toString());
        // A third decimal is refused, and the text stays as it was.
        price.append("7");
        assertEquals("1234.56", price.getText().toString());
        // Removing the point at index 4 would leave 123456, six digits with no point. The field
        // therefore keeps its old text.
        price.getText().delete(4, 5);
        assertEquals("1234.56", price.getText().toString());
        // Five digits before any point fail the filter as a whole, so the set text is dropped and
        // the field is left empty.
        price.setText("12345");
        assertEquals("", price.getText().toString());
    }
}
