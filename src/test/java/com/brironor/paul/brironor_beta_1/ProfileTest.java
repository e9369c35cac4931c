/*
 * Tests the user's own card screens: EditMainProfile for public cards under publicProfile and
 * EditPersonalProfile for private cards under privateProfile. seedCards signs in and writes cards
 * straight to the database. The tests then open a screen, check its list rows, use the add
 * screens, the per-card edit and delete dialogs and the navigation buttons, and read the database
 * back to confirm what was stored. They also check that a profile with no cards holds the user on
 * the screen and that lists stop following changes once the screen is left.
 */
package com.brironor.paul.brironor_beta_1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Jobs 2, 3 and 4: the user's own public and private cards. */
public class ProfileTest extends AppTest {

    /**
     * Signs in the address and pushes one card per description under the named node, all with the
     * same image URI, then returns the user id. Calling it again with the same address adds to
     * that user's cards.
     */
    private static String seedCards(String email, String node, String... descriptions) {
        String uid = signIn(email);
        for (String description : descriptions) {
            UserModel card = new UserModel();
            card.setImage("content://media/external/images/media/1");
            card.setDescription(description);
            db("profileDB").child(uid).child(node).push().setValue(card);
        }
        return uid;
    }

    @Test
    public void emptyProfileWelcomesAndKeepsTheUserUntilACardExists() throws Exception {
        signIn("empty.profile@example.org");
        EditMainProfile profile = open(EditMainProfile.class);
        // Only the start of the welcome text is checked.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Welcome to your PUBLIC profile!"));

        // Both the messages button and the home logo must show the same dialog instead of leaving.
        for (int id : new int[]{R.id.btn_messages, R.id.logoHome}) {
            click(profile, id);
            assertEquals("Please upload at least one image and description!",
                    text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.R.id.message));
        }
        // While no card exists, settings starts nothing and the screen stays open.
        profile.onOptionsItemSelected(new RoboMenuItem(R.id.menu_settings));
        assertNull(shadowOf(profile).getNextStartedActivity());
        assertFalse(profile.isFinishing());

