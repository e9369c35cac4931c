/*
 * Edits the signed-in user's search settings, kept as one UserSettings object. onCreate reads the
 * settings node once and copies its values into the five fields. Save copies the fields back into
 * that same object and writes the whole object. The toolbar and menu come from Home's static
 * helpers, so leaving through them finishes this screen.
 */
package com.brironor.paul.brironor_beta_1;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

/**
 * Shows and saves the user's UserSettings at testDB/profileDB/<uid>/settings. Fields this screen
 * doesn't show are written back as they were read.
 */
public class Settings extends AppCompatActivity {

    EditText txt_ageRange1;
    EditText txt_ageRange2;
    EditText txt_identifyAs;
    EditText txt_lookingFor;
    EditText txt_maxDistance;
    Button btn_save;

    DatabaseReference settingsRef;
    /**
     * Starts as an empty UserSettings, so a user with no settings node still gets a form to fill
     * and save; the read replaces it only when the node exists.
     */
    UserSettings settings = new UserSettings();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        Home.setToolbar(this);

        txt_ageRange1 = findViewById(R.id.txt_ageRange1);
        txt_ageRange2 = findViewById(R.id.txt_ageRange2);
        txt_identifyAs = findViewById(R.id.txt_identifyAs);
        txt_lookingFor = findViewById(R.id.txt_lookingFor);
        txt_maxDistance = findViewById(R.id.txt_maxDistance);
        btn_save = findViewById(R.id.btn_save);

        String userID = FirebaseAuth.getInstance().getCurrentUser().getUid();
        settingsRef = FirebaseDatabase.getInstance().getReference("testDB").child("profileDB")
                .child(userID).child("settings");
        settingsRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // getValue returns null for a missing node; checking exists keeps the default
                // object in place, so the setText calls below have an object to read from.
                if (dataSnapshot.exists()) {
                    settings = dataSnapshot.getValue(UserSettings.class);
                }
                txt_ageRange1.setText(settings.getAgeRange1());
                txt_ageRange2.setText(settings.getAgeRange2());
                txt_identifyAs.setText(settings.getIdentifyAs());
                txt_lookingFor.setText(settings.getLookingFor());
                txt_maxDistance.setText(settings.getMaxDistance());
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });

        // If Save is pressed before the read answers, the object is still the empty default, and
        // the fields this screen does not show are written from that default.
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                settings.setAgeRange1(txt_ageRange1.getText().toString());
                settings.setAgeRange2(txt_ageRange2.getText().toString());
                settings.setIdentifyAs(txt_identifyAs.getText().toString());
                settings.setLookingFor(txt_lookingFor.getText().toString());
                settings.setMaxDistance(txt_maxDistance.getText().toString());
                // setValue replaces the whole settings node with this object rather than merging
                // into it.
                settingsRef.setValue(settings);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The || short-circuits, so the superclass sees only the items Home.openMenuItem does not
        // handle.
        return Home.openMenuItem(this, item) || super.onOptionsItemSelected(item);
    }
}
