/*
 * Drives the Home, Settings, Tutorial and EditPlanet screens under Robolectric. Each of the first
 * three tests signs in, writes any data it needs under profileDB, opens the screen, and checks
 * what it shows. It then picks a button or menu item and asserts that next gives a non-null screen
 * of the expected class. The settings test also reads the stored node back and reopens the screen
 * to check that the saved values come back.
 */
package com.brironor.paul.brironor_beta_1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.util.Map;

/** Jobs 8 and 10 with Home and Settings: the screens between the menu's entries. */
public class ScreensTest extends AppTest {

    @Test
    public void homeListsTheOtherUsersByName() throws Exception {
        String uid = signIn("home.owner@example.org");
        // Each of the three profiles gets one pushed perm_settings entry holding a userName. Only
        // the two whose key is not the signed-in uid are expected in the list.
        db("profileDB").child(uid).child("perm_settings").push().child("userName").setValue("Home Owner");
        db("profileDB").child("neighbour-" + uid).child("perm_settings").push().child("userName").setValue("Nina");
        db("profileDB").child("visitor-" + uid).child("perm_settings").push().child("userName").setValue("Victor");

        Home home = open(Home.class);
        ListView users = home.findViewById(R.id.userList);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < users.getAdapter().getCount(); i++) {
            // The row at position i is rendered with no recycled view, and its text1 label is
            // appended with a ';' after it.
            names.append(text(users.getAdapter().getView(i, null, users), android.R.id.text1)).append(';');
        }
        // Because of the ';' separators, this check needs Nina and Victor to be adjacent and in
        // that order.
        assertTrue(names.toString().contains("Nina;Victor;"));
        assertFalse(names.toString().contains("Home Owner"));

        click(home, R.id.btn_messages);
        assertNotNull(AppTest.<Messages>next(home));
    }

    @Test
    public void settingsShowAndSaveTheUsersChoicesKeepingTheRest() throws Exception {
        String uid = signIn("picky@example.org");
        // The checks below tie the arguments to fields: 1st is ageRange1 ("25"), 3rd identifyAs
        // ("woman"), 4th lookingFor ("man"), 6th dob and 13th onlyAny.
        UserSettings stored = new UserSettings("25", "35", "woman", "man", "50", "1990-05-04",
                "4", "5", "1990", uid, "3", "36", "any");
        db("profileDB").child(uid).child("settings").setValue(stored);

        Settings settings = open(Settings.class);
        assertEquals("25", text(settings.getWindow().getDecorView(), R.id.txt_ageRange1));
        assertEquals("man", text(settings.getWindow().getDecorView(), R.id.txt_lookingFor));
        type(settings, R.id.txt_ageRange2, "40");
        type(settings, R.id.txt_maxDistance, "20");
        click(settings, R.id.btn_save);

        Map<?, ?> saved = (Map<?, ?>) read("profileDB/" + uid + "/settings");
        // Only ageRange2 and maxDistance are typed. The dob and onlyAny checks show that fields
        // with no edit here keep their stored values.
        assertEquals("40", saved.get("ageRange2"));
        assertEquals("20", saved.get("maxDistance"));
        assertEquals("1990-05-04", saved.get("dob"));
        assertEquals("any", saved.get("onlyAny"));
        // A fresh Settings screen must show the saved value from the database, not the text left
        // over from typing.
        settings = open(Settings.class);
        assertEquals("40", text(settings.getWindow().getDecorView(), R.id.txt_ageRange2));
        assertEquals("woman", text(settings.getWindow().getDecorView(), R.id.txt_identifyAs));

        // A RoboMenuItem carries only the id, so the handler is called without inflating the menu.
        settings.onOptionsItemSelected(new RoboMenuItem(R.id.menu_Tutorial));
        assertNotNull(AppTest.<Tutorial>next(settings));
    }

    @Test
    public void tutorialShowsItsElevenCardsAndTheMenuOpensScreens() throws Exception {
        signIn("learner@example.org");
        Tutorial tutorial = open(Tutorial.class);
        // Eleven cards are expected, and the first and last are recognised by the opening words of
        // their description.
        assertEquals(11, rows(tutorial, R.id.recycle));
        assertTrue(text(row(tutorial, R.id.recycle, 0), R.id.txt_cardDescription).startsWith("We are trying"));
        assertTrue(text(row(tutorial, R.id.recycle, 10), R.id.txt_cardDescription).startsWith("When you UNMATCH"));

        tutorial.onOptionsItemSelected(new RoboMenuItem(R.id.menu_settings));
        assertNotNull(AppTest.<Settings>next(tutorial));
        tutorial = open(Tutorial.class);
        click(tutorial, R.id.logoHome);
        assertNotNull(AppTest.<Home>next(tutorial));
    }

    @Test
    public void editPlanetIsDeclaredAndOpens() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditPlanet.class);
        // Robolectric resolves the intent against the manifest, so this gives null unless
        // EditPlanet is declared there. This test does not sign in before opening it.
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0));
        assertNotNull(open(intent));
    }
}
