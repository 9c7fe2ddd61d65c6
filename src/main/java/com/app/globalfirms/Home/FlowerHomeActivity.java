/*
 * Shows the shared flower selection held in AppData.flower_list as a list. It lets the user remove
 * entries, pick a date and time, and pass the order on to OrderSubmitActivity. onCreate binds the
 * views, wires the listeners and then fills the list, in that order, because getAndSetData uses
 * bt_submit and title found by iniUI. Submitting opens a date picker and then submit() copies the
 * list entries into the Flowerlists JSON array. When a date is chosen, that array goes to the next
 * screen as a string extra and the date goes through Global.deliverydate. The fab, back and
 * add-more actions each open another screen and finish this one.
 */
package com.app.globalfirms.Home;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.app.globalfirms.BaseClasses.Global;
import com.app.globalfirms.Dashboard.DashboardActivity;
import com.app.globalfirms.FlowerList.FlowerListActivity;
import com.app.globalfirms.FlowerList.ThreeColumn_ListAdapter;
import com.app.globalfirms.R;
import com.app.globalfirms.Utils.AppData;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FlowerHomeActivity extends AppCompatActivity {

    ImageView iv_menu, delete;
    TextView txt, txt1,tv_add_new, tv_date, tv_time,tv_date_picker,tv_time_picker, iv_add_new;
    Button bt_addmore,bt_submit;
    FloatingActionButton fab;
    TextView bt_order_now;
    int dd,mm,yy;
    LinearLayout title;
    ListView listView;
    /**
     * Read once when the activity is created, so the pickers' default date and time, and the
     * display picker's minimum date, come from that moment and not from when a picker opens.
     */
    Calendar calendar = Calendar.getInstance();
    JSONObject  jsonlist1;
    /**
     * Last delivery date picked on submit, in year/MM/day form; it is also written to
     * Global.deliverydate, which is how OrderSubmitActivity receives it.
     */
    String devdate = "";
    /**
     * Order lines passed to the next screen; bt_submit replaces this with an empty array before
     * submit() refills it.
     */
    JSONArray Flowerlists =  new JSONArray();
    String date,time;
    FlowerHomePresenter presenter;
    int m_hour, m_min;
    private Activity mActivity;
    private Context mContext;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flower_home);
        mContext = getApplicationContext();
        mActivity = FlowerHomeActivity.this;
        iniUI();
        clickListerener();
        getAndSetData();

    }

    /**
     * Fills the list only when the shared selection has entries. With an empty list the submit
     * button and header stay hidden, as iniUI left them, so an empty order cannot be submitted
     * from here.
     */
    private void getAndSetData() {

        if (AppData.flower_list.size() > 0) {
            ThreeColumn_ListAdapter adapter = new ThreeColumn_ListAdapter(FlowerHomeActivity.this,
                    R.layout.list_adapter_view, AppData.flower_list);
            listView = findViewById(R.id.lv_list);
            listView.setAdapter(adapter);
            bt_submit.setVisibility(View.VISIBLE);
            title.setVisibility(View.VISIBLE);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Object list = listView.getItemAtPosition(position);
                    // A tap on any row asks to confirm deleting it rather than opening anything.
                    deleteList(list);

                }
            });
        }

    }

    private void deleteList(Object list) {
        AlertDialog.Builder builder = new AlertDialog.Builder(FlowerHomeActivity.this);
        builder.setTitle(getString(R.string.delete))
                .setMessage(getString(R.string.delete_text))
                .setCancelable(false);
        builder.setPositiveButton(getString(R.string.delete), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Removes the tapped object from the shared list, then restarts this activity with
                // its own intent so getAndSetData rebuilds the adapter and hides the submit button
                // if the list is now empty.
                AppData.flower_list.remove(list);
                finish();
                startActivity(getIntent());
            }
        });

        // Cancelling only closes the dialog; with setCancelable(false) the user must press one of
        // the two buttons.
        builder.setNegativeButton("Not now", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.create();
        builder.show();
    }

    private void clickListerener() {

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(FlowerHomeActivity.this,DashboardActivity.class);
                // Clearing before leaving discards the whole selection, so reopening this screen
                // later shows an empty list.
                AppData.flower_list.clear();
                startActivity(intent);
                finish();
            }
        });

        bt_addmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(FlowerHomeActivity.this, FlowerListActivity.class);
                // CLEAR_TOP brings back an existing FlowerListActivity on the stack if there is
                // one, and this screen finishes so it is rebuilt from AppData when reopened.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
        });

        txt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Get Current Time
                m_hour = calendar.get(Calendar.HOUR_OF_DAY);
                m_min = calendar.get(Calendar.MINUTE);

                TimePickerDialog prestartdialog = new TimePickerDialog(
                        FlowerHomeActivity.this,
                        new TimePickerDialog.OnTimeSetListener() {

                            @Override
                            public void onTimeSet(TimePicker view,
                                                  int hourOfDay, int minute) {

                                // Converts 24-hour to 12-hour time: hour 0 shows as 12 am, 12 as
                                // 12 pm, and 15 as 03 pm, with hour and minute both zero-padded to
                                // two digits.
                                int hour;
                                if (hourOfDay % 12 == 0)
                                    hour = 12;
                                else
                                    hour = hourOfDay % 12;
                                String am_pm = hourOfDay < 12 ? "am" : "pm";
                                tv_time_picker.setText(String.format("%02d:%02d %s", hour, minute, am_pm));

                            }
                        }, m_hour, m_min, false);

                prestartdialog.setTitle("Select time");
                prestartdialog.show();
            }
        });

        txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Get Current Date
                dd = calendar.get(Calendar.DAY_OF_MONTH);
                mm = calendar.get(Calendar.MONTH);
                yy = calendar.get(Calendar.YEAR);

                DatePickerDialog datePickerDialog = new DatePickerDialog(FlowerHomeActivity.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {

                                // monthOfYear is zero-based, so indexes 0 to 8 are months 1 to 9
                                // and get a leading zero; index 2 with day 5 gives year/03/5. The
                                // day is never padded.
                                if (monthOfYear < 9) {
                                    tv_date_picker.setText(year
                                            + "/0" + (monthOfYear + 1) + "/"
                                            + dayOfMonth);
                                } else {
                                    tv_date_picker.setText(year
                                            + "/" + (monthOfYear + 1) + "/"
                                            + dayOfMonth);
                                }
                            }
                        }, yy, mm, dd);
                datePickerDialog.setTitle("Select Date");
                // Blocks any day before the moment this activity was created.
                datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
                datePickerDialog.show();
            }
        });

        bt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fresh array on each tap, so submit() below does not append to the lines from
                // an earlier tap.
                Flowerlists =  new JSONArray(new ArrayList());
                // Get Current Date
                dd = calendar.get(Calendar.DAY_OF_MONTH);
                mm = calendar.get(Calendar.MONTH);
                yy = calendar.get(Calendar.YEAR);

                DatePickerDialog datePickerDialog = new DatePickerDialog(FlowerHomeActivity.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                                if (monthOfYear < 9) {
                                    devdate =  year + "/0" + (monthOfYear + 1) + "/" + dayOfMonth;
                                    // Stored globally because OrderSubmitActivity reads the date
                                    // from Global.deliverydate, not from the intent extras.
                                    Global.deliverydate = devdate;
                                    Intent intent = new Intent(FlowerHomeActivity.this, OrderSubmitActivity.class);
                                    Bundle bundle = new Bundle();
                                    // Flowerlists is already filled here, because submit() ran
                                    // right after the dialog was shown, before the user could pick
                                    // a date.
                                    bundle.putString("FlowerArray", Flowerlists.toString());
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                } else {
                                    devdate =  year + "/" + (monthOfYear + 1) + "/" + dayOfMonth;
                                    Global.deliverydate = devdate;
                                    Intent intent = new Intent(FlowerHomeActivity.this, OrderSubmitActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("FlowerArray", Flowerlists.toString());
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                }
                            }
                        }, yy, mm, dd);
                datePickerDialog.setTitle("Select Date");
                // Unlike the display picker, the limit here is the current time, so today is the
                // earliest delivery day.
                datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis());
                datePickerDialog.show();
                // show() does not wait for a choice, so this runs first. If the dialog is
                // dismissed without a date, the array is built but no screen is started.
                submit();
            }
        });
    }

    /**
     * Turns each shared list entry into an object with item_code, product_qty and price and
     * appends it to Flowerlists. The append comes after all three puts, so an entry whose put
     * throws JSONException is logged and left out, and the loop moves on.
     */
    private void submit() {
        for (int i =0; i < AppData.flower_list.size(); i++) {
            try {
                jsonlist1 = new JSONObject();
                jsonlist1.put("item_code", AppData.flower_list.get(i).getItem_code());
                jsonlist1.put("product_qty", AppData.flower_list.get(i).getProduct_qty());
                jsonlist1.put("price", AppData.flower_list.get(i).getPrice());
                Flowerlists.put(jsonlist1);
                Log.d("dhhd", "flower" + Flowerlists);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Binds the views and hides the submit button and column header until getAndSetData finds
     * entries to show.
     */
    private void iniUI() {
        iv_menu = findViewById(R.id.iv_menu);
        bt_addmore = findViewById(R.id.bt_addmore);
        tv_add_new = findViewById(R.id.tv_add_new);
        tv_date = findViewById(R.id.tv_date);
        tv_time = findViewById(R.id.tv_time);
        fab = findViewById(R.id.fab);
        bt_order_now = findViewById(R.id.bt_order_now);
        bt_submit = findViewById(R.id.bt_submit);
        iv_add_new = findViewById(R.id.iv_add_new);
        tv_date_picker = findViewById(R.id.tv_date_picker);
        tv_time_picker = findViewById(R.id.tv_time_picker);
        txt = findViewById(R.id.txt);
        txt1 = findViewById(R.id.txt1);

        bt_submit.setVisibility(View.GONE);
        iv_menu = findViewById(R.id.iv_menu);

        title = findViewById(R.id.title);
        title.setVisibility(View.GONE);
    }

    /**
     * Back always opens FlowerListActivity and closes this screen, instead of returning to the
     * previous screen.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(FlowerHomeActivity.this, FlowerListActivity.class));
        finish();
    }
}
