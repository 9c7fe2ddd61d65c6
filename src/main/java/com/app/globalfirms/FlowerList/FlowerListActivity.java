/*
 * Lets the user build one flower order line (flower, variety, quantity, price) and append it to
 * the shared AppData.flower_list before moving to FlowerHomeActivity. The current selection
 * travels between screens through static Global fields: setValue copies them in, and each way of
 * leaving this screen clears some or all of them. The presenter fetches varieties for Global.catID
 * and either fills the variety field directly or hands off to a colour search screen. It also
 * calls setAdapter, whose list feeds FlowerProductAdapter. Back navigation goes to
 * FlowerHomeActivity when the order list has entries and to the dashboard otherwise.
 */
package com.app.globalfirms.FlowerList;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.app.globalfirms.BaseClasses.Global;
import com.app.globalfirms.Dashboard.DashboardActivity;
import com.app.globalfirms.FlowerSearch.FlowerListModel;
import com.app.globalfirms.FlowerSearch.FlowerSearchActivity;
import com.app.globalfirms.Home.Flower;
import com.app.globalfirms.Home.FlowerHomeActivity;
import com.app.globalfirms.R;
import com.app.globalfirms.Utils.Alert;
import com.app.globalfirms.Utils.AppData;
import com.app.globalfirms.Utils.DatabaseHelper;

import java.util.ArrayList;

public class FlowerListActivity extends AppCompatActivity {

    Spinner sp_products;
    EditText et_quantity,et_price;
    Button bt_submit;
    TextView tv_category,tv_products;
    /**
     * Variety text taken from tv_products at submit time, not from the spinner.
     */
    String selected_val = "";
    ImageView iv_flower_back;
    ArrayList<String> category_name_list = new ArrayList<String>();
    ArrayList<String> category_id_list = new ArrayList<String>();
    ArrayList<String> product_name_list = new ArrayList<String>();
    ArrayList<String> product_id_list = new ArrayList<String>();
    /**
     * Rows shown by the RecyclerView; null until setAdapter runs with a category response.
     */
    ArrayList<FlowerListModel> flowerlist;
    /**
     * Varieties from the latest successful flower_list reply; the presenter rebuilds it on each
     * reply with result 1.
     */
    ArrayList<FlowerListModel> flowervarlist;
    FlowerListPresenter presenter;
    RecyclerView rv;
    /**
     * Copies of Global.flowerName and Global.ColorName taken in setValue; an empty flowername
     * means no flower is chosen yet, which productClicked checks.
     */
    String flowername = "";
    String flowerColor = "";
    FloatingActionButton fab;
    DatabaseHelper myDB;

    /**
     * Item code of the chosen variety, copied from Global.itemcode; submit passes it to Flower
     * without validating it.
     */
    String item_code;
    String categoryID;

    /**
     * setValue must run before iniUI, because iniUI writes flowername and flowerColor into the
     * text views, and setContentView must come first so findViewById can find them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flower_list2);
        setValue();

        iniUI();
        clicklistener();
    }
    /**
     * The presenter also calls this after storing a single variety's item code, so item_code is
     * refreshed without recreating the screen.
     */
    public void setValue(){
        flowername = Global.flowerName;
        flowerColor = Global.ColorName;
        item_code = Global.itemcode;
    }

