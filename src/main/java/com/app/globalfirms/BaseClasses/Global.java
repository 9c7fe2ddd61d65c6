/*
 * Holds static mutable strings, each starting empty. One screen sets them so that a screen it
 * starts can read the chosen order or item.
 */
package com.app.globalfirms.BaseClasses;

public class Global {
    public static String OrderID="";
    public static String OrderDate="";
    public static String OrderTime="";
    public static String name="";

    public static String flower="";
    public static String colorBack="";
    public static String delivDate="";
    public static String catID="";

    public static String itemcode="";
    public static String flowerName="";
    public static String ColorName="";
    public static String deliverydate="";
}
