/*
 * Fetches the flower list for one category and turns the JSON reply into FlowerListModel objects
 * for ColorSearchActivity. callflowerlistService posts category_id, taken from Global.catID, to
 * the flower_list endpoint with request code URL_FLOWER and shows the progress dialog. The base
 * class later hands the reply to getJSONResponseResult, which closes the dialog and routes the
 * reply by code to getResponse. getResponse fills activity.flowerlist and calls setAdapter only
 * when the list is non-empty; a failure status, an empty list or a parse error ends in a toast
 * instead.
 */
package com.app.globalfirms.FlowerSearch;

import android.widget.Toast;

import com.app.globalfirms.BaseClasses.BasePresenter;
import com.app.globalfirms.BaseClasses.Global;
import com.app.globalfirms.Loaders.JSONFunctions;
import com.app.globalfirms.R;
import com.app.globalfirms.Utils.AppData;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ColorSearchPresenter extends BasePresenter {
    ColorSearchActivity activity;
    // Request code and endpoint of the flower list service
    private final int URL_FLOWER = 1;
    private final String flower = "flower_list";

    public ColorSearchPresenter(ColorSearchActivity activity) {

        super(activity);
        this.activity = activity;
    }

    @Override
    public void getJSONResponseResult(String result, int requestType) {
        // The dialog is closed before routing, so it does not stay up whichever branch follows,
        // including parse failures.
        if (getpDialog().isShowing()) {
            getpDialog().dismiss();
        }

        switch (requestType) {
            // Codes other than URL_FLOWER are ignored.
            case URL_FLOWER: {
                getResponse(result);
            }
            break;
        }

    }

    // Requests the flowers of the selected category
    void callflowerlistService() {
        // Without a connection no request is sent and no dialog is shown, so the grid stays empty.
        if (JSONFunctions.isInternetOn(activity)) {
            // The endpoint name is appended to the shared base URL.
            String strUrl = AppData.commonUrl + flower;
            String Category_id = Global.catID;

            HashMap<String, String> hmap = new HashMap<>();
            hmap.put("category_id", Category_id);

            getpDialog().show();
            getpDialog().setMessage("Please wait......");
            getJfns().makeHttpRequest(strUrl, "POST", hmap, false, URL_FLOWER);
        } else {
            Toast.makeText(activity, activity.getString(R.string.no_internet), Toast.LENGTH_LONG).show();
        }
    }

    // Parses the flower list and shows it in the activity
    private void getResponse(String resultItems) {
        System.out.println("Inside getStudentlistResponse method:");

        // A null reply does nothing at all, not even a toast.
        if (resultItems != null) {
            JSONObject rootObj = null;
            try {
                rootObj = new JSONObject(resultItems);
                int result = rootObj.getInt("result");
                String message = rootObj.getString("message");
                // A result of 1 means success; any other value shows the server's message.
                if (result == 1) {
                    JSONArray jsonArray = rootObj.getJSONArray("data");
                    // A fresh list is assigned before parsing, so a second reply replaces the
                    // earlier items instead of adding to them.
                    activity.flowerlist = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject mainObj = jsonArray.getJSONObject(i);

                        // Gson maps each array element onto FlowerListModel by field name.
                        FlowerListModel model = new Gson().fromJson(mainObj.toString(), FlowerListModel.class);

                        activity.flowerlist.add(model);

                    }

                    if (activity.flowerlist.size() != 0) {
                        activity.setAdapter();
                    } else {
                        Toast.makeText(activity, "No Order List Available" + message, Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                // A missing result, message or data key, or a malformed element, ends up here, and
                // the parser's message is shown.
                e.printStackTrace();
                Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }
}
