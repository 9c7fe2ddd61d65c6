/*
 * Displays the header and item list of one delivered order. The order id, dates and time are read
 * from static Global fields set before this screen opens. onCreate binds the views and then
 * creates a DeliveryOrderDetailsPresenter, which posts the order id. Its response handler writes
 * into this activity's package-visible List, tv_total_amount and tv_flower_qty and calls
 * setAdapter. editpopup collects an edited quantity and price and passes them to the presenter.
 * The back button and the toolbar arrow both open DeliveredOrderListActivity and finish this
 * screen.
 */
package com.app.globalfirms.DeliveryOrderDetails;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.globalfirms.BaseClasses.Global;
import com.app.globalfirms.DeliveredOrder.DeliveredOrderListActivity;
import com.app.globalfirms.Models.OrderDetailsModel;
import com.app.globalfirms.R;
import com.app.globalfirms.Utils.IntentController;

import java.util.ArrayList;

public class DeliveryOrderDetailsActivity extends AppCompatActivity {

    ListView lv_list;
    TextView tv_date;
    TextView tv_delivery_date;
    TextView tv_order_ID;
    /**
     * Filled directly by the presenter's response handler, which replaces it with a new list on
     * each details response.
     */
    ArrayList<OrderDetailsModel> List;
    DeliveryOrderDetailsPresenter presenter;
    String DATE;
    String TIME;
    String OrderID;
    TextView tv_time;
    TextView tv_total_amount;
    TextView tv_flower_qty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_order);
        setToolBar();
        // setUI has to run after setContentView, because it looks up views in that layout, and it
        // starts the network request once the views the presenter writes to are bound.
        setUI();
    }

    private void setUI() {
        tv_order_ID = findViewById(R.id.tv_order_ID);
        tv_delivery_date = findViewById(R.id.tv_delivery_date);
        tv_total_amount=findViewById(R.id.tv_total_amount);
        tv_flower_qty=findViewById(R.id.tv_flower_qty);
        OrderID = Global.OrderID;
        tv_order_ID.setText(OrderID);
        tv_date = findViewById(R.id.tv_date);
        DATE = Global.OrderDate;
        tv_date.setText("Order Date: " + DATE);
        tv_time = findViewById(R.id.tv_time);
        TIME = Global.OrderTime;
        tv_time.setText(TIME);
        lv_list = findViewById(R.id.lv_list);
        String delivDate = Global.delivDate;
        tv_delivery_date.setText("Delivery Date: " + delivDate);
        presenter = new DeliveryOrderDetailsPresenter(this);
        // Starts the details request. The rows appear only when the presenter's
        // getJSONResponseResult calls setAdapter back on this activity.
        presenter.calllistService();

    }

    private void setToolBar() {
        ImageView bt_back = findViewById(R.id.ib_back);
        bt_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same destination as onBackPressed, but started from the base context through
                // IntentController.
                IntentController.sendIntent(DeliveryOrderDetailsActivity.this.getBaseContext(),DeliveredOrderListActivity.class);
                finish();

            }
        });


    }
    /**
     * Called by the presenter only when the parsed item list is non-empty. Each call installs a
     * new adapter over the given list.
     */
    void setAdapter(ArrayList<OrderDetailsModel> orderDetailsList) {

        DeliveredOrderDetailsAdapter deliveryOrderDetailsAdapter = new DeliveredOrderDetailsAdapter(this, orderDetailsList);
        lv_list.setAdapter(deliveryOrderDetailsAdapter);
        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }


    /**
     * These fields keep the last values submitted from the edit dialog.
     */
    String quantity;
    String price;
    String saleID;

    /**
     * The dialog is prefilled with the item's unit price and ordered quantity. The sale id is kept
     * in a hidden view, so the submit button can send it along with the two edited values.
     */
    public void editpopup(OrderDetailsModel orderDetailsmodel) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.quantity_price_edit_popup, null);
        dialogBuilder.setView(dialogView);
        Button bt_submit = dialogView.findViewById(R.id.bt_submit);
        final TextView et_quantity = dialogView.findViewById(R.id.et_quantity);
        final TextView sale_id = dialogView.findViewById(R.id.sale_id);
        sale_id.setVisibility(View.GONE);
        final TextView et_price = dialogView.findViewById(R.id.et_price);
        et_price.setText(orderDetailsmodel.getPrice());
        et_quantity.setText(orderDetailsmodel.getOrder_quantity());
        sale_id.setText(orderDetailsmodel.getSale_id());
        final AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();

        bt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values are passed on as typed, with no check that they are numeric or non-empty.
                quantity = et_quantity.getText().toString();
                price = et_price.getText().toString();
                saleID = sale_id.getText().toString();
                // On a success result, the presenter restarts this activity, so the list reloads
                // with the changed values.
                presenter.changeQuantityPriceService(quantity, price,saleID);
                alertDialog.dismiss();
            }
        });
    }

    @Override
    public void onBackPressed() {
       startActivity(new Intent(this, DeliveredOrderListActivity.class));
        finish();
    }
}
