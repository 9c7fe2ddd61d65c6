package com.app.globalfirms.BaseClasses;

import android.app.Activity;
import android.app.ProgressDialog;

import com.app.globalfirms.Loaders.JSONFunctions;
import com.app.globalfirms.Utils.SettingSharedPreferences;

/**
 * Gives each presenter one JSONFunctions that answers to it, one wait dialog on its screen and the
 * stored vendor.
 */
public abstract class BasePresenter implements JSONFunctions.OnJSONResponseListener {
    private final JSONFunctions jfns;
    private final ProgressDialog pDialog;
    private final SettingSharedPreferences ssp;

    public BasePresenter(Activity activity) {
        jfns = new JSONFunctions(this);
        pDialog = new ProgressDialog(activity);
        ssp = new SettingSharedPreferences(activity);
    }

    public JSONFunctions getJfns() {
        return jfns;
    }

    public ProgressDialog getpDialog() {
        return pDialog;
    }

    public SettingSharedPreferences getSsp() {
        return ssp;
    }
}
