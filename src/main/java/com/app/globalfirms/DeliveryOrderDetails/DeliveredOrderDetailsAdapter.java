/*
 * Shows the line items of one delivered order in a list, one row per OrderDetailsModel, with name,
 * ordered quantity, unit price, delivered quantity and a computed total. The sale id, order date,
 * current date and edit button are bound or found but hidden in every row.
 */
package com.app.globalfirms.DeliveryOrderDetails;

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

import java.util.ArrayList;

/**
 * Adapter built by DeliveryOrderDetailsActivity.setAdapter over the list the presenter parsed from
 * the order-details response.
 */
public class DeliveredOrderDetailsAdapter extends BaseAdapter implements JSONFunctions.OnJSONResponseListener {
    Context context;
    ArrayList<OrderDetailsModel> List;
    JSONFunctions jfns;
    String currentDate;

    public DeliveredOrderDetailsAdapter(Context context, ArrayList<OrderDetailsModel> List) {
        this.context = context;
        this.List = List;
        jfns=new JSONFunctions(this);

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
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated from the layout on every call, so no state carries between calls
        // for different positions.
        View itemView = inflater.inflate(R.layout.delivered_order_details_items, null);

        OrderDetailsModel orderDetailsModel = (OrderDetailsModel) getItem(position);


        TextView name = itemView.findViewById(R.id.tv_name);
        TextView quantity = itemView.findViewById(R.id.tv_quantity);
        TextView rate = itemView.findViewById(R.id.tv_price);
        TextView SaleId = itemView.findViewById(R.id.tv_sale_id);
        TextView delivered_quantity=itemView.findViewById(R.id.tv_delivered_qty);
        TextView OrderDate=itemView.findViewById(R.id.tv_order_date);
        TextView currentDate=itemView.findViewById(R.id.tv_current_date);
        TextView totPrice = itemView.findViewById(R.id.tv_total_rate);
        // Hiding these views leaves only name, quantity, price, delivered quantity and total
        // visible in the row.
        SaleId.setVisibility(View.GONE);
        OrderDate.setVisibility(View.GONE);
        currentDate.setVisibility(View.GONE);
        TextView edit = itemView.findViewById(R.id.bt_edit);
        edit.setVisibility(View.GONE);

        name.setText(orderDetailsModel.getName());
        quantity.setText(orderDetailsModel.getOrder_quantity());
        rate.setText("Unit Price: ₹ " + orderDetailsModel.getPrice());
        // The sale id is still written into its hidden view, so it stays with the row even though
        // it is not shown.
        SaleId.setText(orderDetailsModel.getSale_id());
        delivered_quantity.setText(orderDetailsModel.getQuantity());

        // Total is the delivered quantity times the unit price
        double price = Double.parseDouble(orderDetailsModel.getPrice());
        // Integer.parseInt needs the delivered quantity to be a whole number; for example, "2.5"
        // throws NumberFormatException here. With quantity "3" and price "12.5" the text is "Total
        // Price : ₹ 37.5", and with "3" and "10" it is "₹ 30.0", because Double.toString keeps the
        // decimal.
        totPrice.setText("Total Price : ₹ " + Double.toString((Integer.parseInt(orderDetailsModel.getQuantity()) * price))
        );
        OrderDate.setText(Global.OrderDate);
        return itemView;
    }

    @Override
    public void getJSONResponseResult(String jsonString, int requestNo) {

    }
}
