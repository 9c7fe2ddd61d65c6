/*
 * iniUI makes an OrderListPresenter and asks it for the order list at once. setAdapter is public
 * so the list can be filled in once the reply has arrived. A tapped row stores its order in Global
 * and opens OrderDetailsActivity.
 */
package com.app.globalfirms.OrderList;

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
import com.app.globalfirms.OrderDetails.OrderDetailsActivity;
import com.app.globalfirms.R;
import com.app.globalfirms.Utils.IntentController;

import java.util.ArrayList;

/**
 * Shows the pending orders of the current vendor. Back, the back icon and fab return to the
 * dashboard.
 */
public class OrderListActivity extends AppCompatActivity {

    ListView lv_list;
    OrderListPresenter presenter;
    ImageView ib_back;
    FloatingActionButton fab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        // iniUI must run first because setToolBar uses fab, which only iniUI looks up; in the
        // other order fab would still be null.
        iniUI();
        setToolBar();
    }

    private void setToolBar() {
        // One listener serves the back icon and the fab, so all three ways home go through
        // onBackPressed.
        View.OnClickListener home = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        };
        ib_back = findViewById(R.id.ib_back);
        ib_back.setOnClickListener(home);
        fab.setOnClickListener(home);
    }

    private void iniUI() {
        lv_list = findViewById(R.id.lv_list);
        fab = findViewById(R.id.fab);
        // The reply is posted to the main looper, which is busy running onCreate, so it cannot
        // arrive before setToolBar has finished.
        presenter = new OrderListPresenter(this);
        presenter.calllistServiceList();
    }

    /**
     * List is final so the click listener can read it, and positions match because the adapter is
     * built on the same list.
     */
    public void setAdapter(final ArrayList<OrderListModel> List) {
        lv_list.setAdapter(new OrderListAdapter(this, List));
        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The details screen reads the selected order from Global.
                Global.OrderID = List.get(position).getOrder_id();
                Global.OrderDate = List.get(position).getOrder_date();
                Global.OrderTime = List.get(position).getOrder_time();
                startActivity(new Intent(OrderListActivity.this, OrderDetailsActivity.class));
                // Finishing here removes this list from the back stack.
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // A new dashboard is started instead of going back to an old one, and finishing keeps this
        // list from staying under it.
        IntentController.sendIntent(getBaseContext(), DashboardActivity.class);
        finish();
    }
}
