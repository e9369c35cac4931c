/*
 * Builds one profile card from a picked image and a description, and stores it in the database.
 * The image button starts the system picker. onActivityResult keeps the returned URI and previews
 * it. The save button requires both that URI and non-blank text before pushing a UserModel under
 * the node named by profileNode(). profileNode and profileScreen are the hooks a subclass
 * overrides to store elsewhere and return to a different screen.
 */
package com.brironor.paul.brironor_beta_1;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.squareup.picasso.Picasso;

/**
 * Adds one card to the public profile: pick an image, write a description, save. The card is
 * pushed under testDB/profileDB/<uid>/publicProfile and the profile screen opens again.
 */
public class MainAddInfo extends AppCompatActivity {

    /**
     * Request code checked in onActivityResult to recognise the picker's answer.
     */
    static final int PICK_IMAGE = 1;

    ImageView btn_addImage;
    EditText txt_description;
    Button btn_save;
    /**
     * Null until the picker returns an image; save refuses to proceed while it is null.
     */
    Uri imageUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_info);

        btn_addImage = findViewById(R.id.btn_addImage);
        txt_description = findViewById(R.id.txt_description);
        btn_save = findViewById(R.id.btn_save);

        btn_addImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
                pick.setType("image/*");
                startActivityForResult(pick, PICK_IMAGE);
            }
        });

        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String description = txt_description.getText().toString();
                // trim() makes a description of only spaces count as empty.
                if (imageUri == null || description.trim().isEmpty()) {
                    Toast.makeText(MainAddInfo.this, "Please pick an image and write a description.", Toast.LENGTH_LONG).show();
                    return;
                }
                UserModel card = new UserModel();
                // What is stored is the picked URI's string form; nothing is uploaded here.
                card.setImage(imageUri.toString());
                card.setDescription(description);
                String userID = FirebaseAuth.getInstance().getCurrentUser().getUid();
                FirebaseDatabase.getInstance().getReference("testDB").child("profileDB").child(userID)
                        .child(profileNode()).push().setValue(card);
                startActivity(new Intent(MainAddInfo.this, profileScreen()));
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker fails these checks and leaves any earlier imageUri and preview in
        // place.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            imageUri = data.getData();
            Picasso.with(this).load(imageUri).centerCrop().fit().into(btn_addImage);
        }
    }

    /**
     * The profile node the card is pushed under.
     */
    String profileNode() {
        return "publicProfile";
    }

    /**
     * The screen that lists that node.
     */
    Class<?> profileScreen() {
        return EditMainProfile.class;
    }
}
