/*
 * Starts activities with CLEAR_TOP and NEW_TASK flags and passes extras as byte arrays. makeIntent
 * turns each map value into bytes with Serializer.serialize, and receiveIntent reads one key back
 * through Serializer.deserialize, so both ends must use the same key. CustomHashMap lets callers
 * build that map in one chained expression.
 */
package com.app.globalfirms.Utils;

import android.content.Context;
import android.content.Intent;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Helper class to handle intent activity switching.
 */

public class IntentController {

    /**
     * Method to switch the activity without using HashMap
     * @param context
     * @param tClass
     */
    public static void sendIntent(Context context, Class<?> tClass) {
        context.startActivity(makeIntent(context, tClass));
    }

    public static <T> Intent makeIntent(Context context, Class<?> tClass, Map<String, T> hashMap) {
        Intent intent = new Intent(context, tClass);
        for (Map.Entry<String, T> entry : hashMap.entrySet()) {
            try {
                // Values must be Serializable: otherwise writeObject throws
                // NotSerializableException, an IOException, so that entry is logged and skipped
                // while the other entries are still added.
                intent.putExtra(entry.getKey(), Serializer.serialize(entry.getValue()));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // setFlags replaces any existing flags; on a fresh Intent this gives the same result as
        // addFlags in the overload below.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public static Intent makeIntent(Context context, Class<?> tClass) {
        Intent intent = new Intent(context, tClass);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public static <T> void sendIntent(Context context, Class<?> tClass, Map<String, T> hashMap) {
        context.startActivity(makeIntent(context, tClass, hashMap));
    }


    public static Object receiveIntent(Intent intent, String key) {
        try {
            // Returns null when reading fails with IOException or ClassNotFoundException; callers
            // must cast the result to the type they stored.
            return Serializer.deserialize(intent.getExtras().getByteArray(key));
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * put returns the map itself, so new CustomHashMap().put("a", x).put("b", y) builds the whole
     * map for sendIntent.
     */
    public static class CustomHashMap extends HashMap {
        public <T> CustomHashMap put(String key, T value) {
            super.put(key, value);
            return this;
        }
    }
}
