/*
 * Adapter for a list of UserData in which each row is a single TextView showing the user's name
 * rather than the item's toString().
 */
package com.brironor.paul.brironor_beta_1;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;

import java.util.List;

public class HomeAdapter extends ArrayAdapter<UserData> {

    private FirebaseAuth mAuth;

    public HomeAdapter(Context context, int resource, List<UserData> users) {
        super(context, resource, users);
        mAuth = FirebaseAuth.getInstance();
    }

    /**
     * Shows the user's name in the row's text view.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds only when the row layout passed as resource has a TextView root.
        TextView row = (TextView) super.getView(position, convertView, parent);
        row.setText(getItem(position).getUserName());
        return row;
    }

}
