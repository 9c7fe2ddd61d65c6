/*
 * Loads an order's item lines and submits quantity and price changes for OrderDetailsActivity.
 * calllistService posts the order ID to flowerorder_details, tagged ORDER_DETAILS_NO.
 * changeQuantityPriceService posts quantity, price and sale_id to change_rate, tagged
 * PRICE_QUANTITY. getJSONResponseResult closes the progress dialog and routes each reply by its
 * tag. A list reply rebuilds the activity's List, adapter and totals, and a successful change
 * reply restarts the screen so the list is fetched again.
 */
package com.app.globalfirms.OrderDetails;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.app.globalfirms.BaseClasses.BasePresenter;
import com.app.globalfirms.BaseClasses.Global;
import com.app.globalfirms.Loaders.JSONFunctions;
import com.app.globalfirms.Models.OrderDetailsModel;
import com.app.globalfirms.R;
import com.app.globalfirms.Utils.AppData;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailsPresenter extends BasePresenter {
    private final int ORDER_DETAILS_NO =1;
    private final String orderDetails="flowerorder_details";
    /**
     * Captured from Global when the presenter is constructed, so every list request from this
     * instance uses that order ID even if Global changes later.
     */
    String ORDER=Global.OrderID;
    private final int PRICE_QUANTITY = 2;
    private final String pricequantity="change_rate";

    OrderDetailsActivity activity;

    public OrderDetailsPresenter(OrderDetailsActivity activity) {
        super(activity);
        this.activity=activity;
    }
    @Override
    public void getJSONResponseResult(String response, int urlType) {
        if (getpDialog().isShowing())
            getpDialog().dismiss();
        // A tag matching neither constant only closes the dialog.
        if (urlType == ORDER_DETAILS_NO) {
            getlistResponse(response);
        } else if (urlType == PRICE_QUANTITY){
            getPriceResponse(response);
        }
    }
    void calllistService() {
        if (JSONFunctions.isInternetOn(activity)) {
            String url = AppData.commonUrl + orderDetails;
            HashMap<String, String> map = new HashMap<>();
            map.put("order_id", ORDER);
            getpDialog().show();
            getJfns().makeHttpRequest(url, "POST", map, false, ORDER_DETAILS_NO);
            getpDialog().show();
            getpDialog().setMessage("Please wait......");
        } else {
            Toast.makeText(activity, activity.getString(R.string.no_internet), Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Expects the keys result, totalprice, flower and message. A missing key stops parsing before
     * anything is shown but the exception's message. When result is 1, the list is rebuilt from
     * "data" with Gson. Any other result shows the message and closes the screen.
     */
    private void getlistResponse(String response) {
        System.out.println("Inside getStudentlistResponse method:");
        if (response != null) {
            try {
                JSONObject jobj = new JSONObject(response);
                int result = jobj.getInt("result");
                // Read as the text the server sends, so a fractional total such as 99.5 is shown as 99.5.
                String totalamt = jobj.getString("totalprice");
                String flower=jobj.getString("flower");
                String message = jobj.getString("message");

                if (result == 1) {
                    JSONArray array = jobj.getJSONArray("data");
                    // A fresh list replaces the previous one before filling, so a reload does not
                    // append to the old lines.
                    activity.List = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        final JSONObject obj = array.getJSONObject(i);
                        // Gson maps each element's fields onto OrderDetailsModel by name; the
                        // adapter later parses the model's quantity and price as numbers.
                        OrderDetailsModel model = new Gson().fromJson(obj.toString(), OrderDetailsModel.class);
                        activity.List.add(model);
                    }
                    // With result 1 but an empty data array, no adapter is set and the no-details
                    // toast shows the server message appended; the totals below are still updated.
                    if (activity.List.size() != 0)
                    {
                        activity.setAdapter(activity.List);
                    }else {
                        Toast.makeText(activity, "No Booking Details Available"+message, Toast.LENGTH_LONG).show();
                    }
                    activity.tv_total_amount.setText(" ₹ "+totalamt);
                    activity.tv_flower_qty.setText(flower);

                } else {
                    Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
                    activity.finish();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }
    /**
     * Parameters are forwarded unchanged; the edit popup passes the raw text of its fields.
     */
    public void changeQuantityPriceService(String quantity ,String price, String sale_id) {
        if (JSONFunctions.isInternetOn(activity)) {
            String url = AppData.commonUrl + pricequantity;
            HashMap<String, String> map = new HashMap<>();
            map.put("quantity",quantity);
            map.put("price",price);
            map.put("sale_id",sale_id);
            getJfns().makeHttpRequest(url, "POST", map, false, PRICE_QUANTITY);
            getpDialog().show();
            getpDialog().setMessage("Please wait......");
        } else {
            Toast.makeText(activity, activity.getString(R.string.no_internet), Toast.LENGTH_LONG).show();
        }
    }
    private void getPriceResponse(String response) {
        System.out.println("Inside getStudentlistResponse method:"+response);
        Log.d("Res","res"+response);
        if (response != null) {
            try {
                JSONObject jobj = new JSONObject(response);
                // Both result and message must be present, or the JSONException toast is shown
                // instead.
                int result = jobj.getInt("result");
                String message = jobj.getString("message");

                // Any result other than 1 leaves the screen as it is and shows nothing, since
                // message is displayed only on success.
                if (result == 1)
                {
                    // Restart this screen so the updated order details are reloaded
                    Intent i = new Intent (activity.getBaseContext(), OrderDetailsActivity.class);
                    // The new OrderDetailsActivity reads Global again and creates a new presenter,
                    // which requests the list afresh; finishing this instance leaves a single copy
                    // on the back stack.
                    activity.startActivity(i);
                    activity.finish();
                    Toast.makeText(activity, ""+message, Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }



}
