/*
 * Feeds a list view with orders, inflating one row per position that shows the order id and a
 * reformatted date. The time is written into its view, but that view is hidden. dateFormater turns
 * date text into day, short month name and year, and falls back to an empty string when parsing
 * fails.
 */
package com.app.globalfirms.Adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.globalfirms.Loaders.JSONFunctions;
import com.app.globalfirms.OrderList.OrderListModel;
import com.app.globalfirms.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class OrderListAdapter extends BaseAdapter implements JSONFunctions.OnJSONResponseListener{
    ArrayList<OrderListModel> List;
    Context context;
    JSONFunctions jfns;
    /**
     * Each getView call overwrites this, so it only holds the delivery date of the row built last.
     */
    String devDate="";


    public OrderListAdapter(Context context, ArrayList<OrderListModel> fullList) {


        this.context=context;
        List=fullList;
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
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        View v = view;
        final OrderListModel p;

        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        v = mInflater.inflate(R.layout.order_list_items, null);

        p =(OrderListModel) getItem(position);

        TextView orderId=v.findViewById(R.id.tv_orderID);
        TextView Date=v.findViewById(R.id.tv_date);
        TextView time=v.findViewById(R.id.tv_time);
        devDate=p.getDelivery_date();

        // Show the delivery date when present, otherwise the order date
        if(devDate==null){

            // Both branches write the same id and time and hide the time view. They differ only in
            // which date string is formatted.
            orderId.setText(p.getOrder_id());
            Date.setText(dateFormater(p.getOrder_date()));
            time.setText(p.getOrder_time());
            time.setVisibility(View.GONE);


        }
        else {
            orderId.setText(p.getOrder_id());
            Date.setText(dateFormater(p.getDelivery_date()));
            time.setText(p.getOrder_time());
            time.setVisibility(View.GONE);
        }



        return v;
    }



    public String dateFormater(String logDate){

        String Date="";

        String originalString=logDate;

        // Turning T into a space keeps the date part at the front. SimpleDateFormat.parse reads
        // from the start and ignores trailing text, so a yyyy-MM-ddTHH:mm:ss value is parsed by
        // its date alone and comes out as dd-MMM-yyyy. A null argument throws NullPointerException
        // here, and nothing here catches it.
        String s1 = originalString.replace("T", " ");

        String input = "yyyy-MM-dd";
        // Both formats use the device's default locale, so the MMM month name follows it.
        SimpleDateFormat sdf = new SimpleDateFormat(input);
        String output = "dd-MMM-yyyy";
        SimpleDateFormat sdf1 = new SimpleDateFormat(output);
        Date d = null;
        try {
            d = sdf.parse(s1);
            Date = sdf1.format(d);
            Log.d("Date1:",Date);

        } catch (ParseException e) {
            // On a ParseException the result stays the empty string it started as.
            e.printStackTrace();
        }

        return Date;
    }


    @Override
    public void getJSONResponseResult(String json, int reqNo) {

    }
}
