/*
 * Shows the signed-in user's matches from Firebase Realtime Database in two lists, split by match
 * level, with each row showing a name and a short preview of the last message, and keeps them
 * live. A listener on the user's matches node rebuilds everything each time it fires. It clears
 * both lists, removes the earlier nested listeners, then walks every match that has a matchLevel
 * and builds a UserMatchModel for it. For each such match it attaches a last-message query and a
 * name listener. The name listener fills tlist (level "1") or tlist2 (level "2") and installs an
 * adapter on the matching RecyclerView. onDestroy detaches every listener.
 */
package com.brironor.paul.brironor_beta_1;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Messages extends AppCompatActivity {

    Toolbar hometoolbar;
    ImageView logoHome;

    CardView userCard;

    private FirebaseAuth mAuth;
    private String userID;
    FirebaseDatabase database;
    /**
     * Reassigned for every match in a pass, so after the loop it points only at the last match's
     * node; each name listener is paired with its own reference in matchListeners.
     */
    DatabaseReference nameRef;
    DatabaseReference myRef;
    /**
     * Like nameRef, it is overwritten per match; the per-match query is kept alongside its
     * listener in matchListeners.
     */
    DatabaseReference myMsg;
    /**
     * Kept so onDestroy can detach the top-level listener from myRef.
     */
    ValueEventListener matchesListener;
    /** The name and last-message listeners of the latest pass over the matches, by listener. */
    Map<ValueEventListener, Query> matchListeners = new HashMap<>();

    RecyclerView recycle2;
    RecyclerView recycle;

    /**
     * Each pass of the match loop overwrites these. The nested listeners run later, so they use
     * only what was copied into match and matchLEVEL during that pass.
     */
    public String matchUID;
    public String matchConvoID;

    /**
     * Level "1" matches for recycle; tlist2 holds level "2" matches for recycle2. The adapters get
     * these same list objects, so clearing them and then calling showLists empties what is on
     * screen.
     */
    List<UserMatchModel> tlist = new ArrayList<>();
    List<UserMatchModel> tlist2 = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_messagees);

        //get toolbar and set attributes
        hometoolbar = findViewById(R.id.hometoolbar);
        setSupportActionBar(hometoolbar);
        getSupportActionBar().setTitle(null);

        //set logo listener to go back to the home screen
        logoHome = findViewById(R.id.logoHome);
        logoHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish() closes this activity, so Back from Home does not land here, and
                // onDestroy then detaches the Firebase listeners.
                startActivity(new Intent(Messages.this, Home.class));
                finish();
            }
        });


        //get firebase instances
        mAuth = FirebaseAuth.getInstance();
        // Needs a signed-in user: getCurrentUser() returns null when nobody is signed in, and this
        // line would then throw.
        userID = mAuth.getCurrentUser().getUid();
        database = FirebaseDatabase.getInstance();

        //recycleviews for the level 1 and level 2 matches
        recycle = findViewById(R.id.recycle);
        recycle2 = findViewById(R.id.recycle2);


        //access the user's match list
        myRef = database.getReference("testDB").child("profileDB").child(userID).child("matches");
        // addValueEventListener fires once with the current matches and again on every later
        // change under matches. Each firing drops the lists and nested listeners of the one
        // before, then walks all matches and attaches new nested listeners. onDestroy removes all.
        matchesListener = myRef.addValueEventListener(new ValueEventListener(){

            public void onDataChange(DataSnapshot datasnapshot) {



                if (datasnapshot != null){
                    Log.i("ERROR", "===== ERROR 0 =====");
                    // Clearing and redrawing first, then dropping the old nested listeners, stops
                    // them from writing into match objects of the earlier pass or adding those
                    // objects back into the fresh lists.
                    tlist.clear();
                    tlist2.clear();
                    showLists();
                    removeMatchListeners();
                    //search through matches
                    for (DataSnapshot snapshot1:datasnapshot.getChildren()) {
                        //skip matches that have no matchLevel

                        if(snapshot1.child("matchLevel").exists() == true){

                            Log.i("ERROR", "===== ERROR 1 =====");


                            //create the user match object
                            final UserMatchModel match = new UserMatchModel();

                            //get the id
                            matchUID = snapshot1.getKey();

                            //get convoID
                            matchConvoID = snapshot1.child("matchConvoID").getValue().toString();
                            // Get matchLevel
                            Log.i("ERROR", "===== ERROR 3 =====");
                            // Kept final so the name listener can read it later; a level other
                            // than "1" or "2" is stored on the model but never reaches either
                            // list.
                            final String matchLEVEL = snapshot1.child("matchLevel").getValue().toString();
                            Log.i("matchLevel", "should be matchID's == " + matchLEVEL);

                            Log.i("matchUID", "should be matchID's == " + matchUID);
                            Log.i("matchConvoID", "should be matchConvoID 77 == " + matchConvoID);


                            match.setUserUID(matchUID);

                            //pass convoID to object
                            match.setConvoID(matchConvoID);


                            //pass it to object
                            match.setMatchLevel(matchLEVEL);

                            // Path testDB/messages/<convoID>, holding the messages of this
                            // conversation.
                            myMsg = database.getReference("testDB").child("messages").child(matchConvoID);
                            // orderByKey with limitToLast(1) returns only the child with the
                            // largest key, so the loop below sees at most one message.
                            Query lastQuery = myMsg.orderByKey().limitToLast(1);
                            // Keyed by the listener, with its query as the value, so
                            // removeMatchListeners can detach each listener from the exact query
                            // it was added to.
                            matchListeners.put(lastQuery.addValueEventListener(new ValueEventListener() {
                                @Override
                                public void onDataChange(DataSnapshot dataSnapshot) {
                                    // An empty conversation yields no children, which leaves the
                                    // match's last message unset.
                                    for (DataSnapshot snapshot1:dataSnapshot.getChildren()) {
                                        Log.i("lastMessage", snapshot1.child("text").getValue(String.class));
                                        String lastMessage = snapshot1.child("text").getValue(String.class);
                                        // Example: a 30-character text keeps its first 25
                                        // characters plus "...", giving a 28-character preview.
                                        if(lastMessage.length()>25){
                                            lastMessage = lastMessage.substring(0, 25) + "...";
                                        }
                                        match.setLastMessage(lastMessage);

                                    }
                                    // The match object may already be in a list and was changed in
                                    // place, so the adapters are told to redraw.
                                    showLists();
                                }

                                @Override
                                public void onCancelled(DatabaseError databaseError) {

                                }
                            }), lastQuery);

                            //get name
                            nameRef = database.getReference("testDB").child("profileDB").child(matchUID).child("perm_settings");
                            // Every child of perm_settings is read as a UserMatchModel and names
                            // match, which goes into its list once, however often names arrive.
                            matchListeners.put(nameRef.addValueEventListener(new ValueEventListener() {
                                public void onDataChange(DataSnapshot datasnapshot) {
                                    for (DataSnapshot snapshot1:datasnapshot.getChildren()) {
                                        UserMatchModel user = snapshot1.getValue(UserMatchModel.class);
                                        String matchNAME = user.getUserName();
                                        // Example: a 24-character name becomes its first 20
                                        // characters plus "...", giving 23 characters.
                                        if(matchNAME.length()>20){
                                            matchNAME = matchNAME.substring(0, 20) + "...";
                                        }
                                        Log.i("matchaName", "should be matchName's == " + matchNAME);

                                        match.setUserName(matchNAME);





                                        if(match.getMatchLevel().equals("1") && !tlist.contains(match)){
                                            tlist.add(match);
                                        }
                                        if(match.getMatchLevel().equals("2") && !tlist2.contains(match)){
                                            tlist2.add(match);
                                        }

                                    }
                                    //run lists in recycle views
                                    Log.i("matchLEVEL123","matchLEVEL123 is === " + matchLEVEL);
                                    // Every name update builds a new adapter and layout manager
                                    // for the view that matches this match's level, over the whole
                                    // shared list.
                                    if(matchLEVEL.equals("1")){
                                        RecyclerAdapter2 adapter = new RecyclerAdapter2(tlist, Messages.this);
                                        LinearLayoutManager layoutManager = new LinearLayoutManager(Messages.this);
                                        recycle.setLayoutManager(layoutManager);
                                        recycle.setItemAnimator(new DefaultItemAnimator());
                                        recycle.setAdapter(adapter);
                                    }
                                    if(matchLEVEL.equals("2")){
                                        RecyclerAdapter2 adapter = new RecyclerAdapter2(tlist2, Messages.this);
                                        LinearLayoutManager layoutManager = new LinearLayoutManager(Messages.this);
                                        recycle2.setLayoutManager(layoutManager);
                                        recycle2.setItemAnimator(new DefaultItemAnimator());
                                        recycle2.setAdapter(adapter);
                                    }

                                }
                                public void onCancelled(DatabaseError databaseError) {
                                }
                            }), nameRef);

                        }
                    }
                }}

            public void onCancelled(DatabaseError databaseError) {
            }});

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The top-level listener is detached first so no new pass can attach more nested
        // listeners, then the nested ones are removed.
        myRef.removeEventListener(matchesListener);
        removeMatchListeners();
    }

    /** Removes the nested listeners that the latest pass over the matches attached. */
    private void removeMatchListeners() {
        // Each entry pairs a listener with the query or reference it was added to.
        for (Map.Entry<ValueEventListener, Query> each : matchListeners.entrySet()) {
            each.getValue().removeEventListener(each.getKey());
        }
        // Emptied so the next pass starts fresh and a later call does not remove the same
        // listeners again.
        matchListeners.clear();
    }

    /** Redraws both lists once tlist, tlist2 or a row's preview has changed in place. */
    private void showLists() {
        // An adapter is set only once a name listener has fired, so either view may still have
        // none.
        for (RecyclerView list : new RecyclerView[]{recycle, recycle2}) {
            if (list.getAdapter() != null) list.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflates the main menu that onOptionsItemSelected handles below.
        getMenuInflater().inflate(R.menu.main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        Log.i("search", "onOptionsItemSelected()");
        // Handle presses on the action bar items
        switch (item.getItemId())
        {
            // Each menu entry opens its screen and finishes this activity, so onDestroy runs and
            // removes the listeners.
            case R.id.menu_editMainProfile:
                startActivity(new Intent(this, EditMainProfile.class));
                finish();
                return true;
            case R.id.menu_editPersonalProfile:
                startActivity(new Intent(this, EditPersonalProfile.class));
                finish();
                return true;
            case R.id.menu_Tutorial:
                startActivity(new Intent(this, Tutorial.class));
                finish();
                return true;
            case R.id.menu_settings:
                startActivity(new Intent(this, Settings.class));
                finish();
                return true;
            default:
                // Items not handled here go to the default handling.
                return super.onOptionsItemSelected(item);
        }
    }
}
