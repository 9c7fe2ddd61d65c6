/*
 * Shows one order's header and item lines and lets the user edit an item's quantity and price.
 * onCreate wires the back button, then setUI fills the order ID, date and time from Global and
 * asks OrderDetailsPresenter to load the lines. The presenter fills List and calls setAdapter
 * back. Each row's edit button calls editpopup, whose submit sends the new values through the
 * presenter's changeQuantityPriceService.
 */
package com.app.globalfirms.OrderDetails;

import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.globalfirms.BaseClasses.Global;
import com.app.globalfirms.FlowerList.DecimalDigitsInputFilter;
import com.app.globalfirms.Models.OrderDetailsModel;
import com.app.globalfirms.OrderList.OrderListActivity;
import com.app.globalfirms.R;
import com.app.globalfirms.Utils.IntentController;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class OrderDetailsActivity extends AppCompatActivity {
    TextView tv_order_ID,tv_date,tv_time,
            tv_total_amount, tv_flower_qty;
    ListView lv_list;
    String OrderID, DATE, TIME,quantity,price,saleID;
    /**
     * Replaced by the presenter with a new list on each successful load.
     */
    ArrayList<OrderDetailsModel> List;
    OrderDetailsPresenter presenter;
    FloatingActionButton fab1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        setToolBar();
        setUI();
    }
    private void setUI() {
        tv_total_amount=findViewById(R.id.tv_total_amount);
        tv_flower_qty=findViewById(R.id.tv_flower_qty);
        tv_order_ID=findViewById(R.id.tv_order_ID);
        // Header values are copied from Global once, when the screen is created, so they show
        // whatever order Global held at that moment.
        OrderID= Global.OrderID;
        tv_order_ID.setText(OrderID);
        tv_date=findViewById(R.id.tv_date);

        DATE=Global.OrderDate;
        tv_date.setText(DATE);
        tv_time=findViewById(R.id.tv_time);
        TIME=Global.OrderTime;
        tv_time.setText(TIME);
        lv_list=findViewById(R.id.lv_list);
        presenter= new OrderDetailsPresenter(OrderDetailsActivity.this);
        presenter.calllistService();


    }

    /**
     * Turns a timestamp into a display date. The T separator becomes a space, and the input
     * pattern reads only the leading year-month-day, because parse ignores any text after it. The
     * result is the day, the short month name in the default locale and the four-digit year.
     * Unparseable input is logged and yields an empty string.
     */
    public String dateFormater(String DateTime){
        String parsedDateTime = DateTime.replace("T", " ");
        String gettheDate = "";
        SimpleDateFormat inputFormate = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat outputFormate = new SimpleDateFormat("dd-MMM-yyyy");
        try {
            Date date1 = inputFormate.parse(parsedDateTime);// Get Date from String
            gettheDate = outputFormate.format(date1); // convert date to String
            Log.d("Date1:",gettheDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return gettheDate;
    }
    private void setToolBar() {
        ImageView backperess=findViewById(R.id.ib_back);
        backperess.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                IntentController.sendIntent(getBaseContext(), OrderListActivity.class);
                finish();
            }
        });
    }
    /**
     * The adapter receives this activity as its context, and its edit buttons rely on that when
     * they cast the context back to OrderDetailsActivity.
     */
    void setAdapter(final ArrayList<OrderDetailsModel> List){
        OrderDetailsAdapter adapter=new OrderDetailsAdapter(this, List);
        lv_list.setAdapter(adapter);
        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
               @Override
                                         public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                          }
                                 }
        );
        }

    public void editpopup(final OrderDetailsModel model) {

        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        View view = getLayoutInflater().inflate(R.layout.quantity_price_edit_popup, null);
        dialog.setContentView(view);
        Button bt_submit=view.findViewById(R.id.bt_submit);
        final TextView et_quantity=view.findViewById(R.id.et_quantity);
        final TextView sale_id=view.findViewById(R.id.sale_id);
        // The sale ID travels in a hidden field so the submit handler can read it together with
        // the visible quantity and price.
        sale_id.setVisibility(View.GONE);
        final TextView et_price=view.findViewById(R.id.et_price);
        et_price.setFilters(new InputFilter[] { new DecimalDigitsInputFilter(5,2) });

        et_price.setText(model.getPrice());
        et_quantity.setText(model.getOrder_quantity());
        sale_id.setText(model.getSale_id());
        dialog.show();
        bt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quantity=et_quantity.getText().toString();
                price=et_price.getText().toString();
                saleID=sale_id.getText().toString();

                // Values are sent as typed; on a successful reply the presenter restarts this
                // screen so the updated lines are shown.
                presenter.changeQuantityPriceService(quantity,price,saleID);
                dialog.dismiss();
            }
        });
    }
    }