        // Given null, showDialog still shows a dialog with a content view.
        profile.showDialog(null);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(android.R.id.content));

        // The tutorial stays reachable even with no cards.
        profile.onOptionsItemSelected(new RoboMenuItem(R.id.menu_Tutorial));
        assertNotNull(AppTest.<Tutorial>next(profile));
    }

    @Test
    public void cardsAreListedAndOpenTheOtherScreens() throws Exception {
        seedCards("two.cards@example.org", "publicProfile", "My garden", "My bike");
        EditMainProfile profile = open(EditMainProfile.class);

        assertEquals(2, rows(profile, R.id.recycle));
        assertEquals("My garden", text(row(profile, R.id.recycle, 0), R.id.txt_editDescription));
        assertEquals("My bike", text(row(profile, R.id.recycle, 1), R.id.txt_editDescription));
        click(profile, R.id.btn_messages);
        assertNotNull(AppTest.<Messages>next(profile));
    }

    @Test
    public void addInfoSavesAPickedImageWithItsDescription() throws Exception {
        String uid = signIn("adds.card@example.org");
        EditMainProfile profile = open(EditMainProfile.class);
        click(profile, R.id.btn_newInfo);
        MainAddInfo add = next(profile);

        type(add, R.id.txt_description, "My dog");
        click(add, R.id.btn_save);
        // A description without an image shows a toast and writes nothing under publicProfile.
        assertEquals("Please pick an image and write a description.", ShadowToast.getTextOfLatestToast());
        assertNull(read("profileDB/" + uid + "/publicProfile"));

        click(add, R.id.btn_addImage);
        // The pick request is taken from the shadow and answered with a chosen image URI, as a
        // gallery would answer it.
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        click(add, R.id.btn_save);

        // Saving returns to EditMainProfile, which lists the new card, and the stored image is the
        // picked URI.
        profile = next(add);
        assertEquals(1, rows(profile, R.id.recycle));
        assertEquals("My dog", text(row(profile, R.id.recycle, 0), R.id.txt_editDescription));
        Map<?, ?> cards = (Map<?, ?>) read("profileDB/" + uid + "/publicProfile");
        assertEquals("content://media/external/images/media/7",
                ((Map<?, ?>) cards.values().iterator().next()).get("image"));
    }

    /**
     * Clicks a button inside one row of a card list and returns the dialog that the click raised.
     */
    private static AlertDialog cardDialog(Activity profile, int listId, int position, int buttonId) {
        row(profile, listId, position).findViewById(buttonId).performClick();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void editWritesTheDescriptionAndCancelWritesNothing() throws Exception {
        seedCards("edits.card@example.org", "publicProfile", "My garden", "My bike");
        EditMainProfile profile = open(EditMainProfile.class);

        AlertDialog edit = cardDialog(profile, R.id.recycle, 1, R.id.btn_editText);
        ((EditText) shadowOf(edit).getView()).setText("My old bike");
        // Cancelling leaves "My bike" unchanged on screen.
        press(edit, AlertDialog.BUTTON_NEGATIVE);
        assertEquals("My bike", text(row(profile, R.id.recycle, 1), R.id.txt_editDescription));

        edit = cardDialog(profile, R.id.recycle, 1, R.id.btn_editText);
        ((EditText) shadowOf(edit).getView()).setText("My new bike");
        press(edit, AlertDialog.BUTTON_POSITIVE);
        // The edit changes row 1 in place: there are still two rows, in the same order.
        assertEquals(2, rows(profile, R.id.recycle));
        assertEquals("My garden", text(row(profile, R.id.recycle, 0), R.id.txt_editDescription));
        assertEquals("My new bike", text(row(profile, R.id.recycle, 1), R.id.txt_editDescription));

        // Confirming an unchanged edit on row 0 must neither add nor lose a card.
        press(cardDialog(profile, R.id.recycle, 0, R.id.btn_editText), AlertDialog.BUTTON_POSITIVE);
        assertEquals(2, rows(profile, R.id.recycle));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void cardListsFollowLaterChangesUntilLeft() throws Exception {
        // Each entry pairs a screen class with its list id and database node, so the same steps
        // run for public and for private cards.
        Object[][] screens = {{EditMainProfile.class, R.id.recycle, "publicProfile"},
                {EditPersonalProfile.class, R.id.recycle2, "privateProfile"}};
        for (Object[] screen : screens) {
            String email = "follows." + screen[2] + "@example.org";
            seedCards(email, (String) screen[2], "Me", "Me again");
            Activity profile = open((Class<Activity>) screen[0]);
            seedCards(email, (String) screen[2], "Me once more");
            idle();
            // The third card, seeded after the screen opened, must show up.
            assertEquals(3, rows(profile, (Integer) screen[1]));

            click(profile, R.id.btn_messages);
            // After leaving and destroying the screen, a fourth card must not show, so the count
            // stays at 3.
            destroy(profile);
            seedCards(email, (String) screen[2], "Me at last");
            idle();
            assertEquals(3, rows(profile, (Integer) screen[1]));
        }
    }

    @Test
    public void deleteRemovesTheCardAndCancelKeepsIt() throws Exception {
        String uid = seedCards("deletes.card@example.org", "publicProfile", "My garden", "My bike");
        EditMainProfile profile = open(EditMainProfile.class);

        press(cardDialog(profile, R.id.recycle, 0, R.id.btn_deleteCard), AlertDialog.BUTTON_NEGATIVE);
        assertEquals(2, rows(profile, R.id.recycle));

        // Confirming deletes row 0: "My bike" moves up, and one card stays stored.
        press(cardDialog(profile, R.id.recycle, 0, R.id.btn_deleteCard), AlertDialog.BUTTON_POSITIVE);
        assertEquals(1, rows(profile, R.id.recycle));
        assertEquals("My bike", text(row(profile, R.id.recycle, 0), R.id.txt_editDescription));
        assertEquals(1, ((Map<?, ?>) read("profileDB/" + uid + "/publicProfile")).size());
    }

    @Test
    public void privateCardsAreAddedEditedAndDeletedUnderPrivateProfile() throws Exception {
        String uid = seedCards("private.cards@example.org", "privateProfile", "Me at the beach");
        EditPersonalProfile profile = open(EditPersonalProfile.class);
        click(profile, R.id.btn_newInfo2);
        PersonalAddInfo add = next(profile);
        click(add, R.id.btn_addImage);
        // The private add screen uses the same image-pick flow as the public one.
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/8")));
        type(add, R.id.txt_description, "Me in the mountains");
        click(add, R.id.btn_save);

        profile = next(add);
        assertEquals(2, rows(profile, R.id.recycle2));
        AlertDialog edit = cardDialog(profile, R.id.recycle2, 1, R.id.btn_editText);
        ((EditText) shadowOf(edit).getView()).setText("Me on a mountain");
        press(edit, AlertDialog.BUTTON_POSITIVE);
        // Confirming an unchanged edit on row 0 keeps two cards.
        press(cardDialog(profile, R.id.recycle2, 0, R.id.btn_editText), AlertDialog.BUTTON_POSITIVE);
        assertEquals(2, rows(profile, R.id.recycle2));
        // Deleting row 0 ("Me at the beach") leaves only the edited card.
        press(cardDialog(profile, R.id.recycle2, 0, R.id.btn_deleteCard), AlertDialog.BUTTON_POSITIVE);

        assertEquals(1, rows(profile, R.id.recycle2));
        assertEquals("Me on a mountain", ((TextView) row(profile, R.id.recycle2, 0)
                .findViewById(R.id.txt_editDescription)).getText().toString());
        Map<?, ?> cards = (Map<?, ?>) read("profileDB/" + uid + "/privateProfile");
        assertEquals("Me on a mountain", ((Map<?, ?>) cards.values().iterator().next()).get("description"));
        // The private screens must write nothing under publicProfile.
        assertNull(read("profileDB/" + uid + "/publicProfile"));
    }
}
