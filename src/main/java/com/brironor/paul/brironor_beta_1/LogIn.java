/*
 * Launcher screen that signs in with email and password and, on success, replaces itself with
 * Home. Empty fields are caught locally with a toast before any call to FirebaseAuth. The
 * forgot-password button opens PasswordReset and leaves this screen underneath it.
 */
package com.brironor.paul.brironor_beta_1;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;

/**
 * Launcher screen: signs in with email and password through FirebaseAuth and opens Home.
 */
public class LogIn extends AppCompatActivity {

    private EditText txt_email;
    private EditText txt_password;
    private Button btn_signIn;
    private Button btn_forgotPassword;
    private FirebaseAuth mAuth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log_in);

        mAuth = FirebaseAuth.getInstance();
        txt_email = findViewById(R.id.txt_email);
        txt_password = findViewById(R.id.txt_password);
        btn_signIn = findViewById(R.id.btn_signIn);
        btn_forgotPassword = findViewById(R.id.btn_forgotPassword);

        btn_forgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LogIn.this, PasswordReset.class));
            }
        });

        btn_signIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String email = txt_email.getText().toString();
                String password = txt_password.getText().toString();
                // Only a field that is exactly empty is rejected here; a field holding only spaces
                // passes on to FirebaseAuth and fails there instead.
                if (email.equals("") || password.equals("")) {
                    Toast.makeText(LogIn.this, "Please enter your email and password.", Toast.LENGTH_LONG).show();
                    return;
                }
                // Passing the activity scopes the listener to it, so the callback is removed if
                // this screen stops before the result arrives.
                mAuth.signInWithEmailAndPassword(email, password).addOnCompleteListener(LogIn.this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            startActivity(new Intent(LogIn.this, Home.class));
                            // Finishing means Back from Home does not return to the sign-in form.
                            finish();
                        } else {
                            // Every failure cause, such as a wrong password, an unknown user or a
                            // network error, gives this same message.
                            Toast.makeText(LogIn.this, "Sign in failed. Please check your email and password.", Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
        });
    }
}
