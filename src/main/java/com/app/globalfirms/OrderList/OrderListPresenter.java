/*
 * Fetches the pending orders for the stored vendor id from the web service and hands them to
 * OrderListActivity. calllistServiceList checks connectivity, shows the progress dialog and posts
 * the request tagged with ORDER_LIST_NO. The reply comes back through getJSONResponseResult, which
 * closes the dialog and sends that tag to getlistResponse. There the JSON is parsed into
 * OrderListModel objects with Gson, and the activity gets either the list or a toast.
 */
package com.app.globalfirms.OrderList;

import android.widget.Toast;

import com.app.globalfirms.BaseClasses.BasePresenter;
import com.app.globalfirms.Loaders.JSONFunctions;
import com.app.globalfirms.R;
import com.app.globalfirms.Utils.AppData;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderListPresenter extends BasePresenter {

    /**
     * Request tag passed to makeHttpRequest; getJSONResponseResult handles only a from value equal
     * to it.
     */
    private final int ORDER_LIST_NO=1;
    /**
     * Endpoint name appended to AppData.commonUrl to form the request URL.
     */
    private final String orderList ="flowerorder_list";
    OrderListActivity activity;

    public OrderListPresenter(OrderListActivity act) {
        super(act);
        activity =act;
    }

    @Override
    public void getJSONResponseResult(String result, int from) {
        // The dialog is closed for every response before the switch, so a from value with no case
        // still clears it.
        if (getpDialog().isShowing())
            getpDialog().dismiss();
        switch (from) {
            case ORDER_LIST_NO:
                getlistResponse(result);
                break;

        }
    }
    void calllistServiceList() {
        // Without a connection no request is sent and only a toast is shown.
        if (JSONFunctions.isInternetOn(activity))

        {
            String URL =AppData.commonUrl+orderList;
            HashMap<String, String> params = new HashMap<>();
            params.put("vendor_id",getSsp().getUSERID());

            getpDialog().show();
            getpDialog().setMessage("Please wait......");
            getJfns().makeHttpRequest(URL, "POST", params, false, ORDER_LIST_NO);
        }else {
            Toast.makeText(activity, activity.getString(R.string.no_internet), Toast.LENGTH_LONG).show();
        }
    }
    private void getlistResponse(String result)
    {
        System.out.println("Inside getStudentlistResponse method:");
        // A null result is dropped without any message to the user.
        if (result != null) {
            try {
                JSONObject json_obj=new JSONObject(result);
                // getInt and getString throw JSONException when "result" or "message" is missing,
                // and the catch below then toasts the parser's message; a flag other than 1 toasts
                // the server's message instead.
                int result_flag=json_obj.getInt("result");
                String message=json_obj.getString("message");

                if (result_flag==1) {

                    // Each element of the "Pending" array is mapped onto OrderListModel by Gson.
                    JSONArray jsonarraySub = json_obj.getJSONArray("Pending");

                    ArrayList<OrderListModel> getorderArrayList=new ArrayList<>();
                    for (int i = 0; i < jsonarraySub.length(); i++) {
                        JSONObject order_object = jsonarraySub.getJSONObject(i);
                        OrderListModel data = new Gson().fromJson(order_object.toString(), OrderListModel.class);
                        getorderArrayList.add(data);
                    }
                    // An empty array gets a toast instead of a call to setAdapter.
                    if (getorderArrayList.size()!=0)
                    {
                        activity.setAdapter(getorderArrayList);
                    }
                    else {
                        Toast.makeText(activity,"No Order List Available"+message,Toast.LENGTH_LONG).show();
                    }
                }
                else {
                    Toast.makeText(activity,message,Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }
}
