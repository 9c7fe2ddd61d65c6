package com.app.globalfirms.FlowerSearch;

/**
 * A flower category or a variety, as Gson reads it from the service's "data" array.
 */
public class FlowerListModel {
    private String ID;
    private String name;
    private String item_code;
    private String product_image;
    private String category_image;

    public String getID() {
        return ID;
    }

    public String getName() {
        return name;
    }

    public String getItem_code() {
        return item_code;
    }

    public String getProduct_image() {
        return product_image;
    }

    public String getCategory_image() {
        return category_image;
    }
}
