/*
 * Shows one matched user's profile: the name passed in the intent, photo cards from a Firebase
 * profile branch in a RecyclerView, and school, job and age from that user's homeDisplay node.
 * Only one card listener is live at a time, tracked by cardsRef and cardsListener. Each Public or
 * Private tap removes the current listener before attaching a new one, and onDestroy removes it
 * along with the display listener. Private cards open only when matchLevel is "2". The options
 * menu leads to block (zero both match levels, then offer a report) or unmatch (delete both match
 * entries and the conversation), which normally end by going back to Messages.
 */
package com.brironor.paul.brironor_beta_1;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MatchProfile extends AppCompatActivity {

    Toolbar matchToolbar;
    ImageView btn_back;
    TextView matchName;
    RecyclerView recycle;
    Button btn_public;
    Button btn_private;

    /**
     * mRef is the publicProfile branch, reportRef is set only inside report(), and displayRef is
     * the homeDisplay node read for school, job and date of birth.
     */
    DatabaseReference mRef,reportRef,displayRef;
    // The cards shown now and their listener, swapped on each Public or Private tap.
    DatabaseReference cardsRef;
    /**
     * Each listener is stored with the reference it was added to, because removeEventListener must
     * be called on that same reference; onDestroy relies on these pairs being kept in step.
     */
    ValueEventListener cardsListener, displayListener;
    FirebaseAuth mAuth;
    FirebaseDatabase mDatabase;

    /**
     * Shared by all three card listeners: each one clears and refills this same list, and every
     * adapter built here wraps this list.
     */
    List<UserModel> tlist = new ArrayList<>();

    /**
     * The signed-in user's UID; it is one side of every match, block and report path written
     * below.
     */
    String userID;
    String matchUID;
    /**
     * Held as a string and compared with "2"; the private profile and its cards depend on it.
     */
    String matchLevel;
    String displayMatchName;

    TextView txt_displayNAME;
    TextView txt_displaySCHOOL;
    TextView txt_displayJOB;
    TextView txt_displayAGE;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_profile);
        mAuth = FirebaseAuth.getInstance();
        mDatabase = FirebaseDatabase.getInstance();
        // getCurrentUser is dereferenced directly, so this screen expects a signed-in user before
        // it is opened.
        userID = mAuth.getCurrentUser().getUid(); // my user ID

        // INITILIZE ALL UI COMPONENTS
        matchToolbar = findViewById(R.id.matchmessagetoolbar);
        btn_back = findViewById(R.id.btn_back);
        matchName = findViewById(R.id.txt_matchName);
        recycle = findViewById(R.id.recycle);
        btn_public = findViewById(R.id.btn_public);
        btn_private = findViewById(R.id.btn_private);
        txt_displayJOB = findViewById(R.id.txt_userJOB5);
        txt_displaySCHOOL = findViewById(R.id.txt_userSCHOOL5);
        txt_displayNAME = findViewById(R.id.txt_userNAME5);
        txt_displayAGE = findViewById(R.id.txt_userAGE5);

        Intent intent = getIntent();
        displayMatchName = intent.getStringExtra("matchName");
        matchUID = intent.getStringExtra("matchUID");
        matchLevel = intent.getStringExtra("matchLevel");
        // Final so the name click listener can capture it; unmatch() reads the same extra again
        // from the intent.
        final String matchConvoID = intent.getStringExtra("matchConvoID");

        Log.i("match","matchName = "+displayMatchName);
        Log.i("match","matchUID = "+matchUID);
        Log.i("match","matchLevel = "+matchLevel);

        matchName.setText(displayMatchName);
        // The same name fills both the toolbar text and the profile's name field.
        txt_displayNAME.setText(displayMatchName);


        // USE THE LAYOUT'S TOOLBAR AS THE ACTION BAR, WITHOUT A TITLE
        setSupportActionBar(matchToolbar);
        // Clears the action bar title so the toolbar shows no text of its own next to matchName.
        getSupportActionBar().setTitle(null);

        // IF USER CLICKED ON NAME ON PROFILE PAGE, SEND THEM BACK TO
        // MESSAGE PAGE
        matchName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes all four extras back so MatchMessage reopens with the same match, and
                // finish() keeps this profile off the back stack.
                Intent intent = new Intent(MatchProfile.this,MatchMessage.class);
                intent.putExtra("matchUID",matchUID);
                intent.putExtra("matchName",displayMatchName);
                intent.putExtra("matchLevel",matchLevel);
                intent.putExtra("matchConvoID",matchConvoID);
                startActivity(intent);
                finish();
            }
        });

        // Path testDB/profileDB/<matchUID>/publicProfile, which holds one child per photo card.
        mRef = mDatabase.getReference("testDB").child("profileDB").child(matchUID)
                .child("publicProfile");

        // DISPLAY DEFAULT PUBLIC PROFILE
        cardsRef = mRef;
        // addValueEventListener fires once with the current data and again on every change; the
        // returned listener is kept so it can be removed later.
        cardsListener = mRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Clearing first keeps a repeated callback from adding the same cards a second
                // time.
                tlist.clear();
                for (final DataSnapshot snapshot : dataSnapshot.getChildren()) {
                    // Each child is read as a UserModel, and only the description and image are
                    // copied into a fresh model. Children with no image are skipped. For example,
                    // three children where one has no image give two cards.
                    UserModel upload = snapshot.getValue(UserModel.class);
                    UserModel model = new UserModel();
                    if (upload.getImage() != null) {
                        model.setDescription(upload.getDescription());
                        model.setImage(upload.getImage());
                        tlist.add(model);
                    }
                }

                // IF THE USER HAS NO IMAGES
                if (tlist.isEmpty()) {
                    Log.i("trace", "No Images.");
                    // With nothing to show, the rows currently drawn are removed from the view,
                    // but the existing adapter is left attached.
                    recycle.removeAllViews();
                    tlist.clear();

                } else {
                    // A new adapter and layout manager are set on every callback, so the list is
                    // redrawn from tlist each time the data changes.
                    RecyclerAdapter adapter = new RecyclerAdapter(tlist, MatchProfile.this);
                    LinearLayoutManager mlayoutManager = new LinearLayoutManager(MatchProfile.this);
                    recycle.setLayoutManager(mlayoutManager);
                    recycle.setItemAnimator(new DefaultItemAnimator());
                    recycle.setAdapter(adapter);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

        //------------------ GET HOMEDISPLAY INFORMATION OF matchUID ----------
        displayRef = FirebaseDatabase.getInstance().getReference("testDB")
                .child("homeDisplay").child(matchUID);
        displayListener = displayRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                Log.i("display","display data snap shot = "+dataSnapshot);
                Log.i("display","display data snap shot = "+dataSnapshot.child("school").getValue());
                // If either value is the placeholder "empty", both fields show "___". For example,
                // school "empty" with job "Nurse" still shows "___" for the job.
                if(dataSnapshot.child("school").getValue().equals("empty") ||
                        dataSnapshot.child("job").getValue().equals("empty")){
                    txt_displaySCHOOL.setText("___");
                    txt_displayJOB.setText("___");
                } else{
                    String school = dataSnapshot.child("school").getValue().toString();
                    String job = dataSnapshot.child("job").getValue().toString();
                    txt_displaySCHOOL.setText(school);
                    txt_displayJOB.setText(job);
                }
                // Each date-of-birth value is turned into a string and parsed as an int; a
                // non-numeric value would throw NumberFormatException inside this callback.
                int day = Integer.parseInt(dataSnapshot.child("dobDay").getValue().toString());
                int month = Integer.parseInt(dataSnapshot.child("dobMonth").getValue().toString());
                int year = Integer.parseInt(dataSnapshot.child("dobYear").getValue().toString());

                // The age is recomputed from today's date on every change to this node, not
                // stored.
                int age = calcCurrentAge(day,month,year);
                txt_displayAGE.setText(Integer.toString(age));
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });





        // IF A USER CLICKS ON THE TOOLBAR BACK BUTTON, SEND THEM BACK TO
        // USER'S MATCHED LIST PAGE.
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button always goes to the Messages list and closes this screen.
                startActivity(new Intent(MatchProfile.this,Messages.class));
                finish();
            }
        });



        btn_public.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // LOAD PUBLIC PROFILE IMAGES
                // CHANGE DATABASE PTR TO PUBLIC PROFILE
                cardsRef.removeEventListener(cardsListener);
                // Rebuilds the same publicProfile path as in onCreate, so a Public tap reattaches
                // the public cards even when they are already shown.
                mRef = mDatabase.getReference("testDB").child("profileDB").child(matchUID)
                        .child("publicProfile");
                cardsRef = mRef;

                // Handles the data the same way as the first public listener: it keeps only
                // children that have an image and either rebuilds the adapter or clears the rows.
                cardsListener = mRef.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        tlist.clear();
                        for (DataSnapshot ds : dataSnapshot.getChildren()) {
                            UserModel upload = ds.getValue(UserModel.class);
                            UserModel model = new UserModel();
                            if (upload.getImage() != null) {
                                model.setDescription(upload.getDescription());
                                model.setImage(upload.getImage());
                                tlist.add(model);
                            }
                        }
                        if (tlist.isEmpty()) {
                            Log.i("trace", "No Images.");
                            recycle.removeAllViews();
                            tlist.clear();

                        } else {
                            RecyclerAdapter adapter = new RecyclerAdapter(tlist, MatchProfile.this);
                            LinearLayoutManager mlayoutManager = new LinearLayoutManager(MatchProfile.this);
                            recycle.setLayoutManager(mlayoutManager);
                            recycle.setItemAnimator(new DefaultItemAnimator());
                            recycle.setAdapter(adapter);
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {

                    }
                });


            }
        });


        // ----------- POINT DATABASE PTR TO PRIVATE PROFILE ---------
        // A reference of its own: btn_public points mRef back at publicProfile.
        final DatabaseReference privateRef = mDatabase.getReference("testDB").child("profileDB").child(matchUID)
                .child("privateProfile");

        btn_private.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // IF MATCH LEVEL IS NOT TWO, RETRICT VIEWING PRIVATE ACCESS
                if(!matchLevel.equals("2")){
                    showAlertDialog("RESTRICTED ACCESS","We're sorry, but you are not able to " +
                            "view "+displayMatchName+"'s PRIVATE profile yet!");
                }

                // OTHERWISE, DISPLAY PRIVATE PROFILE
                else{
                    // Same swap as the Public button: detach the current listener, then make
                    // privateRef the tracked reference before attaching.
                    cardsRef.removeEventListener(cardsListener);
                    cardsRef = privateRef;
                    cardsListener = privateRef.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            tlist.clear();
                            for (DataSnapshot ds : dataSnapshot.getChildren()) {
                                UserModel upload = ds.getValue(UserModel.class);
                                UserModel model = new UserModel();
                                // matchLevel is checked again per child, so these cards are added
                                // only while the level is "2".
                                if (upload.getImage() != null && matchLevel.equals("2")) {
                                    model.setDescription(upload.getDescription());
                                    model.setImage(upload.getImage());
                                    tlist.add(model);
                                }
                            }
                            if (tlist.isEmpty()) {
                                Log.i("trace", "No Images.");
                                recycle.removeAllViews();
                                tlist.clear();

                            } else {
                                RecyclerAdapter adapter = new RecyclerAdapter(tlist, MatchProfile.this);
                                LinearLayoutManager mlayoutManager = new LinearLayoutManager(MatchProfile.this);
                                recycle.setLayoutManager(mlayoutManager);
                                recycle.setItemAnimator(new DefaultItemAnimator());
                                recycle.setAdapter(adapter);
                            }
                        }

                        @Override
                        public void onCancelled(DatabaseError databaseError) {

                        }
                    });
                }

            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cardsRef holds whichever branch was attached last, public or private, so this removes
        // the live card listener either way.
        cardsRef.removeEventListener(cardsListener);
        displayRef.removeEventListener(displayListener);
    }

    // ------ MENU INFLATER ------
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates msg_menu, which supplies the block-and-report and unmatch items handled below.
        getMenuInflater().inflate(R.menu.msg_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    // ------ BLOCK AND REPORT -------
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle presses on the action bar menu items
        switch (item.getItemId()) {

            case R.id.menu_blockNreport:
                Log.i("reporting1", "block and report this use!");
                // Returning true marks the item as handled here; other items go to the superclass.
                blockDialog();
                return true;

            case R.id.menu_unmatch:
                Log.i("reporting2", "unmatch with this user!");
                unmatchDialog();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    // -------- PRINT OUT UNMATCH OPTION -------
    private void unmatchDialog() {
        // A confirm dialog: UNMATCH runs unmatch() after the check below, and CANCEL only
        // dismisses.
        AlertDialog unmatchDialog = new AlertDialog.Builder(MatchProfile.this,
                android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth)
                .create();

        unmatchDialog.setTitle("Unmatch");
        unmatchDialog.setMessage("Are you sure you want to unmatch with this user?");


        // UNMATCH THE USER!
        unmatchDialog.setButton(AlertDialog.BUTTON_POSITIVE, "UNMATCH",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        // "matchUID" is the user I'm trying to unmatch from
                        if(matchUID.equals("F3yEVrXPlTe4MwjqeDqyEkDvQEk2")) {
                            showAlertDialog("You can't unmatch with Alex", "Sorry, he loves you too much.");
                        }
                        else {
                            unmatch();
                        }

                        // The dialog is dismissed in both branches.
                        dialog.dismiss();
                    }
                });

        unmatchDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "CANCEL",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        unmatchDialog.show();


    }

    // ------  PRINT OUT BLOCK OPTION -----
    private void blockDialog() {
        AlertDialog blockDialog = new AlertDialog.Builder(MatchProfile.this,
                android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth)
                .create();

        blockDialog.setTitle("Block User");
        blockDialog.setMessage("Are you sure you want to block this user?");


        // BLOCK THE USER!
        blockDialog.setButton(AlertDialog.BUTTON_POSITIVE, "BLOCK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The same fixed UID refusal as in unmatchDialog; for it none of the block writes
                // below run.
                if(matchUID.equals("F3yEVrXPlTe4MwjqeDqyEkDvQEk2")) {
                    showAlertDialog("You can't block Alex", "Sorry, he loves you too much. ");
                }
                else {

                    // DELETE HASVOTED NODES

                    //delete hasVoted node for other person
                    mDatabase.getReference("testDB").child("profileDB").child(matchUID)
                            .child("matches").child(userID).child("hasVoted")
                            .removeValue();
                    //delete hasVoted node for user
                    mDatabase.getReference("testDB").child("profileDB").child(userID)
                            .child("matches").child(matchUID).child("hasVoted")
                            .removeValue();


                    // SET LEVEL TO 0 FOR BOTH USERS
                    mDatabase.getReference("testDB").child("profileDB").child(matchUID)
                            .child("matches").child(userID).child("matchLevel")
                            .setValue("0");
                    mDatabase.getReference("testDB").child("profileDB").child(userID)
                            .child("matches").child(matchUID).child("matchLevel")
                            .setValue("0");
                    // None of the writes above is awaited, so the report dialog appears at once,
                    // whether or not they succeed.
                    reportDialog(); //after, report the user

                }

                dialog.dismiss();
            }
        });

        blockDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "CANCEL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        blockDialog.show();
    }

    // -------- PRINT OUT REPOT OPTION -------- //
    private void reportDialog() {
        // Offers an optional report after a block; both buttons end by returning to Messages.
        Log.i("reporttt","report 1");
        AlertDialog reportDialog = new AlertDialog.Builder(MatchProfile.this,
                android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth)
                .create();

        reportDialog.setTitle("User has been blocked.");
        reportDialog.setMessage("Would you like to report this user?");

        // The EditText is the dialog's body and is final so the REPORT button's listener can read
        // it.
        final EditText input = new EditText(MatchProfile.this);

        input.setHint("Enter report here: ");


        // Specify the type of input expected
        input.setInputType(InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        reportDialog.setView(input);


        // REPORT THE USER!
        reportDialog.setButton(AlertDialog.BUTTON_POSITIVE, "REPORT",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The text is sent as typed, so an empty field still creates a report.
                        report(input.getText().toString());
                        dialog.dismiss();
                    }
                });
        reportDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "DON'T REPORT",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Declining the report still leaves this screen for Messages, since the
                        // user has just been blocked.
                        startActivity(new Intent(MatchProfile.this,Messages.class));
                        finish();
                        dialog.dismiss();
                    }
                });
        Log.i("reporttt","report 6");
        reportDialog.show();
    }

    // ------- SEND REPORT DETAILS TO FIREBASE -------- //
    private void report(String reportMessage) {
        Log.i("reporttt",reportMessage);

        // The report is built from the typed text, the reporter's userID and the reported
        // matchUID, in that order.
        Report report = new Report(reportMessage,userID,matchUID);


        reportRef = mDatabase.getReference("testDB").child("reports");

        // push() creates a new unique child key under reports, so each report is added and none
        // overwrites another.
        reportRef.push().setValue(report);

        AlertDialog doneDialog = new AlertDialog.Builder(MatchProfile.this,
                android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth)
                .create();

        doneDialog.setTitle("The User Has Been Reported");
        doneDialog.setMessage("Thank you for your input.");


        doneDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // OK on the confirmation returns to Messages and closes this screen.
                        startActivity(new Intent(MatchProfile.this,Messages.class));
                        finish();
                        dialog.dismiss();
                    }

                });

        doneDialog.show();


    }

    /**
     * Deletes the match entry on both sides and the conversation node. The deletes are not
     * awaited, and the success dialog appears at once.
     */
    private void unmatch(){
        //remove this node for the user's UID
        mDatabase.getReference("testDB").child("profileDB").child(userID)
                .child("matches").child(matchUID).
                removeValue();
        //remove this node for the match's UID
        mDatabase.getReference("testDB").child("profileDB").child(matchUID)
                .child("matches").child(userID).
                removeValue();
        // Remove the message ID node from the DB
        mDatabase.getReference("testDB").child("messages")
                .child(getIntent().getStringExtra("matchConvoID"))
                .removeValue();

        AlertDialog doneDialog = new AlertDialog.Builder(MatchProfile.this,
                android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth)
                .create();

        doneDialog.setTitle("Successfully Unmatched");
        doneDialog.setMessage("You are no longer matched with that user.");


        doneDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // As after a report, OK returns to Messages and finishes this screen.
                        startActivity(new Intent(MatchProfile.this,Messages.class));
                        finish();
                        dialog.dismiss();
                    }

                });

        doneDialog.show();

    }


    // -------- HELPER FUNCTIONS --------- //
    private void showAlertDialog(String title, String msg){
        // A plain message dialog whose single OK button only dismisses it; the restricted-access
        // and refusal messages use it.
        AlertDialog alertDialog = new AlertDialog.Builder(this,
                android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth)
                .create();
        alertDialog.setTitle(title);
        alertDialog.setMessage(msg);
        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        alertDialog.show();


    }



    /**
     * Worked example: with a birthday of day 20, month 6, and today day 15, month 6, the months
     * are equal and 20 > 15, so a year difference of 30 becomes age 29. On day 20 itself, no year
     * is taken off.
     */
    private int calcCurrentAge(int dobD, int dobM, int dobY){
        Calendar currDate = Calendar.getInstance();
        int year1 = currDate.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added to compare on the 1-12 scale that dobM is
        // checked against.
        int month1 = currDate.get(Calendar.MONTH) + 1;
        int day1 = currDate.get(Calendar.DAY_OF_MONTH);

        Log.i("age","ageC YEAR is = "+year1);
        Log.i("age","ageC MONTH is = "+month1);
        Log.i("age","ageC DAY is = "+day1);

        Log.i("age","ageZ YEAR is = "+dobY);
        Log.i("age","ageZ MONTH is = "+dobM);
        Log.i("age","ageZ DAY is = "+dobD);


        // This starts from the plain year difference and is lowered by at most one below.
        int diff = year1 - dobY;
        Log.i("age","age0 is = "+diff);

        // IF THE BIRTHDAY HAS NOT COME YET THIS YEAR, REDUCE AGE BY 1
        if (dobM > month1 || (dobM == month1 && dobD > day1)) {
            diff--;
            Log.i("age","age1 is = "+diff);
        }


        Log.i("age","age2 is = "+diff);
        return diff;
    }
}
