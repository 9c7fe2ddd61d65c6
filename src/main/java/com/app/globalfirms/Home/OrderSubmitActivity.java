/*
 * Lets the user confirm the delivery date and submit the order built by FlowerHomeActivity. It
 * reads the order lines from the FlowerArray extra and the default date from Global.deliverydate,
 * then shows the date and the current time. A picker lets the user change the date. Submit sends
 * the displayed date and time texts, with the order lines, through a new FlowerHomePresenter,
 * which handles the reply and the move to the order list.
 */
package com.app.globalfirms.Home;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.globalfirms.BaseClasses.Global;
import com.app.globalfirms.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class OrderSubmitActivity extends AppCompatActivity {

    TextView tv_pick_date, tv_delivery_date, tv_time;
    Button bt_submit;
    ImageView iv_clickdate;
    /**
     * JSON array text of the order lines, read from the FlowerArray extra that FlowerHomeActivity
     * puts on its intent.
     */
    String flowerList = "";
    int dd,mm,yy;
    Calendar calendar = Calendar.getInstance();
    /**
     * Date chosen on the previous screen. delvDate below stays empty until the picker here sets
     * it, and from then on it takes priority.
     */
    String devDate = "";
    String delvDate = "";
    FlowerHomePresenter presenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_submit);
        flowerList = getIntent().getExtras().getString("FlowerArray").trim();
        devDate = Global.deliverydate;
        iniUI();
        clicklistener();
        currentTime();
        setText();
    }

    /**
     * Shows the date picked on this screen if there is one, otherwise the date from
     * Global.deliverydate.
     */
    private void setText() {
        if (delvDate.equals("")) {
            tv_delivery_date.setText(devDate);
        } else {
            this.tv_delivery_date.setText(delvDate);
        }
    }

    /**
     * A Date is an instant and SimpleDateFormat formats it in the default time zone, so the GMT
     * calendar does not change the text; 14:05 local time shows as 02:05 PM. The time is taken
     * once, at creation, and later sent as the order time.
     */
    private void currentTime() {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        Date currentLocalTime = calendar.getTime();
        DateFormat date = new SimpleDateFormat("hh:mm a");
        String localTime = date.format(currentLocalTime);
        tv_time.setText(localTime);
    }

    private void clicklistener() {
        iv_clickdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Get Current Date
                dd = calendar.get(Calendar.DAY_OF_MONTH);
                mm = calendar.get(Calendar.MONTH);
                yy = calendar.get(Calendar.YEAR);

                DatePickerDialog datePickerDialog = new DatePickerDialog(OrderSubmitActivity.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                                if (monthOfYear < 9) {
                                    delvDate = year + "/0" + (monthOfYear + 1) + "/" + dayOfMonth;
                                    setText();
                                } else {
                                    delvDate = year + "/" + (monthOfYear + 1) + "/" + dayOfMonth;
                                    setText();
                                }
                            }
                        }, yy, mm, dd);
                datePickerDialog.setTitle("Select Date");
                // The earliest selectable day is 24 hours (86,400,000 ms) after now, so today
                // cannot be picked here even though the previous screen's picker allowed it.
                datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() + (1000 * 60 * 60 * 24));
                datePickerDialog.show();
            }
        });

        bt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Date and time are read back from the text views, so exactly what is displayed is
                // what gets sent.
                String date = tv_delivery_date.getText().toString();
                String time = tv_time.getText().toString();
                // A new presenter is made on every tap, and each tap posts a separate request.
                presenter = new FlowerHomePresenter(OrderSubmitActivity.this);
                presenter.flowerSubmit(time,date,flowerList);
            }
        });

    }

    private void iniUI() {
        tv_pick_date = findViewById(R.id.tv_pick_date);
        tv_delivery_date = findViewById(R.id.tv_delivery_date);
        bt_submit = findViewById(R.id.bt_submit);
        iv_clickdate = findViewById(R.id.iv_clickdate);
        tv_time = findViewById(R.id.tv_time);
    }
}
