/*
 * Checks a match's profile screen, reached by tapping the match's name in a MatchMessage chat.
 * seed writes one match's records: two public cards, three private cards, school, job and birth
 * date under homeDisplay, and one message. openFromChat then opens the chat and follows the tap to
 * MatchProfile. The tests cover what the profile shows, the public/private switch gated on match
 * level "2", which card list keeps updating, and the unmatch and block-and-report menu items with
 * the records they change.
 */
package com.brironor.paul.brironor_beta_1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Calendar;
import java.util.Map;

/** Jobs 6 and 7: a match's profile, opened from the chat, and its menu. */
public class MatchProfileTest extends AppTest {

    /** Seeds a match with public and private cards and a birthday thirty years ago tomorrow. */
    private static String seed(String uid, String matchUID, String level, String school) {
        // Here the conversation id is "convo-" plus the match id, the same form openFromChat
        // passes, so the two must change together.
        seedMatch(uid, matchUID, level, "convo-" + matchUID, "Robin");
        for (String description : new String[]{"Hiking", "Cooking"}) {
            UserModel card = new UserModel();
            card.setImage("content://media/external/images/media/2");
            card.setDescription(description);
            db("profileDB").child(matchUID).child("publicProfile").push().setValue(card);
        }
        for (String description : new String[]{"Me", "Me again", "Me on holiday"}) {
            UserModel card = new UserModel();
            card.setImage("content://media/external/images/media/3");
            card.setDescription(description);
            db("profileDB").child(matchUID).child("privateProfile").push().setValue(card);
        }
        // The birth date is tomorrow's day and month, thirty years back. The thirtieth birthday
        // has not come yet, so the expected age is 29. The month is stored plus one because
        // Calendar months start at zero, and all three parts are stored as strings.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        db("homeDisplay").child(matchUID).child("school").setValue(school);
        db("homeDisplay").child(matchUID).child("job").setValue("Baker");
        db("homeDisplay").child(matchUID).child("dobDay").setValue(String.valueOf(tomorrow.get(Calendar.DAY_OF_MONTH)));
        db("homeDisplay").child(matchUID).child("dobMonth").setValue(String.valueOf(tomorrow.get(Calendar.MONTH) + 1));
        db("homeDisplay").child(matchUID).child("dobYear").setValue(String.valueOf(tomorrow.get(Calendar.YEAR) - 30));
        // The seeded message goes from the match to uid, so the conversation exists before the
        // chat opens.
        db("messages").child("convo-" + matchUID).push().setValue(new FriendlyMessage(matchUID, "Hi", "Robin", uid));
        return matchUID;
    }

    /** Opens the profile the way a user does: the match's name in the chat. */
    private static MatchProfile openFromChat(String matchUID, String level) throws Exception {
        MatchMessage chat = open(new Intent(RuntimeEnvironment.getApplication(), MatchMessage.class)
                .putExtra("matchUID", matchUID).putExtra("matchName", "Robin")
                .putExtra("matchLevel", level).putExtra("matchConvoID", "convo-" + matchUID));
        click(chat, R.id.txt_matchName);
        return next(chat);
    }

