package com.brironor.paul.brironor_beta_1;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.runner.RunWith;
import java.util.HashMap;
import java.util.Map;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * What the tests share: the screens as the app opens them, the database stand-in, and the main
 * thread, where the database answers.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /** Signs in through the Auth stand-in and returns the uid; each test takes its own address. */
    static String signIn(String email) {
        FirebaseAuth.getInstance().signInWithEmailAndPassword(email, "secret1");
        return FirebaseAuth.getInstance().getCurrentUser().getUid();
    }

    static DatabaseReference db(String path) {
        return FirebaseDatabase.getInstance().getReference("testDB").child(path);
    }

    /** Runs what the main thread has queued: database answers and task listeners. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The value now stored at a path, read as the app reads it. */
    static Object read(String path) {
        final Object[] value = new Object[1];
        db(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        idle();
        return value[0];
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        controllers.put(controller.get(), controller);
        idle();
        return controller.get();
    }

    private static final Map<Activity, ActivityController<?>> controllers = new HashMap<>();

    /** Ends a screen as the system does once it has finished. */
    static void destroy(Activity activity) {
        controllers.remove(activity).pause().stop().destroy();
        idle();
    }

    static <T extends Activity> T open(Class<T> screen) throws ClassNotFoundException {
        return open(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), screen));
    }

    /** The screen that the activity started last, opened as the app would; null if none. */
    static <T extends Activity> T next(Activity from) throws ClassNotFoundException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : AppTest.<T>open(intent);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Lays the list out and returns the row at that position. */
    static View row(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        int exactly = View.MeasureSpec.EXACTLY;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, exactly), View.MeasureSpec.makeMeasureSpec(50000, exactly));
        list.layout(0, 0, 1080, 50000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static int rows(Activity activity, int listId) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) activity.findViewById(listId)).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** A match on both sides, as other users' sign-up and votes leave it, and the match's name. */
    static void seedMatch(String uid, String matchUID, String level, String convoID, String matchName) {
        for (String[] side : new String[][]{{uid, matchUID}, {matchUID, uid}}) {
            Map<String, String> match = new HashMap<>();
            match.put("matchLevel", level);
            match.put("matchConvoID", convoID);
            match.put("hasVoted", "true");
            db("profileDB").child(side[0]).child("matches").child(side[1]).setValue(match);
        }
        db("profileDB").child(matchUID).child("perm_settings").push().child("userName").setValue(matchName);
    }

    /** Presses a dialog's button; the dialog hands the press on through the main thread. */
    static void press(android.app.AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        idle();
    }
}
