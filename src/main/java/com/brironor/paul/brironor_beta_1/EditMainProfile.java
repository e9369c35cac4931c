/*
 * Screen where a signed-in user views and manages the entries of their public profile, stored
 * under testDB/profileDB/<uid>/publicProfile in the Firebase Realtime Database. onCreate wires up
 * the toolbar, the buttons and a value listener. The listener rebuilds the RecyclerView list on
 * each change and records in childCount how many entries exist. That count gates navigation:
 * Messages, Home and every menu target except Tutorial open only when it is above zero, and
 * otherwise showAlertDialog explains why. The add button always opens MainAddInfo and passes the
 * count along, and onDestroy detaches the listener.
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
import android.util.AndroidRuntimeException;
import android.util.Log;
import android.view.LayoutInflater;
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

public class EditMainProfile extends AppCompatActivity {

    private String userID;
    private FirebaseAuth mAuth;
    FloatingActionButton btn_addInfo;
    RecyclerView recycle;
    FirebaseDatabase database;
    DatabaseReference myRef;
    /**
     * Kept so onDestroy can remove this exact listener from myRef.
     */
    ValueEventListener profileListener;
    /**
     * Rows handed to the adapter; cleared and refilled in place on every data change.
     */
    List<UserModel> tlist = new ArrayList<>();
    /**
     * Number of entries in the latest snapshot. It stays 0 until the first onDataChange arrives,
     * so a tap before the data loads is treated like an empty profile and shows the alert.
     */
    long childCount;
    ImageButton btn_messages;
    Toolbar homeToolbar;
    ImageView logoHome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_main_profile);

        //Firebase
        mAuth = FirebaseAuth.getInstance();
        // Requires a signed-in user: getCurrentUser() returns null otherwise, and this line then
        // throws a NullPointerException.
        userID = mAuth.getCurrentUser().getUid();
        database = FirebaseDatabase.getInstance();

        btn_messages = findViewById(R.id.btn_messages);
        btn_messages.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // Leaving for another screen requires at least one uploaded entry. finish()
                // removes this screen, so pressing back from Messages does not return here.
                if (childCount > 0)
                {
                    startActivity(new Intent(EditMainProfile.this, Messages.class));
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
                    startActivity(new Intent(EditMainProfile.this, Home.class));
                    finish();
                }else{
                    showAlertDialog("Such Empty?","Please upload at least one image and description!");
                }
            }
        });

        //RecyclerView
        myRef = database.getReference("testDB").child("profileDB").child(userID).child("publicProfile");
        recycle = findViewById(R.id.recycle);

        // Fires once with the current data, then again on every change under the path until
        // onDestroy removes the listener.
        profileListener = myRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                Log.i("findERROR","====== error 0 ======");
                if (dataSnapshot != null) {
                    Log.i("findERROR","====== error 1 ======");
                    Log.i("counter", "childrenCounter == "+ dataSnapshot.getChildrenCount());
                    childCount = dataSnapshot.getChildrenCount();
                    // An empty profile greets the user. The loop body runs once, so a single long
                    // toast is shown.
                    if (childCount == 0){
                        Log.i("findERROR","====== error 2 ======");
                        int i;
                        for (i = 0; i < 1; i++) {
                            Toast.makeText(EditMainProfile.this,"Welcome to your PUBLIC profile! Please upload at least 1 photo that DOES NOT show your face.", Toast.LENGTH_LONG).show();
                        }
                    }
                    Log.i("findERROR","====== error 3 ======");
                    // Each answer holds every entry, so the list is refilled from it.
                    tlist.clear();

                    // Copies the image and description into a fresh UserModel and stores the
                    // child's key as profileID, so each row can tell which database entry it came
                    // from.
                    for (DataSnapshot postSnapshot: dataSnapshot.getChildren()){
                        Log.i("findERROR","====== error 4 ======");
                        Log.i("saveTHISKEY", "the key you want to add to the UserModel object is ===  " + postSnapshot.getKey());
                        UserModel upload = postSnapshot.getValue(UserModel.class);

                        String uri = upload.getImage();
                        String desc = upload.getDescription();

                        Log.i("image", "image url is = " + uri);
                        Log.i("description", "Desc is = " + desc);

                        UserModel model = new UserModel();
                        model.setDescription(desc);
                        model.setImage(uri);
                        model.setProfileID(postSnapshot.getKey());

                        tlist.add(model);
                    }
                    Log.i("findERROR","====== error 5 ======");
                    // A new adapter, layout manager and animator are installed on every change
                    // rather than notifying the old adapter. The list passed in is the same tlist
                    // object each time.
                    UPRecyclerAdapter recyclerviewAdapter = new UPRecyclerAdapter(tlist, EditMainProfile.this);
                    RecyclerView.LayoutManager manager = new LinearLayoutManager(EditMainProfile.this);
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

        btn_addInfo = findViewById(R.id.btn_newInfo);
        btn_addInfo.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                Intent in = new Intent(EditMainProfile.this, MainAddInfo.class);
                // Sends the current entry count as a long extra under "childCount". If the data
                // has not loaded yet, the value sent is 0.
                in.putExtra("childCount", childCount);
                startActivity(in);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops callbacks into this activity's views once it is destroyed; otherwise the listener
        // stays registered on the reference.
        myRef.removeEventListener(profileListener);
    }

    /**
     * Shows a dialog built from the uploadimagedescription layout. Its Ok and Cancel buttons have
     * null listeners, so they only close it. The view argument is not read.
     */
    public void showDialog(View view){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater =  this.getLayoutInflater();
        builder.setView(inflater.inflate(R.layout.uploadimagedescription,null))

                .setPositiveButton("Ok", null)
                .setNegativeButton("Cancel", null);
        AlertDialog dialog = builder.create();
        dialog.show();
        // Sizing comes after show() because the window's layout is applied when the dialog is
        // shown. The 700 by 900 values are pixels, not dp.
        dialog.getWindow().setLayout(700, 900);

    }

    //toolbar
    @Override
    public boolean onCreateOptionsMenu(Menu menu ){

        MenuInflater inflater = getMenuInflater();
        // EditPersonalProfile inflates the same menu resource, so both screens offer identical
        // items.
        inflater.inflate(R.menu.main,menu);
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Log.i("search", "onOptionsItemSelected()");
        // Each listed case returns true to mark the item as handled; unknown ids fall through to
        // the superclass.
        switch(item.getItemId())
        {
            case R.id.menu_editPersonalProfile:
                if (childCount > 0){
                    startActivity(new Intent(EditMainProfile.this, EditPersonalProfile.class));
                    finish();
                }else{
                    showAlertDialog("Such Empty?","Please upload at least one image and description!");
                }
                return true;
            case R.id.menu_editMainProfile:
                if (childCount > 0){
                    // Choosing this screen's own item starts a fresh EditMainProfile and finishes
                    // the current one, which attaches a new database listener.
                    startActivity(new Intent(EditMainProfile.this, EditMainProfile.class));
                    finish();
                }else{
                    showAlertDialog("Such Empty?","Please upload at least one image and description!");
                }
                return true;
            // Tutorial is the only menu target reached without the entry check.
            case R.id.menu_Tutorial:
                startActivity(new Intent(EditMainProfile.this, Tutorial.class));
                finish();
                return true;
            case R.id.menu_settings:
                if (childCount > 0){
                    startActivity(new Intent(EditMainProfile.this, Settings.class));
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
     * Builds a Holo-themed dialog with one neutral OK button that dismisses it. The throws clause
     * names an unchecked exception, so callers need no handling.
     */
    private void showAlertDialog(String title, String msg) throws AndroidRuntimeException {
        AlertDialog alertDialog = new AlertDialog.Builder(EditMainProfile.this, android.R.style.Theme_Holo_Light_Dialog_NoActionBar_MinWidth).create();
        alertDialog.setTitle(title);
        alertDialog.setMessage(msg);

        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        // An AndroidRuntimeException from show() is logged and swallowed so the caller keeps
        // running; other runtime exceptions still propagate.
        try {
            alertDialog.show();
        }catch(android.util.AndroidRuntimeException e){
            Log.i("error", "danger will robinson! ");
        }
    }
}
