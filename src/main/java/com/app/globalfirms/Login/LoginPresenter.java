/*
 * Sends the vendor login request and handles its reply for LoginActivity. login posts userid and
 * password to the vendorlogin endpoint, tagged LOGIN_URL, and shows the progress dialog.
 * getJSONResponseResult closes the dialog and, for that tag and a reply that
 * SharedMethods.isSuccess accepts, passes it to getLoginResponse. That method stores the vendor's
 * details through getSsp and opens the dashboard.
 */
package com.app.globalfirms.Login;

import android.widget.Toast;

import com.app.globalfirms.BaseClasses.BasePresenter;
import com.app.globalfirms.BaseClasses.SharedMethods;
import com.app.globalfirms.Dashboard.DashboardActivity;
import com.app.globalfirms.Loaders.JSONFunctions;
import com.app.globalfirms.R;
import com.app.globalfirms.Utils.AppData;
import com.app.globalfirms.Utils.IntentController;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginPresenter extends BasePresenter {
    private final String login ="vendorlogin";
    private final int LOGIN_URL = 1;
    LoginActivity activity;

    public LoginPresenter(LoginActivity activity) {
        super(activity);
        this.activity = activity;
    }

    /*============ Login request with user id and password ============*/
    void login(String useremail, String userPassword){
        if (JSONFunctions.isInternetOn(activity)) {
            String url = AppData.commonUrl+login;
            HashMap< String, String > map = new HashMap<>();
            map.put("userid",useremail);
            map.put("password",userPassword);
            getJfns().makeHttpRequest(url, "POST", map,false, LOGIN_URL);
            getpDialog().show();
            getpDialog().setMessage("Please wait......");
        } else {
            Toast.makeText(activity, activity.getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void getJSONResponseResult(String response, int urlType){
        if(getpDialog().isShowing())
            getpDialog().dismiss();
        // Only the LOGIN_URL tag given to makeHttpRequest is handled; a reply with any other tag
        // is dropped after the dialog closes.
        if (urlType == LOGIN_URL ) {
            if (SharedMethods.isSuccess(response,activity)) {
                getLoginResponse(response);
            }
        }
    }
    private void getLoginResponse(String response) {
        System.out.println("Inside getLoginResponse method:"+response);
        try {
            JSONObject jobj = new JSONObject(response);
            JSONArray jsonArray = jobj.getJSONArray("data");
            // Only the first element of data is read; an empty array leaves the user on the login
            // screen with no message.
            if (jsonArray.length()>0){
                JSONObject jsonObject = jsonArray.getJSONObject(0);
                getSsp().setUSERID(jsonObject.getString("vendor_id"));
                getSsp().setNAME(jsonObject.getString("name"));
                getSsp().setEMAIL(jsonObject.getString("email"));
                getSsp().setCONTACT(jsonObject.getString("mobile"));
                getSsp().setADDRESS(jsonObject.getString("address"));

                IntentController.sendIntent(activity, DashboardActivity.class);
                // Finishing after starting the dashboard removes the login screen from the back
                // stack, so pressing back does not return to it.
                activity.finish();
            }
        } catch (JSONException e) {
            Toast.makeText(activity,e.getMessage(),Toast.LENGTH_LONG).show();
        }
    }
}
