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

/**
 * Shows one Flower per row in four text views: item name, quantity, price and category.
 */
public class ThreeColumn_ListAdapter extends ArrayAdapter<Flower> {

    private ArrayList<Flower> users;

    private LayoutInflater mInflater;
    private int mViewResourceId;

    public ThreeColumn_ListAdapter(Context context, int textViewResourceId, ArrayList<Flower> users) {
        super(context, textViewResourceId, users);
        this.users = users;

        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mViewResourceId = textViewResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is overwritten, so every call inflates a fresh row from mViewResourceId.
        convertView = mInflater.inflate(mViewResourceId, null);


        Flower user = users.get(position);

        // A null entry still returns the inflated row, with no text filled in. Each view lookup is
        // null-checked, so a layout missing any of these ids still renders the others.
        if (user != null) {
            TextView user_id = convertView.findViewById(R.id.productss);
            TextView username = convertView.findViewById(R.id.quantityy);
            TextView phone = convertView.findViewById(R.id.pricee);
            TextView name = convertView.findViewById(R.id.product);


            if (user_id != null) {
                user_id.setText(user.getItem_name());
            }

            if (username != null) {
                username.setText(user.getProduct_qty());
            }

            if (phone != null) {
                phone.setText(user.getPrice());
            }
            if (name != null) {
                name.setText(user.getCategory());
            }
        }

        return convertView;
    }
}
