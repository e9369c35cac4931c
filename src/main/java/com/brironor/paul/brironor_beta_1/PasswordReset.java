/*
 * Lets a user ask Firebase to send a password-reset email, or go back to the login screen. The
 * reset button reads the typed address and rejects an empty one with a toast. Otherwise it asks
 * FirebaseAuth to send the email and waits for the result. On success it shows a toast, opens
 * LogIn and finishes this activity; on failure it shows an error toast and stays.
 */
package com.brironor.paul.brironor_beta_1;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

public class PasswordReset extends AppCompatActivity {

    private EditText forgotPasswordEmail;
    private Button btnPasswordReset;
    private Button btn_returnLogin;
    private FirebaseAuth firebaseAuth;
    private TextView directions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_reset);

        // edittext variable
        forgotPasswordEmail = findViewById(R.id.forgotPasswordEmail);
        // button variable
        btnPasswordReset = findViewById(R.id.btnPasswordReset);
        // textview variable
        directions = findViewById(R.id.directions);


        firebaseAuth = FirebaseAuth.getInstance();

        btn_returnLogin = findViewById(R.id.btn_returnLogin);

        btn_returnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing here keeps this screen out of the back stack once LogIn opens.
                startActivity(new Intent(PasswordReset.this, LogIn.class));
                finish();
            }
        });


        btnPasswordReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // get user email
                String email = forgotPasswordEmail.getText().toString();
                Log.i("email","euseremail is == " + email);

                // make sure the user entered an email
                if(!email.equals("")){
                    // The request runs asynchronously; the listener is called once when the task
                    // completes.
                    firebaseAuth.sendPasswordResetEmail(email).addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            // Every unsuccessful outcome gets the same message and leaves the user
                            // here to try again.
                            if(task.isSuccessful()){
                                Toast.makeText(PasswordReset.this, "Please check your email to reset your password.", Toast.LENGTH_LONG).show();
                                startActivity(new Intent(PasswordReset.this, LogIn.class));
                                finish();
                            }
                            else
                                Toast.makeText(PasswordReset.this, "There was an error with the email you entered. Please enter a valid email.", Toast.LENGTH_LONG).show();


                        }
                    });
                }
                else{
                    Toast.makeText(PasswordReset.this, "Please enter a valid email.", Toast.LENGTH_LONG).show();
                }

            }
        });
    }
}
