/*
 * Shows a list of UserModel entries as cards, each with a description and a picture, and lets the
 * user edit a description or delete an entry. onCreateViewHolder inflates a card, and the MyHolder
 * constructor wires its two buttons once. onBindViewHolder fills the text and image for whichever
 * row a holder is showing at the time. Each button opens an AlertDialog whose confirm handler
 * finds the current row with getAdapterPosition(), then writes to or removes from
 * testDB/profileDB/<uid>/privateProfile/<profileID> in the Firebase Realtime Database. A delete
 * also removes the row from the list and refreshes the view.
 */
package com.brironor.paul.brironor_beta_1;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.squareup.picasso.Picasso;

import java.util.List;

public class UPrivRecyclerAdapter extends RecyclerView.Adapter<UPrivRecyclerAdapter.MyHolder>{
    /**
     * The caller's list is stored as given, so the removals made in the click handlers change the
     * caller's list too.
     */
    List<UserModel> list;
    /**
     * Used to inflate each card and to start Picasso loads; the dialogs take their context from
     * the clicked view instead.
     */
    Context context;

    //database
    FirebaseDatabase database;
    /**
     * Not set by the constructor: the confirm handlers fill these on every click, so all holders
     * share them and each click replaces the previous values.
     */
    FirebaseAuth mAuth;
    DatabaseReference mRef;

