/*
 * Each call runs on its own new thread, and the result is posted to the main looper, so the
 * listener is only ever called on the main thread. request builds a form body, writes it and reads
 * the whole reply into memory as UTF-8. Any exception, including the one getInputStream throws for
 * an HTTP error status, becomes null. Replies can arrive in any order, so listeners tell them
 * apart by requestCode alone.
 */
package com.app.globalfirms.Loaders;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends the requests of the presenters to the web service off the main thread, and hands each reply
 * text, or null when the request fails, back to the listener on the main thread with the request
 * code it was sent with.
 */
public class JSONFunctions {

    public interface OnJSONResponseListener {
        void getJSONResponseResult(String response, int requestCode);
    }

    private final OnJSONResponseListener listener;

    public JSONFunctions(OnJSONResponseListener listener) {
        this.listener = listener;
    }

    /**
     * Only the active network is checked, and having none gives false; no request is made.
     */
    public static boolean isInternetOn(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    public void makeHttpRequest(String url, String method, int requestCode) {
        // With an empty map, request still opens the output stream and writes an empty body.
        makeHttpRequest(url, method, new HashMap<String, String>(), false, requestCode);
    }

    /**
     * The parameters go as a form-encoded body. The flag is false at every call.
     */
    public void makeHttpRequest(final String url, final String method, final HashMap<String, String> params,
                                boolean flag, final int requestCode) {
        // The handler is made on the calling thread but bound to the main looper, so the post
        // below reaches the main thread whichever thread calls this.
        final Handler mainThread = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String response = request(url, method, params);
                // A null response is posted the same way, so failures also reach the listener on
                // the main thread, where it may touch views.
                mainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.getJSONResponseResult(response, requestCode);
                    }
                });
            }
        }).start();
    }

    private static String request(String url, String method, HashMap<String, String> params) {
        try {
            // Example: a map holding a=1 and b=x y gives a=1&b=x+y; the pairs follow HashMap
            // iteration order, which is unspecified.
            StringBuilder body = new StringBuilder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = connection.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // The loop copies 4096-byte chunks until read returns -1, so the whole reply is held
            // before decoding. Decoding once at the end keeps a multi-byte UTF-8 character from
            // being split across two chunks.
            for (int n; (n = in.read(buffer)) != -1; ) {
                reply.write(buffer, 0, n);
            }
            in.close();
            return reply.toString("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
