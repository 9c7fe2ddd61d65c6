package com.app.globalfirms.OrderList;

/**
 * One order of the vendor, as Gson reads it. delivery_date is null for a pending order.
 */
public class OrderListModel {
    private String order_id;
    private String order_date;
    private String order_time;
    private String delivery_date;

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_date() {
        return order_date;
    }

    public String getOrder_time() {
        return order_time;
    }

    public String getDelivery_date() {
        return delivery_date;
    }
}
