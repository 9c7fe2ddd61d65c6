/*
 * Shows order lines (Flower objects) in a list, one row per entry with its item name, quantity,
 * price and category in separate text views. The caller chooses the row layout by resource id. The
 * superclass and this class hold the same list, so entries the caller adds to it show on the next
 * refresh.
 */
package com.app.globalfirms.FlowerList;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.app.globalfirms.Home.Flower;
import com.app.globalfirms.R;

import java.util.ArrayList;

public class ThreeColumn_ListAdapter extends ArrayAdapter<Flower> {

    /**
     * Same list passed to the superclass, kept so getView can read entries by position.
     */
    private ArrayList<Flower> flowers;

    private LayoutInflater mInflater;
    private int mViewResourceId;

    public ThreeColumn_ListAdapter(Context context, int textViewResourceId, ArrayList<Flower> flowers) {
        super(context, textViewResourceId, flowers);
        this.flowers = flowers;

        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mViewResourceId = textViewResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on each call rather than reusing convertView; with a null
        // parent, the layout root's layout parameters are not applied.
        convertView = mInflater.inflate(mViewResourceId, null);


        Flower flower = flowers.get(position);

        // A null entry still returns the newly inflated row, left with its layout's default text.
        if (flower != null) {
            TextView item_name = convertView.findViewById(R.id.productss);
            TextView quantity = convertView.findViewById(R.id.quantityy);
            TextView price = convertView.findViewById(R.id.pricee);
            TextView category = convertView.findViewById(R.id.product);


            // Each view is filled only if the layout has that id, so a row layout lacking some of
            // the four columns still works.
            if (item_name != null) {
                item_name.setText(flower.getItem_name());
            }

            if (quantity != null) {
                quantity.setText(flower.getProduct_qty());
            }

            if (price != null) {
                price.setText(flower.getPrice());
            }
            if (category != null) {
                category.setText(flower.getCategory());
            }
        }

        return convertView;
    }
}
