/*
 * Fetches the vendor's delivered orders and hands them to the list screen. calllistServiceList
 * posts the vendor id with request number 1 and shows a progress dialog. The reply comes back
 * through getJSONResponseResult, which closes the dialog and passes request 1 on to
 * getlistResponse. That method maps each object in the Delivered array to an OrderListModel with
 * Gson and calls the activity's setAdapter, or shows a toast.
 */
package com.app.globalfirms.DeliveredOrder;

import android.widget.Toast;

import com.app.globalfirms.BaseClasses.BasePresenter;
import com.app.globalfirms.Loaders.JSONFunctions;
import com.app.globalfirms.OrderList.OrderListModel;
import com.app.globalfirms.R;
import com.app.globalfirms.Utils.AppData;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeliveredOrderListPresenter extends BasePresenter{

    /**
     * Tags the list request so its reply can be told apart in getJSONResponseResult.
     */
    private final int ORDER_LIST_NO = 1;
    private final String orderList = "flowerorder_list";

    DeliveredOrderListActivity activity;

    public DeliveredOrderListPresenter(DeliveredOrderListActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void getJSONResponseResult(String json, int reqNo) {
        // The dialog is closed before the request number is checked, so it closes for any reply.
        if (getpDialog().isShowing()) {
            getpDialog().dismiss();
        }

        if (reqNo == ORDER_LIST_NO)
        {
            getlistResponse(json);
        }
    }


    void calllistServiceList() {

        // Without a connection no request is sent, and only a toast appears.
        if (JSONFunctions.isInternetOn(activity))
        {
            String add = AppData.commonUrl + orderList;
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("vendor_id", getSsp().getUSERID());
            getpDialog().show();
            getpDialog().setMessage("Please wait......");
            getJfns().makeHttpRequest(add, "POST", map, false, ORDER_LIST_NO);
        }

        else
        {
            Toast.makeText(activity, activity.getString(R.string.no_internet), Toast.LENGTH_LONG).show();
        }

    }


    private void getlistResponse(String result) {

        System.out.println("Inside getStudentlistResponse method:");

        try
        {
            // A null result does nothing: no list is set and no toast is shown.
            if (result != null) {

                JSONObject json = new JSONObject(result);
                int res = json.getInt("result");
                // The message key is read even on success. If it is missing, a JSONException skips
                // the list and its message is shown as a toast.
                String msg = json.getString("message");


                if (res == 1)
                {


                    // When result is 1, the Delivered key must hold an array, or a JSONException
                    // goes to the catch below.
                    JSONArray jsonArray = json.getJSONArray("Delivered");
                    ArrayList<OrderListModel> listItems = new ArrayList<>();

                    for (int j=0; j<jsonArray.length();j++)
                    {
                        JSONObject Jobj = jsonArray.getJSONObject(j);
                        // Each element is turned back into text, and Gson maps it onto
                        // OrderListModel's fields.
                        OrderListModel orderListModel = new Gson().fromJson(Jobj.toString(), OrderListModel.class);
                        listItems.add(orderListModel);
                    }
                    // An empty array shows a toast and leaves the list view without an adapter.
                    if(listItems.size() != 0)
                    {
                        activity.setAdapter(listItems);
                    }
                    else
                    {
                        Toast.makeText(activity, "No Order List Available" , Toast.LENGTH_LONG).show();
                    }

                }
                else
                {
                    Toast.makeText(activity, msg , Toast.LENGTH_LONG).show();

                }

            }
        }

        catch (JSONException e)
        {
            e.printStackTrace();
            Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
        }

    }


}
