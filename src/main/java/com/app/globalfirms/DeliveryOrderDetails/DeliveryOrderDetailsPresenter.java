/*
 * Posts two kinds of request to the AppData.commonUrl server: order details for the current order
 * id, and a quantity and price change for one sale id. Each is tagged with its own request code.
 * BasePresenter supplies the progress dialog and the JSONFunctions used to send them. Replies come
 * back through getJSONResponseResult, which dismisses the dialog and dispatches on the code. The
 * details reply is parsed with Gson into the activity's List and shown through setAdapter and the
 * total labels. A successful change reply restarts the activity to reload the data.
 */
package com.app.globalfirms.DeliveryOrderDetails;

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

public class DeliveryOrderDetailsPresenter extends BasePresenter {
    private final int ORDER_DETAILS_NO=1;
    private final String orderDetails="flowerorder_details";
    /**
     * Read once when the presenter is created, so a later change to Global.OrderID does not affect
     * requests from this instance.
     */
    String ORDER= Global.OrderID;

    DeliveryOrderDetailsActivity activity;
    public DeliveryOrderDetailsPresenter(DeliveryOrderDetailsActivity activity) {
        super(activity);
        this.activity=activity;
    }


    @Override
    public void getJSONResponseResult(String jsonString, int requestNo) {
        // The dialog is dismissed before dispatching, so it closes for any request code, including
        // a null reply.
        if (getpDialog().isShowing()) {
            getpDialog().dismiss();
        }
        // Dispatch on the request code passed to makeHttpRequest
        switch (requestNo){

            case ORDER_DETAILS_NO: getlistResponse(jsonString);

                break;
             case PRICE_QUANTITY:
                 getPriceResponse(jsonString);
                 break;
        }
    }

     void calllistService() {
        if (JSONFunctions.isInternetOn(activity)) {
            String url = AppData.commonUrl + orderDetails;
            HashMap<String, String> parameters = new HashMap<>();
            parameters.put("order_id", ORDER);

            getpDialog().show();

            getJfns().makeHttpRequest(url, "POST", parameters, false, ORDER_DETAILS_NO);

            getpDialog().show();

            getpDialog().setMessage("Please wait......");
        } else {
            Toast.makeText(activity, activity.getString(R.string.no_internet), Toast.LENGTH_LONG).show();
        }
    }
    /**
     * A null reply is ignored, leaving the screen without rows or totals.
     */
    private void getlistResponse(String jsonString){
        System.out.println("Inside getStudentlistResponse method:");
        if (jsonString != null) {

            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                // The result, totalprice, flower and message keys are all required before result
                // is checked. If one is missing, a JSONException is thrown and its message is shown
                // as a toast.
                int result = jsonObject.getInt("result");
                String totalprice=jsonObject.getString("totalprice");
                String quantity=jsonObject.getString("flower");

                String message = jsonObject.getString("message");

                if (result == 1) {
                    // The data array is required only when result is 1. A missing array then
                    // throws JSONException and shows its message.
                    JSONArray orderArray = jsonObject.getJSONArray("data");
                      activity.List=new ArrayList<>();
                    for (int i = 0; i < orderArray.length(); i++) {
                        JSONObject aObject = orderArray.getJSONObject(i);
                        // Each array element is mapped by Gson onto OrderDetailsModel by field
                        // name.
                        OrderDetailsModel details=new Gson().fromJson(aObject.toString(),OrderDetailsModel.class);
                         activity.List.add(details);




                    }
                   if(activity.List.size()!=0) {
                       activity.setAdapter(activity.List);
                   }else{


                       // The server message is appended with no separator, so "none" becomes "No
                       // Details Availablenone".
                       Toast.makeText(activity,"No Details Available"+message,Toast.LENGTH_LONG).show();

                   }
                  // totalprice is shown as the server sends it, so 1250 is " ₹ 1250" and 99.5 is " ₹ 99.5".
                  activity.tv_total_amount.setText(" ₹ "+totalprice);
                     // The flower value is shown as received in the quantity label. Both labels
                     // are set even when the list is empty.
                     activity.tv_flower_qty.setText(quantity);

                  } else{
                    // Any result other than 1 shows the server message and closes the screen.
                    Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
                   activity.finish();

                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
            }

        }
    }
    private final String pricequantity="change_rate";
    private final int PRICE_QUANTITY=2;

    /**
     * Sends the sale id with the new quantity and price as strings. The reply is handled by
     * getPriceResponse under request code 2.
     */
    public void changeQuantityPriceService(String quantity,String price,String salesID) {
        if (JSONFunctions.isInternetOn(activity)) {
            String url = AppData.commonUrl + pricequantity;
            HashMap<String, String> parameters = new HashMap<>();
            parameters.put("quantity", quantity);
            parameters.put("price", price);
            parameters.put("sale_id",salesID);
            getJfns().makeHttpRequest(url, "POST", parameters, false, PRICE_QUANTITY);

            getpDialog().show();

            getpDialog().setMessage("Please wait......");
        } else {
            Toast.makeText(activity, activity.getString(R.string.no_internet), Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Only a result of 1 has an effect. Any other result leaves the screen unchanged and shows no
     * message.
     */
    private void getPriceResponse(String jsonString){
        System.out.println("Inside getStudentlistResponse method:"+jsonString);
        Log.d("Res","res"+jsonString);

        if (jsonString != null) {

            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                int result = jsonObject.getInt("result");


                String message = jsonObject.getString("message");

                if (result == 1) {
                 // Restart the screen so it reloads the updated details
                 Intent intent=new Intent(activity.getBaseContext(),DeliveryOrderDetailsActivity.class);
                     // The new instance runs setUI again, so it re-reads the Global fields and
                     // calls calllistService for a fresh list.
                     activity.startActivity(intent);
                 activity.finish();


                    // The toast is made after finish but still uses this activity as its context
                    // to show the server message.
                    Toast.makeText(activity,""+message,Toast.LENGTH_LONG).show();

                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
            }

        }
    }

}
