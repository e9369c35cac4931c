/*
 * Renders FriendlyMessage items into item_message rows, placing the signed-in user's own messages
 * on the right in black and blue and the other side's on the left in purple and gray. When a new
 * row view is inflated, it also starts one-time reads of the user's matches and of each match's
 * conversation. Those reads only set the shared matchConvoID and recieverID fields, which are then
 * logged. The fields are shared across all getView calls.
 */
package com.brironor.paul.brironor_beta_1;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.List;

public class MessageAdapter extends ArrayAdapter<FriendlyMessage> {

    /**
     * This is filled when the adapter is created, and getView fetches the instance again for each
     * newly inflated row.
     */
    private FirebaseAuth mAuth = FirebaseAuth.getInstance();
    private DatabaseReference mRef,mRef2;
    private FirebaseDatabase database;
    /**
     * These are overwritten by asynchronous callbacks, so recieverID logged in getView may still
     * hold a value from an earlier read or be null.
     */
    String userID,recieverID,userName,matchConvoID,testUser;



    public MessageAdapter(Context context, int resource, List<FriendlyMessage> objects) {
        super(context, resource, objects);

        Log.i("objects","objects are == "+objects);
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        // This is refreshed on every call and needs a signed-in user; it decides which side each
        // row is drawn on.
        userID = mAuth.getCurrentUser().getUid();
        // Only a new row view runs the database reads and inflation; recycled views skip both and
        // are just rebound below.
        if (convertView == null) {
            mAuth = FirebaseAuth.getInstance();
            database = FirebaseDatabase.getInstance();


            mRef = database.getReference("testDB").child("profileDB")
                    .child(mAuth.getCurrentUser().getUid())
                    .child("matches");

            // A single-value listener fires once with the user's whole matches branch and then
            // stops.
            mRef.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                         // Each match child must hold matchConvoID. The field is overwritten on
                         // each pass, so it ends with the last match's id.
                         matchConvoID = snapshot.child("matchConvoID").getValue().toString();

                         mRef2= database.getReference("testDB").child("messages")
                                 .child(matchConvoID);

                         mRef2.addListenerForSingleValueEvent(new ValueEventListener() {
                             @Override
                             public void onDataChange(DataSnapshot dataSnapshot) {
                                 for(DataSnapshot snapshot : dataSnapshot.getChildren()){
                                     // Only the last message's receiverID stays in the field after
                                     // this loop.
                                     recieverID = snapshot.child("receiverID").getValue(String.class);
                                    Log.i("recieverID","recieverIDD == " + recieverID);
                                     Log.i("recieverID","currentIDD == " + mAuth.getCurrentUser().getUid());
                                 }

                             }

                             @Override
                             public void onCancelled(DatabaseError databaseError) {

                             }
                         });

                    }

                }

                @Override
                public void onCancelled(DatabaseError databaseError) {

                }
            });

            // The context is cast to Activity, so this adapter must be built with an Activity
            // context.
            LayoutInflater inflater = ((Activity) getContext()).getLayoutInflater();
            convertView = inflater.inflate(R.layout.item_message, parent, false);
        }

        Log.i("reciever","recieverID is === " + recieverID);


        final TextView messageTextView = convertView.findViewById(R.id.messageTextView);
        TextView nameTextView = convertView.findViewById(R.id.nameTextView);
        final TextView idTextView = convertView.findViewById(R.id.stupidID);

        FriendlyMessage message = getItem(position);

        messageTextView.setVisibility(TextView.VISIBLE);
        nameTextView.setText(message.getName());
        messageTextView.setText(message.getText());
        idTextView.setText(message.getUserUID());
        Log.i("stupidID?","stupidID === " + message.getUserUID());
        if(message.getUserUID().equals(userID)) {
            Log.i("recieverID","recieverIDD is equal to curr user id");
        }






        // Own messages have 100 px of left padding and others have 100 px of right padding, which
        // pushes each side's text away from the opposite edge.
        if (userID.equals(message.getUserUID())) {
            messageTextView.setTextColor(Color.BLACK);
            nameTextView.setTextColor(Color.BLUE);
            messageTextView.setGravity(Gravity.RIGHT);
            nameTextView.setGravity(Gravity.RIGHT);
            messageTextView.setPadding(100, 0, 0, 0);
        } else {
            messageTextView.setTextColor(Color.parseColor("#7B1FA2"));
            nameTextView.setTextColor(Color.GRAY);
            messageTextView.setGravity(Gravity.LEFT);
            nameTextView.setGravity(Gravity.LEFT);
            messageTextView.setPadding(0, 0, 100, 0);
        }





        return convertView;
    }




}