    public UPrivRecyclerAdapter(List<UserModel> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public UPrivRecyclerAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; parent is passed
        // only so the card's layout params resolve against it.
        View view = LayoutInflater.from(context).inflate(R.layout.uprivcard, parent, false);
        return new MyHolder(view);
    }
    @Override
    public void onBindViewHolder(UPrivRecyclerAdapter.MyHolder holder, int position) {
        // Runs again each time a holder is reused for another row, so text and image are
        // overwritten here; the click listeners are not re-bound because they read the row
        // position only when clicked.
        final UserModel user = list.get(position);

        holder.description.setText(user.getDescription());
        // fit() waits until the ImageView has been measured and scales the picture to its bounds,
        // and centerCrop() fills those bounds and crops what overflows; the source is whatever
        // getImage() returns.
        Picasso.with(context)
                .load(user.getImage())
                .centerCrop()
                .fit()
                .into(holder.image);
    }
    @Override
    public int getItemCount() {
        // Both branches return list.size(), so the count is the list length; a null list throws
        // NullPointerException, which the catch turns into 0 so nothing is shown.
        try {
            if (list.size() != 0) {
                return list.size();
            } else {
                return 0;
            }

        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Inner, non-static class so its listeners can reach the adapter's list, fields and notify
     * methods. The lookups below expect the uprivcard layout to hold all four ids; findViewById
     * returns null otherwise and the setOnClickListener calls would throw.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        TextView description;
        ImageView image;
        FloatingActionButton btn_deletePhoto;
        Button btn_editText;

        public MyHolder(View itemView) {
            super(itemView);
            description =  itemView.findViewById(R.id.txt_editDescription);
            image =  itemView.findViewById(R.id.btn_newImage);
            btn_deletePhoto =  itemView.findViewById(R.id.btn_deleteCard);
            btn_editText =  itemView.findViewById(R.id.btn_editText);

            //OnClick Listener
            btn_editText.setOnClickListener(new View.OnClickListener(){
                public void onClick(View view) {
                    // A new dialog is built on every click; nothing is kept between clicks.
                    AlertDialog dialog = new AlertDialog.Builder(view.getContext(), android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth).create();
                    dialog.setTitle("Edit Description");
                    final EditText input = new EditText(view.getContext());
                    input.setText(description.getText());//prefill with the current description
                    // TYPE_CLASS_TEXT with TYPE_TEXT_FLAG_MULTI_LINE lets Enter insert line
                    // breaks, so a description can span several lines.
                    input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                    dialog.setView(input);
                    dialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
                        // Both branches below do the same work: find the row now, read the
                        // signed-in user's UID, and write the dialog text to that entry's
                        // description.
                        public void onClick(DialogInterface dialog, int which) {
                            if(description.equals(input.getText().toString())){
                                //editing text clicks ok without changing the text
                                final UserModel user = list.get(getAdapterPosition());
                                mAuth = FirebaseAuth.getInstance();
                                String userID = mAuth.getCurrentUser().getUid();
                                database = FirebaseDatabase.getInstance();
                                String profileKey = user.getProfileID();
                                Log.i("publicProfile???", "does this say public profile?!?! === " + UPRecyclerAdapter.class.getSimpleName());
                                Log.i("profileKey", "does this say not null === " + profileKey);

                                // For uid "u1" and profileID "p7" the write below lands at
                                // testDB/profileDB/u1/privateProfile/p7/description.
                                mRef = database.getReference("testDB").child("profileDB").child(userID).child("privateProfile");
                                // setValue is asynchronous and its result is not checked; user
                                // keeps the old description locally.
                                mRef.child(profileKey).child("description").setValue(input.getText().toString());
                                notifyDataSetChanged();
                                dialog.dismiss();
                            }else{
                                //This is when genuinely text has been changed.

                                final UserModel user = list.get(getAdapterPosition());
                                mAuth = FirebaseAuth.getInstance();
                                String userID = mAuth.getCurrentUser().getUid();
                                database = FirebaseDatabase.getInstance();
                                String profileKey = user.getProfileID();
                                Log.i("publicProfile???", "does this say public profile?!?! === " + UPRecyclerAdapter.class.getSimpleName());
                                Log.i("profileKey", "does this say not null === " + profileKey);

                                mRef = database.getReference("testDB").child("profileDB").child(userID).child("privateProfile");
                                mRef.child(profileKey).child("description").setValue(input.getText().toString());
                                notifyDataSetChanged();
                                dialog.dismiss();
                            }

                        }
                    });
                    // Cancel only closes the dialog; nothing is written.
                    dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

                    dialog.show();
                }
            });
            btn_deletePhoto.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    AlertDialog dialog = new AlertDialog.Builder(view.getContext(), android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth).create();
                    dialog.setTitle("Delete");
                    dialog.setMessage("Are you sure you want to delete this image?");
                    dialog.setButton(DialogInterface.BUTTON_POSITIVE, "DELETE", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Read the row before any removal. getAdapterPosition() is NO_POSITION
                            // (-1) while the holder is unbound, which list.get rejects, and once
                            // the data set has changed, so the position is kept.
                            final int position = getAdapterPosition();
                            final UserModel user = list.get(position);
                            Log.i("delete", "would have deleted THIS POSITION" + position);
                            Log.i("delete", "would have deleted THIS adsf" + user.getProfileID());
                            Log.i("delete", "would have deleted THIS adsf" + user.getProfileID());

                            mAuth = FirebaseAuth.getInstance();
                            String userID = mAuth.getCurrentUser().getUid();
                            database = FirebaseDatabase.getInstance();
                            //ProfileKey is the child that needs to be removed
                            String profileKey = user.getProfileID();
                            Log.i("profileKey", "does this say not null === " + user.getProfileID());
                            Log.i("profileKey", "does this say desc === " + user.getDescription());
                            // removeValue on privateProfile/<profileID> deletes that whole node
                            // and everything under it, not just one field.
                            mRef = database.getReference("testDB").child("profileDB").child(userID).child("privateProfile");
                            mRef.child(profileKey).removeValue();
                            // The list shrinks by one and later rows move up: deleting position 2
                            // of 5 leaves 4 items, and the item that was at 3 is now at 2.
                            list.remove(position);
                            notifyDataSetChanged();
                            notifyItemRemoved(position);
                            dialog.dismiss();
                        }
                    });
                    // Cancel only closes the dialog; the entry stays in the list and in the
                    // database.
                    dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "CANCEL", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            });
        }

    }
}
