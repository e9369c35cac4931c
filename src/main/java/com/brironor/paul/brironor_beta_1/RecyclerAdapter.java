/*
 * Shows a list of UserModel cards in a RecyclerView, each inflated from the card layout with its
 * description text and its image loaded by Picasso. MyHolder finds the two views once per inflated
 * card, and onBindViewHolder refills them whenever a holder is reused for another position. The
 * list is held by reference, so whoever changes it must call the adapter's notify methods.
 */
package com.brironor.paul.brironor_beta_1;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Read-only cards of an image and its description, for the tutorial and a match's profile.
 */
public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.MyHolder> {
    List<UserModel> list;
    Context context;

    public RecyclerAdapter(List<UserModel> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // false leaves attaching the card to the RecyclerView, which handles it itself.
        View view = LayoutInflater.from(context).inflate(R.layout.card, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        UserModel user = list.get(position);
        holder.description.setText(user.getDescription());
        // Loading into a recycled ImageView replaces any request still pending for it, so a
        // fast-scrolled card does not end up with an earlier item's image.
        Picasso.with(context).load(user.getImage())
                .centerCrop()
                .fit()
                .into(holder.image);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        TextView description;
        ImageView image;

        public MyHolder(View itemView) {
            super(itemView);
            description = itemView.findViewById(R.id.txt_cardDescription);
            image = itemView.findViewById(R.id.img_card);
        }
    }
}
