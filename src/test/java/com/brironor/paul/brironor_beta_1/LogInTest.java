/*
 * Drives the sign-in screen the way a user reaches it and checks the result. The launch intent
 * that the package manager resolves for the app must open LogIn, and a typed address and password
 * followed by sign in must finish LogIn and start Home. A missing password, or a refused sign-in,
 * must only show a toast and start nothing.
 */
package com.brironor.paul.brironor_beta_1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: the manifest's launcher screen signs in and opens Home. Also the README's start
 * command.
 */
public class LogInTest extends AppTest {

    @Test
    public void launcherSignsInAndOpensHome() throws Exception {
        // Another account with a userName is created first, so Home has a second user to list
        // after the new sign-in.
        String other = signIn("someone.else@example.org");
        db("profileDB").child(other).child("perm_settings").push().child("userName").setValue("Someone Else");
        // Resolving the launch intent, rather than naming LogIn, checks which activity the
        // manifest marks as the launcher.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.brironor.paul.brironor_beta_1");
        LogIn logIn = open(launch);

        type(logIn, R.id.txt_email, "start@example.org");
        type(logIn, R.id.txt_password, "secret1");
        click(logIn, R.id.btn_signIn);

        assertTrue(logIn.isFinishing());
        Home home = next(logIn);
        ListView users = home.findViewById(R.id.userList);
        boolean listed = false;
        for (int i = 0; i < users.getAdapter().getCount(); i++) {
            // The |= keeps listed true once any row carries the name, whatever order Home lists
            // users in.
            listed |= "Someone Else".equals(((UserData) users.getAdapter().getItem(i)).getUserName());
        }
        assertTrue(listed);
        System.out.println("Signed in as " + signIn("start@example.org") + "; Home lists "
                + users.getAdapter().getCount() + " other users.");
    }

    @Test
    public void emptyFieldOrRefusedSignInStays() throws Exception {
        LogIn logIn = open(LogIn.class);
        type(logIn, R.id.txt_email, "start@example.org");
        click(logIn, R.id.btn_signIn);
        assertEquals("Please enter your email and password.", ShadowToast.getTextOfLatestToast());

        // Only the password is added here, and the email typed above stays, so this click reaches
        // the sign-in itself and gets the refusal message, not the empty-field one.
        type(logIn, R.id.txt_password, "short");
        click(logIn, R.id.btn_signIn);
        assertEquals("Sign in failed. Please check your email and password.", ShadowToast.getTextOfLatestToast());
        assertFalse(logIn.isFinishing());
        assertNull(shadowOf(logIn).getNextStartedActivity());
    }
}
