/*
 * Feeds a list view with flower entries from a list the caller supplies. Each row is built by
 * inflating a layout and writing the entry's name into it.
 */
package com.app.globalfirms.Adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.globalfirms.Loaders.JSONFunctions;
import com.app.globalfirms.FlowerSearch.FlowerListModel;
import com.app.globalfirms.R;

import java.util.ArrayList;

public class FlowerListAdapter extends BaseAdapter implements JSONFunctions.OnJSONResponseListener{
    ArrayList<FlowerListModel> List;
    Context context;
    JSONFunctions jfns;

    public FlowerListAdapter(Context context, ArrayList<FlowerListModel> fullList) {


        this.context=context;
        // The caller's list is kept by reference, so getCount and getView read whatever it holds
        // when they run.
        List=fullList;
        // This adapter is passed in as the listener. Its getJSONResponseResult has an empty body,
        // so any reply has no effect.
        jfns = new JSONFunctions(this);
    }

    @Override
    public int getCount() {
        return List.size();
    }

    @Override
    public Object getItem(int position) {
        Log.v(FlowerListAdapter.class.getSimpleName(),""+List.size());
        // The position must lie between 0 and size minus one, or ArrayList throws
        // IndexOutOfBoundsException.
        return List.get(position);

    }

    @Override
    public long getItemId(int position) {
        // Every row reports the same id, 0.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        View v = view;
        final FlowerListModel p;

        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        v = mInflater.inflate(R.layout.popup_list_items, null);

       p =(FlowerListModel) getItem(position);

        TextView tv_name=v.findViewById(R.id.name);
        tv_name.setText(p.getName());

        return v;
    }

    @Override
    public void getJSONResponseResult(String json, int reqNo) {

    }
}
