/*
 * Sends a flower order to the server and handles the reply for OrderSubmitActivity. flowerSubmit
 * packs the vendor id, date, time and order-lines string into one JSON text, posts it as the
 * orderdata field and shows the progress dialog. getJSONResponseResult, overridden from
 * BasePresenter, closes that dialog and passes submit replies to getResponse. On success, the
 * shared flower list is cleared and the order list screen replaces the submit screen.
 */
package com.app.globalfirms.Home;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.app.globalfirms.BaseClasses.BasePresenter;
import com.app.globalfirms.Loaders.JSONFunctions;
import com.app.globalfirms.OrderList.OrderListActivity;
import com.app.globalfirms.R;
import com.app.globalfirms.Utils.AppData;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FlowerHomePresenter extends BasePresenter{

    /**
     * Request code attached to the POST and matched in getJSONResponseResult to route the reply.
     */
    private final int URL_SUBMIT = 1;

    private final String submit = "addflowersale";
    JSONObject orderData;
    String newjson;
    OrderSubmitActivity activity;
    public FlowerHomePresenter(OrderSubmitActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void getJSONResponseResult(String response, int requestType) {
        if (getpDialog().isShowing()) {
            getpDialog().dismiss();
        }
        if (requestType == URL_SUBMIT) {
            getResponse(response);
        }
    }

    void flowerSubmit(String time, String date, String jsonlist) {
        if (JSONFunctions.isInternetOn(activity)) {
            String url = AppData.commonUrl + submit;
            try {
                String userid = getSsp().getUSERID();
                Log.d("vendor" , "vendor" + userid);
                orderData = new JSONObject();
                orderData.put("vendor_id", userid);
                orderData.put("order_date",date);
                orderData.put("order_time",time);
                orderData.put("order",jsonlist);
                // order is put as a string, so toString quotes it and escapes its inner quotes.
                // Removing every backslash, then the quotes around the brackets, embeds it as a
                // real array: "order":"[{\"price\":5}]" becomes "order":[{"price":5}]. The
                // backslash removal covers the whole text, not only the order.
                newjson = orderData.toString().replaceAll("\\\\", "");
                newjson = newjson.replace("\"[", "[");
                newjson = newjson.replace("]\"", "]");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.d("data", "getData: " + orderData.toString());
            HashMap<String, String> namevaluepairs = new HashMap<>();
            namevaluepairs.put("orderdata", newjson);
            getJfns().makeHttpRequest(url, "POST", namevaluepairs, false, URL_SUBMIT);
            // Shown after the request is issued; getJSONResponseResult dismisses it when a reply
            // arrives.
            getpDialog().show();
            getpDialog().setMessage("Please wait......");
        } else {
            Toast.makeText(activity, activity.getString(R.string.no_internet), Toast.LENGTH_LONG).show();
        }
    }

    private void getResponse(String response) {
        System.out.println("Inside getStudentlistResponse method:" +
                response);
        // A null reply is ignored, which leaves the user on the submit screen.
        if (response != null) {
            try {
                JSONObject jObj = new JSONObject(response);
                int result = jObj.getInt("result");
                // getString throws when "message" is absent, so such a reply only shows the
                // exception's message, even if result is 1.
                jObj.getString("message");
                // Any result other than 1 shows nothing and keeps the shared list, so the user can
                // submit again.
                if (result == 1) {
                    AppData.flower_list.clear();
                    Intent intent = new Intent(activity.getApplicationContext(), OrderListActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                    activity.finish();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }
}
