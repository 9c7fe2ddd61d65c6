/*
 * App-wide static values: the web service base URL that endpoint names are appended to, JSON key
 * names, and mutable fields holding the flower list and the selected item.
 */
package com.app.globalfirms.Utils;

import com.app.globalfirms.Home.Flower;

import java.util.ArrayList;

public class AppData {
    public static String commonUrl = "https://shop-api.example/Webservice/";

    public static final String result = "result";
    public static final String data = "data";
    public static String name;

    public static ArrayList<Flower> flower_list =new ArrayList<>();
    public static String item_name = null;
    public static String item_code =null;
    public static String product_qty=null;
    public static String price=null;
}
