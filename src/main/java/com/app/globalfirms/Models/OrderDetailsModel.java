package com.app.globalfirms.Models;

/**
 * One sale line of an order, as Gson reads it: quantity is the delivered quantity.
 */
public class OrderDetailsModel {
    private String sale_id;
    private String name;
    private String order_quantity;
    private String price;
    private String quantity;

    public String getSale_id() {
        return sale_id;
    }

    public String getName() {
        return name;
    }

    public String getOrder_quantity() {
        return order_quantity;
    }

    public String getPrice() {
        return price;
    }

    public String getQuantity() {
        return quantity;
    }
}
