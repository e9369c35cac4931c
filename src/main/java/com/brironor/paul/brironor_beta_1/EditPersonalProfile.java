/*
 * Screen for the user's private profile entries, read from testDB/profileDB/<uid>/privateProfile
 * and shown through UPrivRecyclerAdapter in the recycle2 list. A value listener set up in onCreate
 * refills tlist and childCount on every change. The count decides whether Messages, Home and the
 * menu targets other than Tutorial may open; when it is zero, an alert is shown instead. The add
 * button opens PersonalAddInfo with the count, and onDestroy detaches the listener. Unlike
 * EditMainProfile, showAlertDialog here lets any exception from show() propagate.
 */
package com.brironor.paul.brironor_beta_1;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

public class EditPersonalProfile extends AppCompatActivity {

    private String userID;
    private FirebaseAuth mAuth;
    FloatingActionButton btn_addInfo;
    RecyclerView recycle;
    FirebaseDatabase database;
    DatabaseReference myRef;
    /**
     * Held so onDestroy can detach the same listener instance.
     */
    ValueEventListener profileListener;
    List<UserModel> tlist = new ArrayList<>();
    /**
     * Entry count from the latest snapshot. It is 0 until the first answer arrives, so early taps
     * on gated controls show the alert.
     */
    long childCount;
    ImageButton btn_messages;
    FloatingActionButton btn_addProfile;
    Toolbar homeToolbar;
    ImageView logoHome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_personal_profile);

        //Firebase
        mAuth = FirebaseAuth.getInstance();
        // Throws a NullPointerException when no user is signed in, because getCurrentUser() then
        // returns null.
        userID = mAuth.getCurrentUser().getUid();
        database = FirebaseDatabase.getInstance();

        btn_messages = findViewById(R.id.btn_messages);
        btn_messages.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // At least one private entry is required before leaving. finish() drops this
                // screen from the back stack.
                if (childCount > 0)
                {
                    startActivity(new Intent(EditPersonalProfile.this, Messages.class));
                    finish();
                }else{
                    showAlertDialog("Such Empty?","Please upload at least one image and description!");
                }
            }
        });

        //Menu
        homeToolbar = findViewById(R.id.hometoolbar);
        setSupportActionBar(homeToolbar);
        getSupportActionBar().setTitle(null);

        logoHome = findViewById(R.id.logoHome);
        logoHome.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                if (childCount > 0) {
                    startActivity(new Intent(EditPersonalProfile.this, Home.class));
                    finish();
                }else{
                    showAlertDialog("Such Empty?","Please upload at least one image and description!");
                }
            }
        });

        //RecyclerView
        myRef = database.getReference("testDB").child("profileDB").child(userID).child("privateProfile");
        recycle = findViewById(R.id.recycle2);

        // Called with the current data, then again on each change under the path until onDestroy
        // removes the listener.
        profileListener = myRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot != null) {
                    Log.i("counter", "childrenCounter == "+ dataSnapshot.getChildrenCount());
                    childCount = dataSnapshot.getChildrenCount();
                    // The loop runs twice, queuing the same long toast two times, so the message
                    // stays up for two toast durations.
                    if (childCount == 0){
                        int i;
                        for (i = 0; i < 2; i++) {
                            Toast.makeText(EditPersonalProfile.this,"Welcome to your PRIVATE profile! Please upload at least 1 photo that shows your face. No group photos!", Toast.LENGTH_LONG).show();
                        }
                    }

                    // Each answer holds every entry, so the list is refilled from it.
                    tlist.clear();
                    // Rebuilds each entry as a new UserModel holding the image, the description
                    // and the child's key.
                    for (DataSnapshot postSnapshot: dataSnapshot.getChildren()){
                        UserModel upload = postSnapshot.getValue(UserModel.class);
                        UserModel model = new UserModel();

                        String uri = upload.getImage();
                        String desc = upload.getDescription();

                        Log.i("image", "image url is = " + uri);
                        Log.i("description", "Desc is = " + desc);

                        model.setDescription(desc);
                        model.setProfileID(postSnapshot.getKey());
                        model.setImage(uri);

                        tlist.add(model);
                   }

                    // Replaces the adapter and layout manager on every change instead of updating
                    // the existing adapter in place.
                    UPrivRecyclerAdapter recyclerviewAdapter = new UPrivRecyclerAdapter(tlist, EditPersonalProfile.this);
                    RecyclerView.LayoutManager manager = new LinearLayoutManager(EditPersonalProfile.this);
                    recycle.setLayoutManager(manager);
                    recycle.setItemAnimator(new DefaultItemAnimator());
                    recycle.setAdapter(recyclerviewAdapter);
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
                // Failed to read value
                Log.w("Hello", "Failed to read value.", error.toException());
            }
        });

        btn_addInfo = findViewById(R.id.btn_newInfo2);
        btn_addInfo.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                Intent in = new Intent(EditPersonalProfile.this, PersonalAddInfo.class);
                // The count travels as a long extra named "childCount" and is 0 if nothing has
                // loaded yet.
                in.putExtra("childCount", childCount);
                startActivity(in);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this removal the listener would keep firing for this destroyed activity.
        myRef.removeEventListener(profileListener);
    }

    //toolbar
    @Override
    public boolean onCreateOptionsMenu(Menu menu ){

        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.main,menu);
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Log.i("search", "onOptionsItemSelected()");
        // Every listed case returns true; ids not listed are passed to the superclass.
        switch(item.getItemId())
        {
            case R.id.menu_editPersonalProfile:
                if (childCount > 0){
                    // Reopens this same screen as a new instance and finishes the current one.
                    startActivity(new Intent(EditPersonalProfile.this, EditPersonalProfile.class));
                    finish();
                }else{
                    showAlertDialog("Such Empty?","Please upload at least one image and description!");
                }
                return true;
            case R.id.menu_editMainProfile:
                if (childCount > 0){
                    startActivity(new Intent(EditPersonalProfile.this, EditMainProfile.class));
                    finish();
                }else{
                    showAlertDialog("Such Empty?","Please upload at least one image and description!");
                }
                return true;
            // The only menu target reachable with zero entries.
            case R.id.menu_Tutorial:
                startActivity(new Intent(EditPersonalProfile.this, Tutorial.class));
                finish();
                return true;
            case R.id.menu_settings:
                if (childCount > 0){
                    startActivity(new Intent(EditPersonalProfile.this, Settings.class));
                    finish();
                }else{
                    showAlertDialog("Such Empty?","Please upload at least one image and description!");
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Shows a Holo-themed dialog whose single neutral OK button dismisses it.
     */
    private void showAlertDialog(String title, String msg) {
        AlertDialog alertDialog = new AlertDialog.Builder(EditPersonalProfile.this, android.R.style.Theme_Holo_Light_Dialog_NoActionBar_MinWidth).create();

        alertDialog.setTitle(title);
        alertDialog.setMessage(msg);

        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        // No try/catch here, so a failure in show() propagates to the click handler that called
        // this.
        alertDialog.show();
    }
}