    private void clicklistener() {
        bt_submit.setOnClickListener(new View.OnClickListener() {
                                         @Override
                                         public void onClick(View view) {

                                            // Values are read from the views at tap time, so a
                                            // variety name the presenter wrote into tv_products
                                            // counts as the chosen variety.
                                            selected_val = tv_products.getText().toString();
                                            String quantity = et_quantity.getText().toString();
                                            String price = et_price.getText().toString();
                                            String category = tv_category.getText().toString();
                                             if (validateEveryField(item_code,selected_val, quantity, price, category)) {
                                                 AppData.flower_list.add(new Flower(item_code,selected_val, quantity, price, category));

                                                 Intent i = new Intent(FlowerListActivity.this,FlowerHomeActivity.class);
                                                 startActivity(i);
                                                 // The globals are cleared only after a successful
                                                 // add, so the next visit to this screen starts with
                                                 // no selection.
                                                 Global.flowerName = "";
                                                 Global.catID ="";
                                                 Global.itemcode = "";
                                                 Global.ColorName = "";
                                                 finish();

                                             }
                                         }

                                     }
        );
        fab.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                Intent i = new Intent(FlowerListActivity.this,DashboardActivity.class);
                // Clearing the shared list discards every order line added so far before the
                // dashboard opens.
                AppData.flower_list.clear();

                startActivity(i);
                finish();
            }
        });
    }

    /**
     * Fields are checked in a fixed order and only the first empty one is reported; for category
     * "Rose" with an empty variety and empty quantity, only "Please Select Variety" is shown. The
     * item code is passed in but never checked.
     */
    private boolean validateEveryField(String itemCode,String variety, String quan, String price, String category) {

            if (category.isEmpty()) {
                Alert.showError(FlowerListActivity.this, "Please Select Flower");
                return false;
            }

        else if (variety.isEmpty()) {
            Alert.showError(FlowerListActivity.this, "Please Select Variety");
            return false;
        }

        else if (quan.isEmpty()) {
            Alert.showError(FlowerListActivity.this, "Please Enter Quantity");
            return false;
        } else if (price.isEmpty()) {
            Alert.showError(FlowerListActivity.this, "Please Enter Price");
            return false;
        }

        return true;

    }

    private void iniUI(){
        sp_products = findViewById(R.id.sp_products);
        et_quantity = findViewById(R.id.et_quantity);
        et_price =findViewById(R.id.et_price);
        bt_submit = findViewById(R.id.bt_submit);
        tv_category = findViewById(R.id.tv_category);
        tv_products = findViewById(R.id.tv_products);
        fab = findViewById(R.id.fab);
        et_price.setFilters(new InputFilter[] {new DecimalDigitsInputFilter(4,2)});
        iv_flower_back = findViewById(R.id.iv_flower_back);
        rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        myDB = new DatabaseHelper(this);
        // The presenter is created after rv has its layout manager, since a category reply calls
        // setAdapter on rv.
        this.presenter = new FlowerListPresenter(this);
        tv_category.setText(flowername);
        tv_products.setText(flowerColor);

    }
    /**
     * Returning to flower search clears the chosen colour but leaves Global.flowerName and
     * Global.catID as they are.
     */
    public void categoryClicked(View v){

        tv_products.setText("");
        Global.ColorName = "";
        Intent i = new Intent(this,FlowerSearchActivity.class);
        startActivity(i);
        finish();
    }
    /**
     * Varieties can be fetched only once a flower is chosen; the presenter posts Global.catID, not
     * a field of this screen.
     */
    public void productClicked(View v){
        if(flowername.equalsIgnoreCase("")){
            Toast.makeText(this, "Please Choose Flower", Toast.LENGTH_SHORT).show();
        }else {
            presenter.callflowerlistService();
        }
    }

    /**
     * With order lines present the user goes back to FlowerHomeActivity to see them, otherwise to
     * the dashboard; only the name and colour globals are cleared here, unlike onBackClick.
     */
    @Override
    public void onBackPressed() {
        if (AppData.flower_list.size() != 0) {
            Global.flowerName = "";
            Global.ColorName = "";
            Intent in = new Intent(this, FlowerHomeActivity.class);
            startActivity(in);
            finish();
        } else {
            Global.flowerName = "";
            Global.ColorName = "";
            Intent in = new Intent(this, DashboardActivity.class);
            startActivity(in);
            finish();
        }
    }
    /**
     * Same routing as onBackPressed, but when lines exist it also clears catID and itemcode and
     * sets Global.colorBack to "clear".
     */
    public void onBackClick(View v) {
        if (AppData.flower_list.size() != 0) {
            Intent in = new Intent(this, FlowerHomeActivity.class);
            Global.flowerName = "";
            Global.catID = "";
            Global.itemcode = "";
            Global.ColorName = "";
            Global.colorBack = "clear";
            startActivity(in);
            finish();
        } else {
            Global.flowerName = "";
            Global.ColorName = "";
            Intent in = new Intent(this, DashboardActivity.class);
            startActivity(in);
            finish();
        }

    }

    /**
     * The presenter calls this only with a non-empty category list; the field must be assigned
     * before the adapter is attached so the first layout pass sees the new rows.
     */
    public void setAdapter(ArrayList<FlowerListModel> list) {
        // FlowerProductAdapter reads its rows from flowerlist.
        flowerlist = list;
        rv.setAdapter(new FlowerProductAdapter(list, this));
    }
}
