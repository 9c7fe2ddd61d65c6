/*
 * Static helpers that check a server reply carrying result, message and data fields, showing a
 * toast for each kind of failure. They also open a search fragment with a list of names. Callers
 * pass the raw response string: isSuccess only answers yes or no, while getDataArray hands back
 * the data array.
 */
package com.app.globalfirms.BaseClasses;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.app.globalfirms.shared.SearchFragment;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SharedMethods {

    /**
     * Returns true only when the response has result == 1. Otherwise it shows the server's
     * message. If the response is not JSON, or the message key is missing, it returns false and
     * shows the exception's message.
     */
    public static boolean isSuccess(String response, Context context) {
        // This stays false on every path, since success leaves through the early return below.
        boolean isSuccess = false;

        if (response != null) {
            try {
                Log.d(context.getClass().getSimpleName(), "response: " + response.toString());
                JSONObject jsonObject = new JSONObject(response);
                // A missing or non-numeric result throws JSONException, which the catch below
                // turns into a toast.
                int result = jsonObject.getInt("result");
                if (result == 1) {
                    return true;
                } else {
                    String message = jsonObject.getString("message");
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                }

            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
            }

        } else {
            Toast.makeText(context, "No response from server. Please try again", Toast.LENGTH_SHORT).show();
        }
        return isSuccess;
    }

    public static void openSearch(Activity activity, ArrayList<String> nameList, int container, String title) {
        try {
            // A null list throws NullPointerException here, which the catch below shows as a
            // toast.
            if (nameList.size()>0) {
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("name_list", nameList);
                bundle.putString("title", title);

                SearchFragment  fragment = new SearchFragment ();
                fragment.setArguments(bundle);
                FragmentTransaction transaction = activity.getFragmentManager().beginTransaction();
                transaction.replace(container, fragment);
                // Adding to the back stack lets the back button restore the fragment that was in
                // the container before.
                transaction.addToBackStack(null);
                transaction.commit();
            }
            else {
                Toast.makeText(activity, "No data found", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns the data array only when result is 1. A null response, any other result, or a JSON
     * error returns null after a toast.
     */
    public static JSONArray getDataArray(String response, Activity activity) {
        JSONArray jArray =null;

        try {
            if (response != null) {
                Log.d(activity.getClass().getSimpleName(), "response: " + response);
                JSONObject jsonObject = new JSONObject(response);
                int result = jsonObject.getInt("result");
                if (result == 1) {
                    jArray = jsonObject.getJSONArray("data");
                    // An empty array still falls through to the final return, so callers get an
                    // empty array, not null, along with the toast.
                    if(jArray.length() > 0) {
                        return jArray;
                    } else {
                        Toast.makeText(activity, "Data not available", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    String message = jsonObject.getString("message");
                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                }

            } else  {
                Toast.makeText(activity, "No response from server. Please try again", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
        }

        return jArray;

    }


}
