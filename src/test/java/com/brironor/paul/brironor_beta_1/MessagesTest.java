/*
 * Tests the Messages list of matches and the MatchMessage chat. Matches at level "1" go in the
 * first list (recycle) and those at level "2" in the second (recycle2); level "0" appears in
 * neither. Each row shows the match's name and last message, shortened when long, and tapping a
 * row opens the chat with the match's id, level and conversation id. The chat sends typed text as
 * a FriendlyMessage that becomes that match's last message, and both screens stop following
 * database changes once left.
 */
package com.brironor.paul.brironor_beta_1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;

import java.util.Map;

/** Job 5 and the chat: Messages, RecyclerAdapter2, MatchMessage and MessageAdapter. */
public class MessagesTest extends AppTest {

    /**
     * Builds a chat intent for a level-"2" match named Cleo with id "chat-match-" plus uid.
     * sentMessageIsListedAndBecomesTheLastMessage seeds a match with that same id so the receiver
     * of the sent message can be checked.
     */
    private static MatchMessage openChat(String uid, String convoID) throws Exception {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), MatchMessage.class)
                .putExtra("matchUID", "chat-match-" + uid).putExtra("matchName", "Cleo")
                .putExtra("matchLevel", "2").putExtra("matchConvoID", convoID);
        return open(intent);
    }

    @Test
    public void matchesAreListedByLevelWithTheirLastMessage() throws Exception {
        String uid = signIn("many.matches@example.org");
        seedMatch(uid, "galaxy-" + uid, "1", "convo-galaxy-" + uid, "Bartholomew Longname-Smith");
        seedMatch(uid, "solar-" + uid, "2", "convo-solar-" + uid, "Cleo");
        // Dora's level "0" match must appear in neither list, which is why each list holds a
        // single row.
        seedMatch(uid, "blocked-" + uid, "0", "convo-blocked-" + uid, "Dora");
        db("messages").child("convo-galaxy-" + uid).push().setValue(new FriendlyMessage(uid, "Hello there", "Me", "galaxy-" + uid));
        db("messages").child("convo-galaxy-" + uid).push()
                .setValue(new FriendlyMessage("galaxy-" + uid, "What a lovely garden you have there", "Bart", uid));
        db("messages").child("convo-solar-" + uid).push().setValue(new FriendlyMessage(uid, "See you soon", "Me", "solar-" + uid));

        Messages messages = open(Messages.class);
        assertEquals(1, rows(messages, R.id.recycle));
        View galaxy = row(messages, R.id.recycle, 0);
        // Names are cut to 20 characters plus "...": "Bartholomew Longname-Smith" keeps
        // "Bartholomew Longname".
        assertEquals("Bartholomew Longname...", text(galaxy, R.id.txt_matchName));
        // The later of the two messages is shown, cut to 25 characters ("What a lovely garden you
        // ") plus "...". Cleo's 12-character "See you soon" stays whole.
        assertEquals("What a lovely garden you ...", text(galaxy, R.id.txt_lastMessage));
        assertEquals(1, rows(messages, R.id.recycle2));
        assertEquals("Cleo", text(row(messages, R.id.recycle2, 0), R.id.txt_matchName));
        assertEquals("See you soon", text(row(messages, R.id.recycle2, 0), R.id.txt_lastMessage));

        galaxy.performClick();
        Intent chat = shadowOf(messages).getNextStartedActivity();
        assertEquals(MatchMessage.class.getName(), chat.getComponent().getClassName());
        assertEquals("galaxy-" + uid, chat.getStringExtra("matchUID"));
        assertEquals("1", chat.getStringExtra("matchLevel"));
        assertEquals("convo-galaxy-" + uid, chat.getStringExtra("matchConvoID"));
        assertNotNull(open(chat));
        click(messages, R.id.logoHome);
        assertNotNull(AppTest.<Home>next(messages));
    }

    @Test
    public void listsFollowNewMatchesNamesAndMessagesUntilLeft() throws Exception {
        String uid = signIn("busy.matches@example.org");
        seedMatch(uid, "ann-" + uid, "1", "convo-ann-" + uid, "Ann");
        Messages messages = open(Messages.class);
        seedMatch(uid, "ben-" + uid, "1", "convo-ben-" + uid, "Ben");
        idle();
        // perm_settings holds one record under a generated key. That key is read back so the name
        // can be changed in place to "Annie".
        Object record = ((Map<?, ?>) read("profileDB/ann-" + uid + "/perm_settings")).keySet().iterator().next();
        db("profileDB").child("ann-" + uid).child("perm_settings").child((String) record).child("userName").setValue("Annie");
        idle();
        // Ann's row picks up the new name, and Ben, matched after the screen opened, is added
        // after her.
        assertEquals(2, rows(messages, R.id.recycle));
        assertEquals("Annie", text(row(messages, R.id.recycle, 0), R.id.txt_matchName));
        assertEquals("Ben", text(row(messages, R.id.recycle, 1), R.id.txt_matchName));

        db("messages").child("convo-ann-" + uid).push().setValue(new FriendlyMessage("ann-" + uid, "Coffee?", "Annie", uid));
        idle();
        assertEquals("Coffee?", text(row(messages, R.id.recycle, 0), R.id.txt_lastMessage));

        click(messages, R.id.logoHome);
        // After leaving and destroying the screen, a new match Cy must not be added, so two rows
        // remain.
        destroy(messages);
        seedMatch(uid, "cy-" + uid, "1", "convo-cy-" + uid, "Cy");
        idle();
        assertEquals(2, rows(messages, R.id.recycle));
    }

    @Test
    public void sentMessageIsListedAndBecomesTheLastMessage() throws Exception {
        String uid = signIn("chatty@example.org");
        db("profileDB").child(uid).child("perm_settings").push().child("userName").setValue("Chatty");
        seedMatch(uid, "chat-match-" + uid, "2", "convo-chat-" + uid, "Cleo");
        db("messages").child("convo-chat-" + uid).push()
                .setValue(new FriendlyMessage("chat-match-" + uid, "Hi Chatty", "Cleo", uid));

        MatchMessage chat = openChat(uid, "convo-chat-" + uid);
        type(chat, R.id.messageEditText, "Hi Cleo");
        click(chat, R.id.sendButton);

        ListView list = chat.findViewById(R.id.messageListView);
        // Index 0 holds Cleo's seeded message, so the sent one is at index 1.
        assertEquals(2, list.getAdapter().getCount());
        FriendlyMessage sent = (FriendlyMessage) list.getAdapter().getItem(1);
        assertEquals(uid, sent.getUserUID());
        assertEquals("Hi Cleo", sent.getText());
        // The sender name comes from the user's own perm_settings record, written as "Chatty"
        // above.
        assertEquals("Chatty", sent.getName());
        assertEquals("chat-match-" + uid, sent.getReceiverID());
        // Rendering row 1 through the adapter checks that the layout for the user's own message
        // shows the text.
        View own = list.getAdapter().getView(1, null, list);
        assertEquals("Hi Cleo", text(own, R.id.messageTextView));

        click(chat, R.id.txt_matchName);
        Intent profile = shadowOf(chat).getNextStartedActivity();
        assertEquals(MatchProfile.class.getName(), profile.getComponent().getClassName());
        assertEquals("convo-chat-" + uid, profile.getStringExtra("matchConvoID"));

        // A fresh Messages screen shows the sent text as the last message of the level-"2" row.
        Messages messages = open(Messages.class);
        assertEquals("Hi Cleo", text(row(messages, R.id.recycle2, 0), R.id.txt_lastMessage));
    }

    @Test
    public void emptyMessageIsNotSent() throws Exception {
        String uid = signIn("quiet@example.org");
        MatchMessage chat = openChat(uid, "convo-quiet-" + uid);
        // Whitespace-only input must not be sent: the list stays empty and nothing is written
        // under messages.
        type(chat, R.id.messageEditText, "   ");
        click(chat, R.id.sendButton);
        assertEquals(0, ((ListView) chat.findViewById(R.id.messageListView)).getAdapter().getCount());
        assertTrue(read("messages/convo-quiet-" + uid) == null);

        click(chat, R.id.btn_back);
        assertNotNull(AppTest.<Messages>next(chat));
        // Once the chat is destroyed, a later message in its conversation must not reach its list.
        destroy(chat);
        db("messages").child("convo-quiet-" + uid).push().setValue(new FriendlyMessage(uid, "Later", "Me", "x"));
        idle();
        assertEquals(0, ((ListView) chat.findViewById(R.id.messageListView)).getAdapter().getCount());
    }
}
