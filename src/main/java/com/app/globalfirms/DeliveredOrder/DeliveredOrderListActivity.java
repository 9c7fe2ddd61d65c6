/*
 * Shows the vendor's delivered orders and routes the user onward. On creation it finds the views
 * and asks the presenter to fetch the list, and the presenter later calls setAdapter with the
 * parsed orders. Tapping a row copies that order's id, dates and time into Global and opens the
 * details screen. The back arrow, the floating button and the system back key all go to the
 * dashboard and close this screen.
 */
package com.app.globalfirms.DeliveredOrder;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.app.globalfirms.Adapters.OrderListAdapter;
import com.app.globalfirms.BaseClasses.Global;
import com.app.globalfirms.Dashboard.DashboardActivity;
import com.app.globalfirms.DeliveryOrderDetails.DeliveryOrderDetailsActivity;
import com.app.globalfirms.OrderList.OrderListModel;
import com.app.globalfirms.R;
import com.app.globalfirms.Utils.IntentController;

import java.util.ArrayList;

public class DeliveredOrderListActivity extends AppCompatActivity {

    ListView lv_list;
    DeliveredOrderListPresenter presenter;
    ImageView ib_back;
    FloatingActionButton fab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivered_order_list);

        // iniUI must run first because setToolBar attaches a listener to fab, which iniUI assigns.
        // The reverse order would throw NullPointerException.
        iniUI();
        setToolBar();
    }

    private void setToolBar() {
        ib_back= findViewById(R.id.ib_back);
        ib_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentController.sendIntent(DeliveredOrderListActivity.this.getBaseContext(), DashboardActivity.class);
                DeliveredOrderListActivity.this.finish();
            }
        });

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i=new Intent(DeliveredOrderListActivity.this, DashboardActivity.class);
                startActivity(i);
                finish();
            }
        });
    }

    private void iniUI() {
        lv_list=findViewById(R.id.lv_list);
        fab = findViewById(R.id.fab);
        presenter = new DeliveredOrderListPresenter(this);
        // The list view stays empty until the presenter passes the parsed orders to setAdapter.
        presenter.calllistServiceList();
    }

    public void setAdapter(final ArrayList<OrderListModel> List) {
        OrderListAdapter sadapter = new OrderListAdapter(DeliveredOrderListActivity.this, List);
        lv_list.setAdapter(sadapter);

        // The listener reads the same list the adapter shows, so a tapped position maps to the
        // order drawn in that row.
        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                String orderId = List.get(position).getOrder_id();
                String orderDate=List.get(position).getOrder_date();
                String delDate=List.get(position).getDelivery_date();
                String orderTime=List.get(position).getOrder_time();

                Global.OrderID=orderId;
                Global.OrderDate=orderDate;
                Global.delivDate=delDate;
                Global.OrderTime=orderTime;


                // Finishing here removes this screen from the task, so it is not left underneath
                // the details screen.
                Intent intent=new Intent(DeliveredOrderListActivity.this, DeliveryOrderDetailsActivity.class);
                startActivity(intent);
                finish();

            }
        });

    }

    @Override
    public void onBackPressed() {
        IntentController.sendIntent(DeliveredOrderListActivity.this.getBaseContext(), DashboardActivity.class);
        DeliveredOrderListActivity.this.finish();
    }
}
