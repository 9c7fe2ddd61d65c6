package com.app.globalfirms.Home;

/**
 * One line of the order being built: a variety, its quantity and price, and the flower it is of.
 */
public class Flower {
    private final String item_code;
    private final String item_name;
    private final String product_qty;
    private final String price;
    private final String category;

    public Flower(String item_code, String item_name, String product_qty, String price, String category) {
        this.item_code = item_code;
        this.item_name = item_name;
        this.product_qty = product_qty;
        this.price = price;
        this.category = category;
    }

    public String getItem_code() {
        return item_code;
    }

    public String getItem_name() {
        return item_name;
    }

    public String getProduct_qty() {
        return product_qty;
    }

    public String getPrice() {
        return price;
    }

    public String getCategory() {
        return category;
    }
}
