/*
 * Sends this screen's network requests and turns their JSON replies into UI changes on
 * FlowerListActivity. Each request carries a request code, and getJSONResponseResult gets the
 * reply with that code, closes the progress dialog and routes it to the matching parser. A
 * flower_list reply with one variety fills the variety field and Global.itemcode in place, while
 * several varieties hand off to ColorSearchActivity. A flowercategory_list reply becomes the
 * RecyclerView list through setAdapter. Both parsers read the data array only when the reply's
 * result field is 1.
 */
package com.app.globalfirms.FlowerList;

import android.content.Intent;
import android.widget.Toast;

import com.app.globalfirms.BaseClasses.BasePresenter;
import com.app.globalfirms.BaseClasses.Global;
import com.app.globalfirms.FlowerSearch.ColorSearchActivity;
import com.app.globalfirms.FlowerSearch.FlowerListModel;
import com.app.globalfirms.Loaders.JSONFunctions;
import com.app.globalfirms.R;
import com.app.globalfirms.Utils.AppData;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FlowerListPresenter extends BasePresenter {
    /**
     * Request codes passed to makeHttpRequest and handed back with the reply so
     * getJSONResponseResult can choose the parser.
     */
    private final int URL_FLOWER = 1;
    /**
     * Endpoint path appended to AppData.commonUrl.
     */
    private final String flower = "flower_list";
    private final int URL_CATEGORY = 2;
    private final String category = "flowercategory_list";
    FlowerListActivity activity;
    public FlowerListPresenter(FlowerListActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void getJSONResponseResult(String result, int method) {
        // The dialog is dismissed before parsing, so it closes even when parsing throws or only a
        // toast follows.
        if (getpDialog().isShowing()) {
            getpDialog().dismiss();
        }
        if (method == URL_FLOWER) {
            getResponse(result);
        }else if(method == URL_CATEGORY)
            getCategoryResponse(result);
    }
    /**
     * Posts Global.catID as category_id; with no connection only a toast appears and neither the
     * request nor the dialog starts.
     */
    void callflowerlistService() {
        if (JSONFunctions.isInternetOn(activity)) {

            String URL = AppData.commonUrl + flower;
            String catID = Global.catID;
            HashMap<String, String> multiPartParams = new HashMap<String, String>();

            multiPartParams.put("category_id",catID);
            getpDialog().show();
            getpDialog().setMessage("Please wait......");
            getJfns().makeHttpRequest(URL, "POST", multiPartParams, false, URL_FLOWER);
        } else {
            Toast.makeText(activity, activity.getString(R.string.no_internet), Toast.LENGTH_LONG).show();

        }
    }

    /**
     * A null result is dropped without any message to the user.
     */
    private void getResponse(String result) {

        System.out.println("Inside getStudentlistResponse method:");

        if (result != null) {

            JSONObject outObj;
            try {
                outObj = new JSONObject(result);

                // A missing "result" or "message" throws JSONException, which is caught below. The
                // response is then dropped and the exception's message is shown.
                int resultCode = outObj.getInt("result");
                String message = outObj.getString("message");
                if(resultCode == 1) {
                    JSONArray flowerArray = outObj.getJSONArray("data");
                    activity.flowervarlist = new ArrayList<>();
                    for (int i = 0; i < flowerArray.length(); i++) {
                        JSONObject one = flowerArray.getJSONObject(i);
                        // Each element of data is mapped to a FlowerListModel by Gson, one fresh
                        // Gson per element.
                        FlowerListModel model = new Gson().fromJson(one.toString(), FlowerListModel.class);
                        activity.flowervarlist.add(model);
                    }
                    // An empty data array gives a toast and leaves the current variety and item
                    // code unchanged.
                    if (activity.flowervarlist.size() != 0) {
                            // Several varieties: let the user pick a colour on a separate screen
                            if(activity.flowervarlist.size()>1){
                                Intent mainIntent = new Intent(activity.getApplicationContext(), ColorSearchActivity.class);
                                activity.startActivity(mainIntent);
                                activity.finish();
                            }else {
                                // Single variety: for one entry whose getName returns Red and
                                // getItem_code returns R1, the field shows Red, Global.itemcode
                                // becomes R1, and setValue copies R1 into item_code for submit.
                                activity.tv_products.setText(activity.flowervarlist.get(0).getName());
                                Global.itemcode = activity.flowervarlist.get(0).getItem_code();
                                activity.setValue();

                            }
                    } else {
                        Toast.makeText(activity, "No Flower List Available",Toast.LENGTH_LONG).show();
                    }
                }else if(activity.flowername!="") {
                    Toast.makeText(activity, message,Toast.LENGTH_LONG).show();
                }

            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }



    /**
     * Posts with no parameters; unlike callflowerlistService, the request is issued before the
     * dialog is shown.
     */
    public void callCategoryListService() {
        if (JSONFunctions.isInternetOn(activity)) {
            final String URL = AppData.commonUrl + category;
            getJfns().makeHttpRequest(URL, "POST", URL_CATEGORY);
            getpDialog().show();
            getpDialog().setMessage("Please wait......");
        } else {
            Toast.makeText(activity, activity.getString(R.string.no_internet), Toast.LENGTH_LONG).show();

        }
    }


    /**
     * Expects the same reply shape as getResponse: result 1 with a data array, while any other
     * code shows the server's message.
     */
    private void getCategoryResponse(String result) {

        System.out.println("Inside getStudentlistResponse method:");

        if (result != null) {

            JSONObject outObj;
            try {
                outObj = new JSONObject(result);

                int resultCode = outObj.getInt("result");
                String message = outObj.getString("message");
                if(resultCode == 1) {

                    JSONArray categoryArray = outObj.getJSONArray("data");

                    ArrayList<FlowerListModel> categories = new ArrayList<>();
                    for (int i = 0; i < categoryArray.length(); i++) {
                        JSONObject one = categoryArray.getJSONObject(i);
                        FlowerListModel model = new Gson().fromJson(one.toString(), FlowerListModel.class);
                        categories.add(model);
                    }

                    if (categories.size() != 0) {
                        activity.setAdapter(categories);

                    } else {
                        // The server message is appended directly after the fixed text, with no
                        // separator.
                        Toast.makeText(activity, "No Order List Available"+message,Toast.LENGTH_LONG).show();
                    }
                }else {
                    Toast.makeText(activity, message,Toast.LENGTH_LONG).show();
                }

            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }
}
