/*
 * Runs one conversation: it shows the messages under testDB/messages/<matchConvoID> and pushes new
 * ones there. onCreate reads the four intent extras, which RecyclerAdapter2 supplies. It looks up
 * the sender's own userName once and attaches a live listener that rebuilds the whole message list
 * on every change; onDestroy removes that listener. Tapping the match's name opens MatchProfile
 * with the same extras, and the back button opens Messages, both finishing this screen.
 */
package com.brironor.paul.brironor_beta_1;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The conversation with one match, opened with matchUID, matchName, matchLevel and matchConvoID.
 * Lists testDB/messages/<matchConvoID> and pushes what the user sends there.
 */
public class MatchMessage extends AppCompatActivity {

    Toolbar matchToolbar;
    ImageView btn_back;
    TextView matchName;
    ListView messageListView;
    EditText messageEditText;
    Button sendButton;

    FirebaseAuth mAuth;
    FirebaseDatabase mDatabase;
    DatabaseReference messagesRef;
    ValueEventListener messagesListener;

    List<FriendlyMessage> messages = new ArrayList<>();
    MessageAdapter messageAdapter;

    String userID;
    /**
     * Filled by the asynchronous perm_settings read; a message sent before that read answers
     * carries null as the sender name.
     */
    String userName;
    String matchUID;
    String displayMatchName;
    String matchLevel;
    /**
     * Key of the conversation node; every message read and write in this screen goes under it.
     */
    String matchConvoID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_message);
        mAuth = FirebaseAuth.getInstance();
        mDatabase = FirebaseDatabase.getInstance();
        userID = mAuth.getCurrentUser().getUid();

        Intent intent = getIntent();
        displayMatchName = intent.getStringExtra("matchName");
        matchUID = intent.getStringExtra("matchUID");
        matchLevel = intent.getStringExtra("matchLevel");
        matchConvoID = intent.getStringExtra("matchConvoID");

        matchToolbar = findViewById(R.id.matchmessagetoolbar);
        setSupportActionBar(matchToolbar);
        getSupportActionBar().setTitle(null);

        btn_back = findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MatchMessage.this, Messages.class));
                finish();
            }
        });

        matchName = findViewById(R.id.txt_matchName);
        matchName.setText(displayMatchName);
        matchName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MatchMessage.this, MatchProfile.class);
                intent.putExtra("matchUID", matchUID);
                intent.putExtra("matchName", displayMatchName);
                intent.putExtra("matchLevel", matchLevel);
                intent.putExtra("matchConvoID", matchConvoID);
                startActivity(intent);
                finish();
            }
        });

        // The sender's own name, from their perm_settings record.
        mDatabase.getReference("testDB").child("profileDB").child(userID).child("perm_settings")
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        // Each child overwrites userName, so with several perm_settings records
                        // the last child read wins.
                        for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                            userName = snapshot.getValue(UserMatchModel.class).getUserName();
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                    }
                });

        messageListView = findViewById(R.id.messageListView);
        messageAdapter = new MessageAdapter(this, R.layout.item_message, messages);
        messageListView.setAdapter(messageAdapter);

        // Kept in a field because both the send button and onDestroy need the same reference.
        messagesRef = mDatabase.getReference("testDB").child("messages").child(matchConvoID);
        // addValueEventListener returns the listener it registered; storing it is what lets
        // onDestroy detach exactly this one.
        messagesListener = messagesRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Each snapshot holds the whole conversation, so the list is rebuilt from scratch
                // rather than appended to; this avoids duplicate rows.
                messages.clear();
                for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                    messages.add(snapshot.getValue(FriendlyMessage.class));
                }
                messageAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });

        messageEditText = findViewById(R.id.messageEditText);
        sendButton = findViewById(R.id.sendButton);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = messageEditText.getText().toString();
                // An empty box sends nothing.
                if (text.trim().isEmpty()) {
                    return;
                }
                // push() keys sort by creation time, and getChildren in the listener returns
                // children in key order, so messages show in the order sent. The local write also
                // triggers that listener, which adds the new row.
                messagesRef.push().setValue(new FriendlyMessage(userID, text, userName, matchUID));
                // Cleared only after the push is issued; an empty or blank box returned earlier
                // and keeps its text.
                messageEditText.setText("");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this the listener would keep firing after the screen is gone, refilling a list
        // nothing displays.
        messagesRef.removeEventListener(messagesListener);
    }
}