    /**
     * Joins each shown card description with a trailing semicolon, so two cards read
     * "Hiking;Cooking;" and an empty list gives "".
     */
    private static String descriptions(MatchProfile profile) {
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < rows(profile, R.id.recycle); i++) {
            shown.append(text(row(profile, R.id.recycle, i), R.id.txt_cardDescription)).append(';');
        }
        return shown.toString();
    }

    @Test
    public void profileShowsNameCardsSchoolJobAndAge() throws Exception {
        String uid = signIn("viewer@example.org");
        // The same level goes to the stored match and to the chat's extras.
        MatchProfile profile = openFromChat(seed(uid, "robin-" + uid, "1", "Trinity"), "1");

        assertEquals("Robin", text(profile.getWindow().getDecorView(), R.id.txt_matchName));
        assertEquals("Robin", text(profile.getWindow().getDecorView(), R.id.txt_userNAME5));
        assertEquals("Trinity", text(profile.getWindow().getDecorView(), R.id.txt_userSCHOOL5));
        assertEquals("Baker", text(profile.getWindow().getDecorView(), R.id.txt_userJOB5));
        assertEquals("29", text(profile.getWindow().getDecorView(), R.id.txt_userAGE5));
        assertEquals("Hiking;Cooking;", descriptions(profile));

        // A school of "empty" is expected to show "___" in both the school and the job field,
        // although the job is still stored as "Baker".
        profile = openFromChat(seed(uid, "sam-" + uid, "1", "empty"), "1");
        assertEquals("___", text(profile.getWindow().getDecorView(), R.id.txt_userSCHOOL5));
        assertEquals("___", text(profile.getWindow().getDecorView(), R.id.txt_userJOB5));
        click(profile, R.id.btn_back);
        assertNotNull(AppTest.<Messages>next(profile));
    }

    @Test
    public void privateCardsShowOnlyAtLevelTwo() throws Exception {
        String uid = signIn("private.viewer@example.org");
        MatchProfile close = openFromChat(seed(uid, "close-" + uid, "2", "Trinity"), "2");
        // At level "2" the private button opens the private cards with no dialog.
        click(close, R.id.btn_private);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("Me;Me again;Me on holiday;", descriptions(close));
        click(close, R.id.btn_public);
        assertEquals("Hiking;Cooking;", descriptions(close));
        click(close, R.id.btn_private);
        assertEquals("Me;Me again;Me on holiday;", descriptions(close));
        // Removing the whole node must empty the shown list after idle, so the screen follows
        // deletions as well as additions.
        db("profileDB").child("close-" + uid).child("privateProfile").removeValue();
        idle();
        assertEquals("", descriptions(close));

        // At level "1" the same button raises the RESTRICTED ACCESS dialog, and the public cards
        // stay shown.
        MatchProfile far = openFromChat(seed(uid, "far-" + uid, "1", "Trinity"), "1");
        click(far, R.id.btn_private);
        assertEquals("RESTRICTED ACCESS", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertEquals("Hiking;Cooking;", descriptions(far));
    }

    @Test
    public void onlyTheCardsChosenLastFollowChangesUntilLeft() throws Exception {
        String uid = signIn("watcher@example.org");
        String matchUID = seed(uid, "watched-" + uid, "2", "Trinity");
        MatchProfile profile = openFromChat(matchUID, "2");
        UserModel card = new UserModel();
        card.setImage("content://media/external/images/media/4");
        card.setDescription("New me");
        click(profile, R.id.btn_private);
        // With the private list chosen, this new public card must not appear in it.
        db("profileDB").child(matchUID).child("publicProfile").push().setValue(card);
        idle();
        assertEquals("Me;Me again;Me on holiday;", descriptions(profile));
        click(profile, R.id.btn_public);
        db("profileDB").child(matchUID).child("privateProfile").push().setValue(card);
        idle();
        // "New me" was pushed to the public cards while the private ones were shown. It appears
        // here because choosing public reads that list again.
        assertEquals("Hiking;Cooking;New me;", descriptions(profile));

        click(profile, R.id.btn_back);
        // After leaving and destroying the screen, a new public card and a new job stay unseen:
        // three rows and "Baker" remain.
        destroy(profile);
        db("profileDB").child(matchUID).child("publicProfile").push().setValue(card);
        db("homeDisplay").child(matchUID).child("job").setValue("Chef");
        idle();
        assertEquals(3, rows(profile, R.id.recycle));
        assertEquals("Baker", text(profile.getWindow().getDecorView(), R.id.txt_userJOB5));
    }

    @Test
    public void unmatchRemovesBothMatchesAndTheConversation() throws Exception {
        String uid = signIn("unmatcher@example.org");
        String matchUID = seed(uid, "gone-" + uid, "1", "Trinity");
        MatchProfile profile = openFromChat(matchUID, "1");

        // The menu is driven by calling onOptionsItemSelected directly with a fake item.
        profile.onOptionsItemSelected(new RoboMenuItem(R.id.menu_unmatch));
        press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        // After confirming, both sides' match records and the whole conversation must be gone.
        assertNull(read("profileDB/" + uid + "/matches/" + matchUID));
        assertNull(read("profileDB/" + matchUID + "/matches/" + uid));
        assertNull(read("messages/convo-" + matchUID));

        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Successfully Unmatched", shadowOf(done).getTitle().toString());
        // The neutral button of the success dialog leads to Messages.
        press(done, AlertDialog.BUTTON_NEUTRAL);
        assertNotNull(AppTest.<Messages>next(profile));
    }

    @Test
    public void blockSetsBothLevelsToZeroThenReportsOrNot() throws Exception {
        String uid = signIn("blocker@example.org");
        String matchUID = seed(uid, "rude-" + uid, "2", "Trinity");
        MatchProfile profile = openFromChat(matchUID, "2");

        profile.onOptionsItemSelected(new RoboMenuItem(R.id.menu_blockNreport));
        press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        // Blocking writes matchLevel "0" on both sides and leaves neither record with a hasVoted
        // key.
        for (String side : new String[]{uid + "/matches/" + matchUID, matchUID + "/matches/" + uid}) {
            Map<?, ?> match = (Map<?, ?>) read("profileDB/" + side);
            assertEquals("0", match.get("matchLevel"));
            assertTrue(!match.containsKey("hasVoted"));
        }

        // The report dialog's view is the text field for the reason.
        AlertDialog report = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(report).getView()).setText("Rude messages");
        press(report, AlertDialog.BUTTON_POSITIVE);
        Map<?, ?> filed = null;
        // Reports sit under generated keys, so the one for this match is found by its matchUID. If
        // none matches, filed stays null and the next line fails with a NullPointerException.
        for (Object each : ((Map<?, ?>) read("reports")).values()) {
            if (matchUID.equals(((Map<?, ?>) each).get("matchUID"))) filed = (Map<?, ?>) each;
        }
        assertEquals("Rude messages", filed.get("reportMessage"));
        assertEquals(uid, filed.get("userID"));
        AlertDialog thanks = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("The User Has Been Reported", shadowOf(thanks).getTitle().toString());
        press(thanks, AlertDialog.BUTTON_NEUTRAL);
        assertNotNull(AppTest.<Messages>next(profile));

        // A second, level-"1" match covers the other branch: declining the report with the
        // negative button still returns to Messages.
        profile = openFromChat(seed(uid, "rude-too-" + uid, "1", "Trinity"), "1");
        profile.onOptionsItemSelected(new RoboMenuItem(R.id.menu_blockNreport));
        press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
        assertNotNull(AppTest.<Messages>next(profile));
    }
}
