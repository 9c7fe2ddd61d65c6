/*
 * Binds the activity's current flowerlist to grid cells that show each flower's name and product
 * image. A tap stores that flower's name and item code in Global and returns to
 * FlowerListActivity. The adapter keeps no list of its own: getItemCount and onBindViewHolder read
 * activity.flowerlist on every call, and filterList swaps that field and then redraws every cell.
 */
package com.app.globalfirms.FlowerSearch;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.globalfirms.BaseClasses.Global;
import com.app.globalfirms.FlowerList.FlowerListActivity;
import com.app.globalfirms.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class ColorSearchAdapter extends RecyclerView.Adapter<ColorSearchAdapter.MyViewHolder> {
    ColorSearchActivity activity;

    public ColorSearchAdapter(ArrayList<FlowerListModel> flowerlist, ColorSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public ColorSearchAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.flower_popup_items, parent, false);
        return new ColorSearchAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Holders are marked not recyclable, so each bound position keeps its own view and the
        // click listener below, which captures that position.
        holder.setIsRecyclable(false);
        holder.tv_name.setText(activity.flowerlist.get(position).getName());
        String product_image = activity.flowerlist.get(position).getProduct_image();
        // Glide loads the image URL asynchronously, resized to 200 by 200 pixels.
        Glide.with(activity).load(product_image).override(200, 200).into(holder.iv_image);
        holder.cons.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is looked up again at click time, by the bound position, in the
                // activity's current list.
                String flower_name = activity.flowerlist.get(position).getName();
                String item_code = activity.flowerlist.get(position).getItem_code();
                Global.ColorName = flower_name;
                Global.itemcode = item_code;
                Intent intent = new Intent(activity.getApplicationContext(), FlowerListActivity.class);
                activity.startActivity(intent);
                activity.finish();
            }
        });

    }

    @Override
    public int getItemCount() {
        return activity.flowerlist.size();
    }

    public void filterList(ArrayList<FlowerListModel> filteredlist) {
        // Replacing the activity's field is what changes the count and the bound items;
        // notifyDataSetChanged then rebinds all cells.
        activity.flowerlist = filteredlist;
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        ImageView iv_image;
        ConstraintLayout cons;

        public MyViewHolder(View itemView) {
            super(itemView);

            cons = itemView.findViewById(R.id.cons);
            tv_name = itemView.findViewById(R.id.tv_name);
            iv_image = itemView.findViewById(R.id.iv_image);
        }
    }
}
