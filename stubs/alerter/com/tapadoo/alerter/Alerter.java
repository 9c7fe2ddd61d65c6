/*
 * Stand-in for the Alerter library (com.tapadoo.alerter), which no package registry here serves. It
 * has only the members that Utils/Alert calls: a banner with the title, text and colour over the top
 * of the activity, shown until its duration ends or hide() is called.
 */
package com.tapadoo.alerter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Alerter {
    private static Alerter showing;

    private final Activity activity;
    private String title;
    private String text;
    private int backgroundColorRes = android.R.color.darker_gray;
    private long duration = 3000;
    private LinearLayout banner;

    private Alerter(Activity activity) {
        this.activity = activity;
    }

    public static Alerter create(Activity activity) {
        return new Alerter(activity);
    }

    public Alerter setTitle(String title) {
        this.title = title;
        return this;
    }

    public Alerter setText(String text) {
        this.text = text;
        return this;
    }

    public Alerter setBackgroundColorRes(int colorRes) {
        this.backgroundColorRes = colorRes;
        return this;
    }

    public Alerter setDuration(long milliseconds) {
        this.duration = milliseconds;
        return this;
    }

    /**
     * This stub adds the banner at once and removes it when the duration ends, with no animation.
     * The Alerter library instead slides its banner in and out.
     */
    public void show() {
        banner = new LinearLayout(activity);
        banner.setOrientation(LinearLayout.VERTICAL);
        banner.setPadding(32, 48, 32, 32);
        banner.setBackgroundColor(activity.getResources().getColor(backgroundColorRes));
        if (title != null) {
            addLine(title).setTypeface(Typeface.DEFAULT_BOLD);
        }
        if (text != null) {
            addLine(text);
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(banner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        showing = this;
        banner.postDelayed(new Runnable() {
            @Override
            public void run() {
                remove();
            }
        }, duration);
    }

    public static boolean isShowing() {
        return showing != null;
    }

    public static void hide() {
        if (showing != null) {
            showing.remove();
        }
    }

    private TextView addLine(String line) {
        TextView view = new TextView(activity);
        view.setText(line);
        view.setTextColor(Color.WHITE);
        banner.addView(view);
        return view;
    }

    private void remove() {
        if (banner.getParent() != null) {
            ((ViewGroup) banner.getParent()).removeView(banner);
        }
        if (showing == this) {
            showing = null;
        }
    }
}
