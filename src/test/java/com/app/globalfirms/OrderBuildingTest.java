/*
 * Walks the order flow screen by screen. Where a test starts partway through, it seeds Global and
 * AppData.flower_list directly, since the screens pass most choices through those statics;
 * AppTestCase clears both before each test. The counts and codes asserted follow the test server's
 * data: four categories, three Rose varieties and a single Tulip variety.
 */
package com.app.globalfirms;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.app.globalfirms.BaseClasses.Global;
import com.app.globalfirms.FlowerList.FlowerListActivity;
import com.app.globalfirms.FlowerSearch.ColorSearchActivity;
import com.app.globalfirms.FlowerSearch.FlowerSearchActivity;
import com.app.globalfirms.Home.Flower;
import com.app.globalfirms.Home.FlowerHomeActivity;
import com.app.globalfirms.Home.OrderSubmitActivity;
import com.app.globalfirms.OrderList.OrderListActivity;
import com.app.globalfirms.Utils.AppData;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Choosing flowers, adding the order lines, reviewing and submitting them. */
public class OrderBuildingTest extends AppTestCase {

    @Test
    public void chooseFlowerCategory() throws Exception {
        // No flower has been chosen yet, so the category field opens the search screen, and follow
        // starts it with the intent the app sent.
        start(FlowerListActivity.class).findViewById(R.id.tv_category).performClick();
        FlowerSearchActivity search = follow(FlowerSearchActivity.class);
        RecyclerView grid = search.findViewById(R.id.lv_list);
        // The grid's adapter is set only once the category reply has arrived.
        waitFor(() -> grid.getAdapter() != null);
        assertEquals(4, grid.getAdapter().getItemCount());
        ((EditText) search.findViewById(R.id.et_flower_name_search)).setText("Li");
        assertEquals(1, grid.getAdapter().getItemCount());
        // row lays out the grid first, so the view holder exists before it is clicked.
        row(grid, 0).performClick();
        assertEquals("Lily", Global.flowerName);
        assertEquals("2", Global.catID);
        // A new FlowerListActivity is started, and it shows the chosen name taken from Global.
        FlowerListActivity list = follow(FlowerListActivity.class);
        assertEquals("Lily", text(list.getWindow().getDecorView(), R.id.tv_category));
    }

    @Test
    public void chooseVariety() throws Exception {
        Global.flowerName = "Rose";
        Global.catID = "1";
        // With a flower chosen, the products field opens the colour search for catID 1.
        start(FlowerListActivity.class).findViewById(R.id.tv_products).performClick();
        ColorSearchActivity colours = follow(ColorSearchActivity.class);
        RecyclerView grid = colours.findViewById(R.id.lv_list);
        waitFor(() -> grid.getAdapter() != null);
        assertEquals(3, grid.getAdapter().getItemCount());
        ((EditText) colours.findViewById(R.id.et_search_by_colour)).setText("White");
        assertEquals(1, grid.getAdapter().getItemCount());
        row(grid, 0).performClick();
        assertEquals("White Rose", Global.ColorName);
        assertEquals("R02", Global.itemcode);
        FlowerListActivity list = follow(FlowerListActivity.class);
        assertEquals("White Rose", text(list.getWindow().getDecorView(), R.id.tv_products));
    }

    @Test
    public void oneVarietyIsTakenAtOnceAndNoFlowerAsksForOne() throws Exception {
        start(FlowerListActivity.class).findViewById(R.id.tv_products).performClick();
        assertEquals("Please Choose Flower", ShadowToast.getTextOfLatestToast());

        Global.flowerName = "Tulip";
        Global.catID = "3";
        FlowerListActivity list = start(FlowerListActivity.class);
        list.findViewById(R.id.tv_products).performClick();
        // With only one variety, the field is filled straight from the reply and no colour search
        // opens; the wait covers that reply.
        waitFor(() -> "Pink Tulip".equals(text(list.getWindow().getDecorView(), R.id.tv_products)));
        ((EditText) list.findViewById(R.id.et_quantity)).setText("5");
        ((EditText) list.findViewById(R.id.et_price)).setText("9");
        list.findViewById(R.id.bt_submit).performClick();
        assertEquals("T01", AppData.flower_list.get(0).getItem_code());
    }

    @Test
    public void addOrderLine() throws Exception {
        Global.flowerName = "Rose";
        Global.ColorName = "Red Rose";
        Global.itemcode = "R01";
        // These three values stand for choices already made on the two search screens.
        FlowerListActivity list = start(FlowerListActivity.class);
        ((EditText) list.findViewById(R.id.et_quantity)).setText("20");
        ((EditText) list.findViewById(R.id.et_price)).setText("12.5");
        list.findViewById(R.id.bt_submit).performClick();
        started(FlowerHomeActivity.class);
        // The line joins Global's choices with the two fields, in the order code, name, quantity,
        // price and category.
        Flower line = AppData.flower_list.get(0);
        assertEquals("R01 Red Rose 20 12.5 Rose", line.getItem_code() + " " + line.getItem_name() + " "
                + line.getProduct_qty() + " " + line.getPrice() + " " + line.getCategory());
        // Adding a line clears the chosen flower, so the next line starts blank.
        assertEquals("", Global.flowerName);
    }

