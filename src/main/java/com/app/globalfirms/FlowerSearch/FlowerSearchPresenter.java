/*
 * Loads flower categories for FlowerSearchActivity and parses them into FlowerListModel objects.
 * callCategoryListService posts to the flowercategory_list endpoint with request code URL_CATEGORY
 * and shows a progress dialog. callflowerlistService posts a category_id to flower_list with
 * URL_FLOWER. The base class passes each reply to getJSONResponseResult, which closes the dialog
 * and routes the reply by request code. getCategoryResponse fills activity.flowerlist and calls
 * setAdapter only when at least one category came back; a failure status, an empty list or a parse
 * error ends in a toast.
 */
package com.app.globalfirms.FlowerSearch;

import android.widget.Toast;

import com.app.globalfirms.BaseClasses.BasePresenter;
import com.app.globalfirms.BaseClasses.SharedMethods;
import com.app.globalfirms.Loaders.JSONFunctions;
import com.app.globalfirms.R;
import com.app.globalfirms.Utils.AppData;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FlowerSearchPresenter extends BasePresenter {
    FlowerSearchActivity activity;
    // Request code and endpoint of the flower list service
    private final int URL_FLOWER = 1;
    private final String flower = "flower_list";

    // Request code and endpoint of the flower category service
    private final int URL_CATEGORY = 2;
    private final String category = "flowercategory_list";

    public FlowerSearchPresenter(FlowerSearchActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void getJSONResponseResult(String result, int requestType) {
        // The dialog is closed before routing, so every reply dismisses it, even one whose parsing
        // later fails.
        if (getpDialog().isShowing()) {
            getpDialog().dismiss();
        }

        // Request codes 1 and 2 must stay distinct, because the code alone decides which parser
        // runs; other codes are ignored.
        switch (requestType) {
            case URL_FLOWER: {
                getResponse(result);
            }
            break;
            case URL_CATEGORY: {
                getCategoryResponse(result);
            }
            break;
        }
    }

    // Requests the flowers of the given category
    void callflowerlistService(String Category_id) {
        // When offline, nothing is sent and only a toast appears.
        if (JSONFunctions.isInternetOn(activity)) {
            String strUrl = AppData.commonUrl + flower;

            HashMap<String, String> hmap = new HashMap<>();
            // The category ID travels in the POST body under the key category_id.
            hmap.put("category_id", Category_id);

            getpDialog().show();
            getpDialog().setMessage("Please wait......");
            getJfns().makeHttpRequest(strUrl, "POST", hmap, false, URL_FLOWER);
        } else {
            Toast.makeText(activity, activity.getString(R.string.no_internet), Toast.LENGTH_LONG).show();
        }
    }

    private void getResponse(String responseStr) {
        try {
            // SharedMethods.getDataArray turns the reply into the data array; a null result ends
            // the method.
            JSONArray array = SharedMethods.getDataArray(responseStr, activity);
            if (array == null) {
                return;
            }
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                if (object.has("item_code")) {
                    object.has("name");
                }
            }
        } catch (Exception ex) {
            // Any exception raised while reading the array is shown as a short toast.
            Toast.makeText(activity, ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }


    // Requests the list of flower categories
    public void callCategoryListService() {
        if (JSONFunctions.isInternetOn(activity)) {
            // Unlike the flower request, this call sends no parameters.
            String strUrl = AppData.commonUrl + category;
            getJfns().makeHttpRequest(strUrl, "POST", URL_CATEGORY);
            getpDialog().show();
            getpDialog().setMessage("Please wait......");
        } else {
            Toast.makeText(activity, activity.getString(R.string.no_internet), Toast.LENGTH_LONG).show();
        }
    }

    // Parses the category list and shows it in the activity
    private void getCategoryResponse(String resultItems) {
        System.out.println("Inside getStudentlistResponse method:");

        // A null reply is dropped without a toast.
        if (resultItems != null) {
            JSONObject rootObj = null;
            try {
                rootObj = new JSONObject(resultItems);
                int result = rootObj.getInt("result");
                String message = rootObj.getString("message");
                // A result of 1 marks success; any other value shows the server's message.
                if (result == 1) {
                    JSONArray jsonArray = rootObj.getJSONArray("data");
                    // A new list replaces any earlier one, so repeated replies do not pile up.
                    activity.flowerlist = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject mainObj = jsonArray.getJSONObject(i);

                        // Gson fills each FlowerListModel from the element's fields by name.
                        FlowerListModel model = new Gson().fromJson(mainObj.toString(), FlowerListModel.class);

                        activity.flowerlist.add(model);

                    }
                    // An empty data array shows a toast and leaves the adapter unset, so
                    // allFlowers stays null and filtering stays off.
                    if (activity.flowerlist.size() != 0) {
                        activity.setAdapter();
                    } else {
                        Toast.makeText(activity, "No Order List Available" + message, Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                // A missing key or a malformed element ends up here, with the parser's message in
                // a long toast.
                e.printStackTrace();
                Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }
}
