/*
 * Shows the category rows in the activity's RecyclerView, one flower_popup_items row per entry
 * with only the name filled in.
 */
package com.app.globalfirms.FlowerList;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.globalfirms.FlowerSearch.FlowerListModel;
import com.app.globalfirms.R;

import java.util.ArrayList;

public class FlowerProductAdapter extends RecyclerView.Adapter<FlowerProductAdapter.MyViewHolder> {

    FlowerListActivity activity;

    /**
     * The list argument is not stored; row count and contents come from activity.flowerlist, so
     * that field must be set before this adapter is attached.
     */
    public FlowerProductAdapter(ArrayList<FlowerListModel> list, FlowerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(activity).inflate(R.layout.flower_popup_items, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // position indexes the same list getItemCount measures, so bound positions stay within
        // that list's size.
        holder.tv_name.setText(activity.flowerlist.get(position).getName());

    }

    @Override
    public int getItemCount() {
        return activity.flowerlist.size();
    }

    /**
     * Looks up the row's name and image views once, when the row view is created.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{
        TextView tv_name;
        ImageView iv_image;


        public MyViewHolder(View  itemView){
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            iv_image = itemView.findViewById(R.id.iv_image);

        }
    }
}
