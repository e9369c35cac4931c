/*
 * Lists the other users on the home screen, and holds the toolbar and menu handling that other
 * screens reuse. onCreate binds HomeAdapter to the users list. A one-time read of testDB/profileDB
 * then refills that list from the perm_settings children of every user whose key differs from the
 * signed-in uid, and notifyDataSetChanged redraws the rows. setToolbar and openMenuItem are static
 * and take the activity to act on, which is how Settings shares them. Each of their navigations
 * starts the next screen and finishes the current one.
 */
package com.brironor.paul.brironor_beta_1;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Home screen: the other users, each one's perm_settings record read as UserData and shown by
 * name through HomeAdapter.
 */
public class Home extends AppCompatActivity {

    ListView userList;
    /**
     * The list object handed to HomeAdapter; the read below clears and refills this same object
     * rather than assigning a new one, then notifies the adapter.
     */
    List<UserData> users = new ArrayList<>();
    HomeAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        setToolbar(this);

        // Read once before the listener is attached, and made final so the anonymous callback can
        // compare each user key against it.
        final String userID = FirebaseAuth.getInstance().getCurrentUser().getUid();
        userList = findViewById(R.id.userList);
        adapter = new HomeAdapter(this, android.R.layout.simple_list_item_1, users);
        userList.setAdapter(adapter);

        // A single-value listener, so the list is loaded once per onCreate and does not follow
        // later changes in the database.
        FirebaseDatabase.getInstance().getReference("testDB").child("profileDB")
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        // Cleared first so the rows reflect only this snapshot.
                        users.clear();
                        for (DataSnapshot user : dataSnapshot.getChildren()) {
                            if (user.getKey().equals(userID)) {
                                continue;
                            }
                            // Every child of perm_settings becomes its own row: a user with two
                            // records shows twice, and a user with none shows not at all.
                            for (DataSnapshot record : user.child("perm_settings").getChildren()) {
                                users.add(record.getValue(UserData.class));
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                    }
                });
    }

    /**
     * The toolbar of the main screens: no title, the logo opens Home and the messages button
     * Messages, each finishing the screen they leave.
     */
    static void setToolbar(final AppCompatActivity activity) {
        // The toolbar must be installed as the support action bar before getSupportActionBar on
        // the next line can return it.
        activity.setSupportActionBar(activity.findViewById(R.id.hometoolbar));
        activity.getSupportActionBar().setTitle(null);
        activity.findViewById(R.id.logoHome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The logo opens a fresh Home even from Home itself; finishing the current screen
                // keeps the back stack from growing with each tap.
                activity.startActivity(new Intent(activity, Home.class));
                activity.finish();
            }
        });
        activity.findViewById(R.id.btn_messages).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.startActivity(new Intent(activity, Messages.class));
                activity.finish();
            }
        });
    }

    /**
     * The main menu's entries: each opens its screen and finishes this one.
     */
    static boolean openMenuItem(AppCompatActivity activity, MenuItem item) {
        Class<?> screen;
        switch (item.getItemId()) {
            case R.id.menu_editMainProfile:
                screen = EditMainProfile.class;
                break;
            case R.id.menu_editPersonalProfile:
                screen = EditPersonalProfile.class;
                break;
            case R.id.menu_Tutorial:
                screen = Tutorial.class;
                break;
            case R.id.menu_settings:
                screen = Settings.class;
                break;
            // Returning false lets the caller fall through to the superclass handling for items
            // not listed here.
            default:
                return false;
        }
        activity.startActivity(new Intent(activity, screen));
        activity.finish();
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The || short-circuits, so the superclass sees the item only when openMenuItem did not
        // handle it.
        return openMenuItem(this, item) || super.onOptionsItemSelected(item);
    }
}
