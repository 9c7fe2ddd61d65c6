/*
 * Shows a two-column grid of the flowers in the category held in Global.catID and narrows it as
 * the user types. onCreate builds the views and asks ColorSearchPresenter to fetch the list. The
 * presenter fills flowerlist and calls setAdapter, which also keeps that full list in allFlowers.
 * Each edit of the colour field runs filter over allFlowers and hands the matches to the adapter,
 * which swaps them into flowerlist, the list the adapter actually reads. Leaving by the back icon
 * or the back key resets two Global values and opens FlowerListActivity in place of this screen.
 */
package com.app.globalfirms.FlowerSearch;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.app.globalfirms.BaseClasses.Global;
import com.app.globalfirms.FlowerList.FlowerListActivity;
import com.app.globalfirms.R;

import java.util.ArrayList;

public class ColorSearchActivity extends AppCompatActivity {
    EditText et_search_by_colour, et_flower_name_search;
    ColorSearchPresenter presenter;
    /**
     * List the adapter reads for its count and for binding; it is replaced by each filter result,
     * so it may hold fewer items than allFlowers.
     */
    ArrayList<FlowerListModel> flowerlist;
    // Complete list as loaded, so that filtering always starts from every item
    ArrayList<FlowerListModel> allFlowers;
    ColorSearchAdapter adapter;
    ImageView iv_back;
    RecyclerView lv_list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_color_search);

        // iniUI must run first, because it assigns iv_back and et_search_by_colour, which
        // clicklistener uses.
        iniUI();
        clicklistener();
    }

    private void clicklistener() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Global.flower is emptied and colorBack set to "clear" before FlowerListActivity
                // opens; onBackPressed does the same, so both exits leave the same state.
                Global.flower = "";
                Global.colorBack = "clear";
                Intent intent = new Intent(ColorSearchActivity.this, FlowerListActivity.class);
                startActivity(intent);
                finish();
            }
        });

        et_search_by_colour.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                filter(s.toString());
            }
        });
    }

    private void filter(String text) {
        // Text typed before the presenter has called setAdapter finds no list and no adapter, so
        // filtering is skipped until data arrives.
        if (allFlowers == null) {
            return;
        }
        ArrayList<FlowerListModel> filteredlist = new ArrayList<>();

        for (FlowerListModel item : allFlowers) {
            // The match is case-sensitive and uses the name only: "Ro" keeps "Rose" but not
            // "rose". An empty query is contained in every name, so clearing the field brings back
            // all items.
            if (item.getName().contains(text)) {
                filteredlist.add(item);
            }
        }
        adapter.filterList(filteredlist);
    }

    private void iniUI() {
        et_flower_name_search = findViewById(R.id.et_flower_name_search);
        iv_back = findViewById(R.id.iv_back);
        et_search_by_colour = findViewById(R.id.et_search_by_colour);
        lv_list = findViewById(R.id.lv_list);

        // This screen searches only through the colour field, so the name field of the layout is
        // hidden.
        et_flower_name_search.setVisibility(View.GONE);

        presenter = new ColorSearchPresenter(ColorSearchActivity.this);
        // The request is asynchronous; the grid is filled later, when the presenter's response
        // handler calls setAdapter.
        presenter.callflowerlistService();
    }

    public void setAdapter() {
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 2);
        mLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        // allFlowers and flowerlist start as the same list; later filters give flowerlist new
        // lists and never change allFlowers.
        allFlowers = flowerlist;
        adapter = new ColorSearchAdapter(flowerlist, this);
        lv_list.setLayoutManager(mLayoutManager);
        lv_list.setAdapter(adapter);

    }

    @Override
    public void onBackPressed() {
        Global.flower = "";
        Global.colorBack = "clear";
        Intent intent = new Intent(this, FlowerListActivity.class);
        startActivity(intent);
        finish();
    }
}
