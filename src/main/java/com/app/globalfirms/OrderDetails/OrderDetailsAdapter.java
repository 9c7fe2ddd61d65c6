/*
 * Builds the rows of the order-details list from OrderDetailsModel items. getView fills each row
 * with the item's name, quantity, unit rate and computed order price. The edit button is shown
 * only when the order date in Global is later than today. A click on it opens the owning
 * OrderDetailsActivity's edit popup for that row's model.
 */
package com.app.globalfirms.OrderDetails;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.globalfirms.BaseClasses.Global;
import com.app.globalfirms.Loaders.JSONFunctions;
import com.app.globalfirms.Models.OrderDetailsModel;
import com.app.globalfirms.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class OrderDetailsAdapter extends BaseAdapter implements JSONFunctions.OnJSONResponseListener {
    Context context;
    String currentDate;
    ArrayList<OrderDetailsModel> List;
    JSONFunctions jfns;
    public OrderDetailsAdapter(Context context, ArrayList<OrderDetailsModel> List) {
        this.context = context;
        this.List = List;
        jfns = new JSONFunctions(this);
    }
    @Override
    public int getCount() {
        return List.size();
    }

    @Override
    public Object getItem(int position) {
        return List.get(position);
    }
    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Date currentdate = null;
        Date orderDate = null;
        // A new row view is inflated on every call instead of reusing convertView, so no
        // visibility set for an earlier row carries over.
        convertView = inflater.inflate(R.layout.order_details_items, null);
        final OrderDetailsModel model = (OrderDetailsModel) getItem(position);
        TextView tv_name              = convertView.findViewById(R.id.tv_name);
        TextView tv_quantity               = convertView.findViewById(R.id.tv_quantity);
        TextView tv_price               = convertView.findViewById(R.id.tv_price);
        final TextView tv_sale_id               = convertView.findViewById(R.id.tv_sale_id);
        TextView tv_order_date  = convertView.findViewById(R.id.tv_order_date);
        TextView tv_total_rate=convertView.findViewById(R.id.tv_total_rate);
        TextView tv_current_date=convertView.findViewById(R.id.tv_current_date);
        // Sale ID, order date and current date are filled in but hidden; the two dates serve only
        // as text inputs to the comparison below.
        tv_sale_id.setVisibility(View.GONE);
        tv_order_date.setVisibility(View.GONE);
        tv_current_date.setVisibility(View.GONE);

        final TextView bt_edit=convertView.findViewById(R.id.bt_edit);

        tv_name.setText(model.getName());
        tv_quantity.setText(model.getOrder_quantity());
        tv_price.setText("Unit Rate "+model.getPrice());
        tv_sale_id.setText(model.getSale_id());
        // Quantity must parse as an integer and price as a double; for quantity "3" and price
        // "12.5" the row shows Order Price : ₹ 37.5.
        double price=Double.parseDouble(model.getPrice());
        tv_total_rate.setText("Order Price : ₹ "+Double.toString(Integer.parseInt(model.getOrder_quantity())*price));
        tv_order_date.setText(Global.OrderDate);
        // Formatting today's date and parsing it back with the same day pattern drops the time of
        // day, so both dates fall at midnight and the comparison works on whole days. An order
        // dated today therefore compares equal and keeps the button hidden.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date date = new Date();
        currentDate= sdf.format(date);
        tv_current_date.setText(currentDate);


        DateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
        try {
            orderDate = sdf1.parse(tv_order_date.getText().toString());
        }
        catch (ParseException e) {
            e.printStackTrace();
        }
        try {
            currentdate=sdf1.parse(tv_current_date.getText().toString());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Editing is only allowed for orders dated after today
        if(orderDate.getTime()>currentdate.getTime())
        bt_edit.setVisibility(View.VISIBLE);
        else
            bt_edit.setVisibility(View.GONE);

        // The cast assumes the adapter was built with an OrderDetailsActivity as its context,
        // which is what setAdapter passes.
        bt_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((OrderDetailsActivity) context).editpopup(model);
            }
        });
        return convertView;
    }

    @Override
    public void getJSONResponseResult(String response, int urlType) {

    }


}
