/*
 * Shows banners through the Alerter library: green info banners with or without a title, and a
 * titled error banner in the app's blue colour. Each method first hides any banner already
 * showing, so only the newest one is visible.
 */
package com.app.globalfirms.Utils;

import android.app.Activity;

import com.app.globalfirms.R;
import com.tapadoo.alerter.Alerter;

public class Alert {

    public static void showMessage(Activity activity, String title, String Message) {
        if (Alerter.isShowing())
            Alerter.hide();
        Alerter.create(activity)
                .setTitle(title)
                .setText(Message)
                .setBackgroundColorRes(android.R.color.holo_green_light)
                .setDuration(1000)
                .show();
    }

    public static void showMessage(Activity activity, String Message) {
        if (Alerter.isShowing())
            Alerter.hide();
        Alerter.create(activity)
                .setText(Message)
                .setBackgroundColorRes(android.R.color.holo_green_light)
                .setDuration(1000)
                .show();
    }



    public static void showError(Activity activity, String errMessage) {
        if (Alerter.isShowing())
            Alerter.hide();
        // Errors stay up ten seconds, against one second for the messages above.
        Alerter.create(activity)
                .setTitle("Error occurred !!!")
                .setText(errMessage)
                .setBackgroundColorRes(R.color.blue)
                .setDuration(10000)
                .show();
    }

}