    @Test
    public void anEmptyFieldOfTheLineShowsAnAlert() {
        Global.flowerName = "Rose";
        Global.ColorName = "Red Rose";
        FlowerListActivity list = start(FlowerListActivity.class);
        ((EditText) list.findViewById(R.id.et_price)).setText("12.5");
        list.findViewById(R.id.bt_submit).performClick();
        // The alert is found by searching the window for a visible TextView with that text.
        assertTrue(shows(list, "Please Enter Quantity"));
        assertTrue(AppData.flower_list.isEmpty());
    }

    @Test
    public void reviewOrderLines() throws Exception {
        AppData.flower_list.add(new Flower("R01", "Red Rose", "20", "12.5", "Rose"));
        AppData.flower_list.add(new Flower("L01", "Oriental Lily", "10", "30", "Lily"));
        // The screen builds its list from AppData.flower_list when it starts.
        FlowerHomeActivity home = start(FlowerHomeActivity.class);
        ListView lines = home.findViewById(R.id.lv_list);
        assertEquals(2, lines.getAdapter().getCount());
        // Calling getView directly, with no recycled view, checks a row's fields without laying
        // out the list.
        android.view.View row = lines.getAdapter().getView(0, null, lines);
        assertEquals("Red Rose", text(row, R.id.productss));
        assertEquals("20", text(row, R.id.quantityy));
        assertEquals("12.5", text(row, R.id.pricee));
        assertEquals("Rose", text(row, R.id.product));

        // Tapping a line asks whether to remove it, and confirm presses the positive button.
        lines.performItemClick(row, 0, 0);
        confirm();
        assertEquals(1, AppData.flower_list.size());
        // After the removal the screen starts itself again, so the new instance is followed to see
        // the shorter list.
        home = follow(FlowerHomeActivity.class);
        assertEquals(1, ((ListView) home.findViewById(R.id.lv_list)).getAdapter().getCount());

        home.findViewById(R.id.bt_addmore).performClick();
        started(FlowerListActivity.class);

        home.findViewById(R.id.bt_submit).performClick();
        // Submitting first asks for a delivery date.
        DatePickerDialog delivery = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate takes a zero-based month, so 2 is March; the stored date pads the month but
        // not the day, which gives 2098/03/5.
        delivery.updateDate(2098, 2, 5);
        confirm();
        Intent submit = started(OrderSubmitActivity.class);
        assertEquals("2098/03/5", Global.deliverydate);
        // The remaining lines go to the submit screen as a JSON array string in the FlowerArray
        // extra.
        JSONObject sent = new JSONArray(submit.getStringExtra("FlowerArray")).getJSONObject(0);
        assertEquals("L01 10 30", sent.getString("item_code") + " " + sent.getString("product_qty") + " " + sent.getString("price"));
    }

    @Test
    public void submitOrder() throws Exception {
        logIn();
        AppData.flower_list.add(new Flower("R02", "White Rose", "15", "11.5", "Rose"));
        // The submit screen shows this date first.
        Global.deliverydate = "2098/03/5";
        Intent intent = new Intent(app(), OrderSubmitActivity.class)
                .putExtra("FlowerArray", "[{\"item_code\":\"R02\",\"product_qty\":\"15\",\"price\":\"11.5\"}]");
        OrderSubmitActivity submit = start(OrderSubmitActivity.class, intent);
        TextView date = submit.findViewById(R.id.tv_delivery_date);
        assertEquals("2098/03/5", date.getText().toString());
        submit.findViewById(R.id.iv_clickdate).performClick();
        DatePickerDialog other = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month 10 is November, so the label becomes 2098/11/20.
        other.updateDate(2098, 10, 20);
        confirm();
        assertEquals("2098/11/20", date.getText().toString());

        // Submitting sends the order, empties the lines and opens the order list.
        submit.findViewById(R.id.bt_submit).performClick();
        started(OrderListActivity.class);
        assertTrue(AppData.flower_list.isEmpty());
        // The stand-in read the lines as a nested array and stored them under the new order.
        JSONObject stored = new JSONObject(post("flowerorder_details", "order_id", "102"));
        // 102 is the id the test server gives to this new order; the stored line carries the
        // variety's name with the quantity and price that were sent.
        assertEquals("White Rose 15 11.5", stored.getJSONArray("data").getJSONObject(0).getString("name") + " "
                + stored.getJSONArray("data").getJSONObject(0).getString("order_quantity") + " "
                + stored.getJSONArray("data").getJSONObject(0).getString("price"));
    }
}
