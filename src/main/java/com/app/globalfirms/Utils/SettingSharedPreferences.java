/*
 * Stores the vendor session and profile, a separately kept name, and the selected product id in
 * SharedPreferences. Each preference file gets one editor, created in the constructor and reused
 * by every setter. Logout clears only the "Customer Login" file, so the "Token" name and the
 * selected product survive it.
 */
package com.app.globalfirms.Utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.app.globalfirms.Login.LoginActivity;

/**
 * Uses three preference files: "Customer Login" for the session and profile, "Token" for a
 * separately kept name, and "Selected Product". Setters write synchronously with commit().
 */
public class SettingSharedPreferences {
    private final String USERID ="vendor_id";
    private final String NAME ="name";
    /**
     * Same key as NAME, so either constant reaches the same entry.
     */
    private final String NAme ="name";
    private final String EMAIL ="email";
    private final String CONTACT ="mobile";
    private final String ADDRESS ="address";
    private final String ITEMCODE="item_code";
    private final String USERTYPE ="usertype";
    private final String AGENTCODE ="agentcode";
    private final String TRANSACTIONPASSWORD ="transactionpassword";
    Context context;
    SharedPreferences customerloginPreferences;
    SharedPreferences.Editor customerEditorLogin;
    private SharedPreferences.Editor selectedproductEditor;
    private SharedPreferences selectedproduct;
    SharedPreferences firebasePreferences;
    SharedPreferences.Editor firebasePreferencesEditor;

    public SettingSharedPreferences(Context context) {
        this.context = context;
        customerloginPreferences = context.getSharedPreferences("Customer Login", Context.MODE_PRIVATE);
        customerEditorLogin = customerloginPreferences.edit();
        // Kept in its own file, so the name saved by setNAme is not removed by logoutFunction or
        // logoutUser.
        firebasePreferences = context.getSharedPreferences("Token", Context.MODE_PRIVATE);
        firebasePreferencesEditor = firebasePreferences.edit();
        selectedproduct = context.getSharedPreferences("Selected Product", Context.MODE_PRIVATE);
        selectedproductEditor = selectedproduct.edit();

    }

    /**
     * Writes key "name" in the "Token" file, which is distinct from the "name" entry that getNAME
     * reads from the login file.
     */
    public void setNAme(String value){
        firebasePreferencesEditor.putString(NAME, value).commit();
    }
    public String getNAme() {
        return firebasePreferences.getString(NAME, null);
    }
   public void setUSERID(String value) {
        customerEditorLogin.putString(USERID, value).commit();
    }
public void setITEMCODE(String item_code) {
        customerEditorLogin.putString(ITEMCODE, item_code).commit();
    }
    /**
     * setUSERNAME and setNAME write the same key, so whichever runs last decides what getNAME
     * returns.
     */
    public void setUSERNAME(String value) {
        customerEditorLogin.putString(NAME, value).commit();
    }
    public void setNAME(String value) {
        customerEditorLogin.putString(NAME, value).commit();
    }
    public void setEMAIL(String value) {
        customerEditorLogin.putString(EMAIL, value).commit();
    }
    public void setCONTACT(String value) {
        customerEditorLogin.putString(CONTACT, value).commit();
    }
    public void setADDRESS(String value) {
        customerEditorLogin.putString(ADDRESS, value).commit();
    }

    public String getUSERID() {
        return customerloginPreferences.getString(USERID, null);
    }
    public String getNAME() {
        return customerloginPreferences.getString(NAME, null);
    }
    public String getITEMCODE() {
        return customerloginPreferences.getString(ITEMCODE, null);
    }
    public String getEMAIL() {
        return customerloginPreferences.getString(EMAIL, null);
    }
    public String getCONTACT() {
        return customerloginPreferences.getString(CONTACT, null);
    }
    public  String getADDRESS() {
        return customerloginPreferences.getString(ADDRESS, null);
    }

public boolean logoutFunction(){
    // clear removes every key in the login file, so getUSERID then finds no vendor_id and the
    // method returns true when the commit took effect.
    customerEditorLogin.clear().commit();
   return getUSERID()==null;

}
    public void saveSelected(String id) {
        System.out.println("Product is:" + id);

        // A null id removes the key and an empty id stores "", and in both cases the read-back
        // below returns "" and prints "not saved".
        selectedproductEditor.putString("selected product", id).commit();
        if(!selectedproduct.getString("selected product", "").equals(""))
        {
            System.out.println("Product successfully saved");
        }
        else
        {
            System.out.println("Product not saved");
        }
    }

    /**
     * Clears the same data as logoutFunction, then opens LoginActivity; NEW_TASK lets this start
     * from a context that is not an Activity.
     */
    public void logoutUser() {
        customerEditorLogin.clear().commit();
        Intent intent = new Intent(context, LoginActivity.class);
        // Closing all the Activities
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Add new Flag to start new Activity
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Starting Login Activity
        context.startActivity(intent);
    }

}
