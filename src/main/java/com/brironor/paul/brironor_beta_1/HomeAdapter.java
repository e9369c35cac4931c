package com.brironor.paul.brironor_beta_1;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.google.firebase.auth.FirebaseAuth;

import java.util.List;

/**
 * ArrayAdapter over UserData. The passed list backs the adapter, so changes show after
 * notifyDataSetChanged.
 */
public class HomeAdapter extends ArrayAdapter<UserData> {

    private FirebaseAuth mAuth;

    public HomeAdapter(Context context, int resource, List<UserData> users) {
        super(context, resource, users);
        mAuth = FirebaseAuth.getInstance();
    }

}
