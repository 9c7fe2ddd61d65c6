/*
 * Stand-in for the shop's web service, which can't be had here. It answers the app's form-encoded
 * POSTs under /Webservice/ from its own data, loaded from shop-data.json beside it and kept in
 * memory, and serves flower.png as every flower's and category's image. It listens on 127.0.0.1:
 *   java -cp ... shop.ShopServer PORT        (the README gives the Maven command)
 */
package shop;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopServer {

    static class Vendor {
        String vendor_id, name, email, password, mobile, address;
    }

    static class Flower {
        String item_code, name;
    }

    static class Category {
        String ID, name;
        List<Flower> flowers;
    }

    /** quantity is the delivered quantity. */
    static class Line {
        String sale_id, item_code, order_quantity, price, quantity;
    }

    /** delivery_date is null while the order is pending. */
    static class Order {
        String order_id, vendor_id, order_date, order_time, delivery_date;
        List<Line> lines;
    }

    static class Data {
        List<Vendor> vendors;
        List<Category> categories;
        List<Order> orders;
    }

    private final Data data;
    private final HttpServer server;
    private int lastOrderId;
    private int lastSaleId;

    private ShopServer(int port) throws IOException {
        try (InputStream in = ShopServer.class.getResourceAsStream("shop-data.json")) {
            data = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Data.class);
        }
        for (Order order : data.orders) {
            lastOrderId = Math.max(lastOrderId, Integer.parseInt(order.order_id));
            for (Line line : order.lines) {
                lastSaleId = Math.max(lastSaleId, Integer.parseInt(line.sale_id));
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the stand-in on the port, or on a free one for 0. */
    public static ShopServer start(int port) throws IOException {
        return new ShopServer(port);
    }

    /** The address the app's AppData.commonUrl is set to. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/Webservice/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        ShopServer shop = start(Integer.parseInt(args[0]));
        System.out.println("Shop stand-in at " + shop.url());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.equals("/images/flower.png")) {
            try (InputStream in = ShopServer.class.getResourceAsStream("flower.png")) {
                reply(exchange, 200, "image/png", in.readAllBytes());
            }
            return;
        }
        String host = "http://" + exchange.getRequestHeaders().getFirst("Host");
        Map<String, String> form = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        JsonObject answer;
        switch (path.startsWith("/Webservice/") ? path.substring("/Webservice/".length()) : "") {
            case "vendorlogin": answer = login(form); break;
            case "flowercategory_list": answer = categories(host); break;
            case "flower_list": answer = flowers(form, host); break;
            case "addflowersale": answer = addSale(form); break;
            case "flowerorder_list": answer = orders(form); break;
            case "flowerorder_details": answer = details(form); break;
            case "change_rate": answer = changeRate(form); break;
            default:
                reply(exchange, 404, "application/json", failure("No such service").toString().getBytes(StandardCharsets.UTF_8));
                return;
        }
        reply(exchange, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private JsonObject login(Map<String, String> form) {
        for (Vendor vendor : data.vendors) {
            if (vendor.email.equals(form.get("userid")) && vendor.password.equals(form.get("password"))) {
                JsonObject one = new JsonObject();
                one.addProperty("vendor_id", vendor.vendor_id);
                one.addProperty("name", vendor.name);
                one.addProperty("email", vendor.email);
                one.addProperty("mobile", vendor.mobile);
                one.addProperty("address", vendor.address);
                return success("Login successful", list(one));
            }
        }
        return failure("Invalid email or password");
    }

    private JsonObject categories(String host) {
        List<JsonObject> rows = new ArrayList<>();
        for (Category category : data.categories) {
            JsonObject row = new JsonObject();
            row.addProperty("ID", category.ID);
            row.addProperty("name", category.name);
            row.addProperty("category_image", host + "/images/flower.png");
            rows.add(row);
        }
        return success("Flower categories", rows);
    }

    private JsonObject flowers(Map<String, String> form, String host) {
        for (Category category : data.categories) {
            if (category.ID.equals(form.get("category_id"))) {
                List<JsonObject> rows = new ArrayList<>();
                for (Flower flower : category.flowers) {
                    JsonObject row = new JsonObject();
                    row.addProperty("item_code", flower.item_code);
                    row.addProperty("name", flower.name);
                    row.addProperty("product_image", host + "/images/flower.png");
                    rows.add(row);
                }
                return success("Flowers of " + category.name, rows);
            }
        }
        return failure("No such flower category");
    }

    /** orderdata: {vendor_id, order_date as yyyy/MM/d, order_time, order: [{item_code, product_qty, price}]}. */
    private JsonObject addSale(Map<String, String> form) {
        Order order = new Order();
        order.lines = new ArrayList<>();
        try {
            JsonObject orderData = JsonParser.parseString(form.get("orderdata")).getAsJsonObject();
            order.vendor_id = orderData.get("vendor_id").getAsString();
            if (vendor(order.vendor_id) == null) {
                return failure("No such vendor");
            }
            String[] date = orderData.get("order_date").getAsString().split("/");
            order.order_date = String.format("%s-%02d-%02d", date[0], Integer.parseInt(date[1]), Integer.parseInt(date[2]));
            order.order_time = orderData.get("order_time").getAsString();
            for (JsonElement element : orderData.get("order").getAsJsonArray()) {
                JsonObject item = element.getAsJsonObject();
                Line line = new Line();
                line.item_code = item.get("item_code").getAsString();
                if (flower(line.item_code) == null) {
                    return failure("No such flower: " + line.item_code);
                }
                line.order_quantity = item.get("product_qty").getAsString();
                line.price = item.get("price").getAsString();
                line.quantity = "0";
                order.lines.add(line);
            }
        } catch (RuntimeException e) {
            return failure("Bad order data: " + e.getMessage());
        }
        order.order_id = String.valueOf(++lastOrderId);
        for (Line line : order.lines) {
            line.sale_id = String.valueOf(++lastSaleId);
        }
        data.orders.add(order);
        return success("Order " + order.order_id + " placed", null);
    }

    private JsonObject orders(Map<String, String> form) {
        List<JsonObject> pending = new ArrayList<>();
        List<JsonObject> delivered = new ArrayList<>();
        for (Order order : data.orders) {
            if (order.vendor_id.equals(form.get("vendor_id"))) {
                JsonObject row = new JsonObject();
                row.addProperty("order_id", order.order_id);
                row.addProperty("order_date", order.order_date);
                row.addProperty("order_time", order.order_time);
                if (order.delivery_date != null) {
                    row.addProperty("delivery_date", order.delivery_date);
                }
                (order.delivery_date == null ? pending : delivered).add(row);
            }
        }
        JsonObject answer = success("Orders", null);
        answer.add("Pending", new Gson().toJsonTree(pending));
        answer.add("Delivered", new Gson().toJsonTree(delivered));
        return answer;
    }

    private JsonObject details(Map<String, String> form) {
        for (Order order : data.orders) {
            if (order.order_id.equals(form.get("order_id"))) {
                List<JsonObject> rows = new ArrayList<>();
                double total = 0;
                int flowers = 0;
                for (Line line : order.lines) {
                    JsonObject row = new JsonObject();
                    row.addProperty("sale_id", line.sale_id);
                    row.addProperty("name", flower(line.item_code).name);
                    row.addProperty("order_quantity", line.order_quantity);
                    row.addProperty("price", line.price);
                    row.addProperty("quantity", line.quantity);
                    rows.add(row);
                    // A delivered order is paid by what was delivered.
                    int counted = Integer.parseInt(order.delivery_date == null ? line.order_quantity : line.quantity);
                    total += counted * Double.parseDouble(line.price);
                    flowers += counted;
                }
                JsonObject answer = success("Order " + order.order_id, rows);
                answer.addProperty("totalprice", Math.round(total));
                answer.addProperty("flower", String.valueOf(flowers));
                return answer;
            }
        }
        return failure("No such order");
    }

    private JsonObject changeRate(Map<String, String> form) {
        for (Order order : data.orders) {
            for (Line line : order.lines) {
                if (line.sale_id.equals(form.get("sale_id"))) {
                    line.order_quantity = form.get("quantity");
                    line.price = form.get("price");
                    return success("Rate changed", null);
                }
            }
        }
        return failure("No such sale");
    }

    private Vendor vendor(String id) {
        for (Vendor vendor : data.vendors) {
            if (vendor.vendor_id.equals(id)) {
                return vendor;
            }
        }
        return null;
    }

    private Flower flower(String itemCode) {
        for (Category category : data.categories) {
            for (Flower flower : category.flowers) {
                if (flower.item_code.equals(itemCode)) {
                    return flower;
                }
            }
        }
        return null;
    }

    private static List<JsonObject> list(JsonObject one) {
        List<JsonObject> rows = new ArrayList<>();
        rows.add(one);
        return rows;
    }

    private static JsonObject success(String message, List<JsonObject> rows) {
        JsonObject answer = new JsonObject();
        answer.addProperty("result", 1);
        answer.addProperty("message", message);
        if (rows != null) {
            answer.add("data", new Gson().toJsonTree(rows));
        }
        return answer;
    }

    private static JsonObject failure(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("result", 0);
        answer.addProperty("message", message);
        return answer;
    }

    private static Map<String, String> form(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                form.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
