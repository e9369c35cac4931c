/*
 * Shows a scrollable help screen. onCreate builds a fixed list of eleven image-and-text cards with
 * getList, hands it to a RecyclerAdapter laid out as a vertical list, and installs the toolbar as
 * the action bar with its title cleared. Tapping the messages button or the logo, or picking a
 * handled options-menu entry, starts another activity and then finishes this one, so the help
 * screen is not left on the back stack. The menu comes from R.menu.main, and its tutorial entry
 * relaunches this same activity.
 */
package com.brironor.paul.brironor_beta_1;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the views found in onCreate; every field is assigned there before any listener can fire.
 */
public class Tutorial extends AppCompatActivity {
    RecyclerView recycle;
    Toolbar homeToolbar;
    RelativeLayout relativeLayout;
    ImageView logoHome;
    ImageButton btn_messages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before every findViewById below, because the lookups search the
        // inflated activity_tutorial layout; an id missing from it gives null, and the
        // setOnClickListener calls that follow would then throw.
        setContentView(R.layout.activity_tutorial);

        recycle = findViewById(R.id.recycle);
        relativeLayout = findViewById(R.id.relativeLayoutProfile);

        homeToolbar = findViewById(R.id.hometoolbar);

        btn_messages = findViewById(R.id.btn_messages);
        // Opens the messages screen; finish() drops this activity, so Back from there does not
        // return to the tutorial.
        btn_messages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Tutorial.this, Messages.class));
                finish();
            }
        });

        logoHome = findViewById(R.id.logoHome);
        // The logo acts as a home button, with the same start-then-finish pattern as the messages
        // button.
        logoHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Tutorial.this, Home.class));
                finish();
            }
        });

        // getList runs on every onCreate, so a recreated activity, for example after rotation,
        // builds the same eleven cards again.
        RecyclerAdapter adapter = new RecyclerAdapter(getList(),this);

        // LinearLayoutManager defaults to vertical orientation, which stacks the cards top to
        // bottom in list order.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycle.setLayoutManager(layoutManager);

        // DefaultItemAnimator supplies the standard add, remove and change animations.
        recycle.setItemAnimator(new DefaultItemAnimator());

        // setSupportActionBar must come first: before it, getSupportActionBar() would return null
        // and the setTitle call would throw.
        setSupportActionBar(homeToolbar);
        // Clearing the title keeps the activity label from being drawn over the toolbar's own
        // views.
        getSupportActionBar().setTitle(null);

        // The adapter is attached last, after the layout manager is in place, so the first layout
        // pass has everything it needs.
        recycle.setAdapter(adapter);
    }

    /**
     * Builds the help cards in display order. Each UserModel gets only an image address and a
     * description, and its index in the list is its position on screen, so inserting or moving an
     * entry here changes the tutorial sequence. Returns a new list on every call, which the caller
     * owns.
     */
    private List<UserModel> getList() {
        List<UserModel> list = new ArrayList<>();

        // Card 0: the welcome text, with no line breaks.
        UserModel user = new UserModel();
        user.setImage("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/Tutorial%2Fwelcome2.png?alt=media&token=YOUR_DOWNLOAD_TOKEN");
        user.setDescription("We are trying to create a different kind of dating app. We try and focus on personal " +
                "connection more than anything else. This help screen is to help you get acquainted with the app, " +
                "and give you a first place of reference for any future questions.");
        list.add(user);

        UserModel user1 = new UserModel();
        user1.setImage("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/Tutorial%2Ftoolbar3.png?alt=media&token=YOUR_DOWNLOAD_TOKEN");
        // Paragraphs are split with "\n\n", which the TextView shows as blank lines; the colour
        // words name boxes the text tells the reader to find in the paired image.
        user1.setDescription("At the top of almost any page is your toolbar. " +
                "\n\n" + "On the left in the BLUE box is the messaging button, this will bring you to your messages. " +
                "\n\n" + "On the right in the RED box is your options menu. This will give you the options to go to your public or private profile, your settings, or go back to this page.");
        list.add(user1);

        UserModel user2 = new UserModel();
        user2.setImage("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/Tutorial%2FpersonalProfile.png?alt=media&token=YOUR_DOWNLOAD_TOKEN");
        // Card 2 mixes plain concatenation with "\n\n" joins; pieces joined without a space run
        // straight on from the previous sentence.
        user2.setDescription("The first thing you are going to want to do is make your profile, there are two types, " +
                "private and public. This is how your private and public profiles look to you. " +
                "\n\n" + "Tap the round camera button on in the RED box to add an image." +
                "\n\n" + "When you upload an image the description you put will appear below the image in the BLUE box." +
                "\n\n" + "If you decide you want to delete a Image simply tap the X in the BLACK box to delete it.");
        list.add(user2);

        UserModel user3 = new UserModel();
        user3.setImage("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/Tutorial%2FaddImg.png?alt=media&token=YOUR_DOWNLOAD_TOKEN");
        user3.setDescription("Once you've decided to add an image you are taken here." +
                "Simply click the large camera icon to select an image. A cropping tool will pop up and you can pick the part of the picture you'd like to show. " +
                "Once you've done that just tap save and it will be part of your profile.");
        list.add(user3);

        UserModel user4 = new UserModel();
        user4.setImage("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/Tutorial%2Fpubvspriv2.png?alt=media&token=YOUR_DOWNLOAD_TOKEN");
        // The longest description, built from plain concatenated pieces with no line breaks, so it
        // shows as a single paragraph.
        user4.setDescription("In an attempt to make this app a more personal dating app we have separated every profile" +
                " into two sections, public and private. We do not allow the posting of any face in your public profile." +
                " Upload pictures you've taken, or pictures of things that interest you. This way when you vote on someones profile" +
                ", you are voting on their character and personality instead of just weather you think they're hot or not." +
                " This is what makes us different than all the other dating apps out there. We hope in doing this, when you " +
                "match with somebody there is already a personal connection with the person, and plenty of things to talk " +
                "about right off the bat. Then if you like a person and have talked with them a bit, you can tap a button to " +
                "say you want to see their private profile. Your private profile will be pictures of yourself (and only yourself)." +
                " We use face detection to make sure that its a photo of you and only you.");
        list.add(user4);

        UserModel user5 = new UserModel();
        user5.setImage("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/Tutorial%2Fhome.png?alt=media&token=YOUR_DOWNLOAD_TOKEN");
        // A single "\n" starts a new line without a blank line, unlike the "\n\n" joins used
        // elsewhere.
        user5.setDescription("This is your home screen." +
                "\n" + "On top in the WHITE box is your toolbar." +
                "\n\n" + "In the BLACK box is where other users profiles will appear. If you run out of profiles to vote on the text on the screen will tell you." +
                "\n\n" + "Where you vote on a person is down at the bottom in the BLUE box. " +
                "Instead of a binary 'yes or no' we give you a sliding scale for you to say how much you like a users profile." +
                " simply slide the heart and tap the arrow to vote on a profile.");
        list.add(user5);

        UserModel user6 = new UserModel();
        user6.setImage("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/Tutorial%2FGalvsSS2.png?alt=media&token=YOUR_DOWNLOAD_TOKEN");
        user6.setDescription("There are two different levels of matching on this app. First if two users rate each other favorably, " +
                "they are matched. If you match with someone, we say they are in your 'Galaxy' (haha, space jokes...). " +
                "Then if they start talking and both show interest of getting closer, the profiles are bumped to a second tier of matching. " +
                "We say that that user is now in your 'solar system'." +
                "\n\n" + "The difference between the two match levels is users in your galaxy only have access to your public " +
                "profile (thus not being able to see what you look like), while users in your solar system can see your private profile.");
        list.add(user6);

        UserModel user7 = new UserModel();
        user7.setImage("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/Tutorial%2Fmsging.png?alt=media&token=YOUR_DOWNLOAD_TOKEN");
        user7.setDescription("This is what your messages screen looks like. You can always get back to this screen by tapping " +
                "the message icon in the top left on your toolbar." +
                "\n" + "All of your matches are listed here, sorted by the level of your matching. To open the chat with them, simply click on their name.");
        list.add(user7);

        UserModel user8 = new UserModel();
        user8.setImage("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/Tutorial%2FmatchMessages.png?alt=media&token=YOUR_DOWNLOAD_TOKEN");
        // The only description with a leading space before a newline (" \n"); that space sits at
        // the end of the preceding line.
        user8.setDescription("Here is what your conversation with another user looks like." +
                "Once you have shared some correspondences, a button will appear in the YELLOW box saying 'Let's meet?'. Clicking this " +
                "button says you want to have access to their private profile (and therefore would like to see what they look like). " +
                "If you both hit that button, they will be brought into your solar system." +
                " \n" +
                "Don't worry though, they cannot tell if you've tapped the button or not, they will only be able to tell if you both" +
                " press it and are brought into each others solar systems." +
                "\n\n" + "To go back to your messaging screen, tap the icon in the RED box in the top left as before." +
                "\n\n" + "To block or unmatch with a user, tap the options tab in the BLUE box on the top right."+
                "\n\n" + "To view a users profile again, simply press their name in the BLACK box on top.");
        list.add(user8);

        UserModel user9 = new UserModel();
        user9.setImage("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/Tutorial%2FviewProfile.png?alt=media&token=YOUR_DOWNLOAD_TOKEN");
        user9.setDescription("Here is what it looks like when you view a profile of someone you've matched with. " +
                "You can toggle between looking at their public and private (if you have access) profiles at the bottom. " +
                "\n" + "By tapping their name, you are returned to your chat with them. " +
                "\n" + "Lastly you have the same block or unmatch options in the menu in the top right.");
        list.add(user9);

        UserModel user10 = new UserModel();
        // Last card, index 10; after it the list holds eleven entries, indices 0 through 10.
        user10.setImage("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/Tutorial%2Fblocking.png?alt=media&token=YOUR_DOWNLOAD_TOKEN");
        user10.setDescription("When you UNMATCH with a profile they are taken out of your matches and your conversations will be deleted. " +
                "It is possible to see their profile again if you happen to stumble upon it on the home screen and would be able to vote on them again." +
                "\n\n" +
                "If you BLOCK a user, they will never be able to see your profile again, and you will never be able to see theirs." +
                " You also have the option to report any abuse by the user when you block them. Any report that we receive is read by the developers" +
                " and if any action is needed we will take it." +
                "\n\n" + "SAM" +
                "\n" + "There is one profile you cannot unmatch with." +
                "You may have noticed you already matched with someone." +
                "You matched with Sam, he is the head developer here at briroNor and we matched you with him so that if you have any concerns, complains, or any other comments" +
                " you can just tell him directly. We are still very small and would love the feedback." +
                " Other than that if you with to get in contact with us for any reason simply email us at support@app.example");
        list.add(user10);
        return list;
    }

    /**
     * Fills the toolbar's options menu from R.menu.main; this is the menu whose item ids
     * onOptionsItemSelected switches on.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.

        getMenuInflater().inflate(R.menu.main, menu);

        // Returns the superclass result rather than a literal true, leaving the decision on
        // showing the menu to the superclass.
        return super.onCreateOptionsMenu(menu);

    }



    @Override

    public boolean onOptionsItemSelected(MenuItem item) {

        // Logs every menu selection under the tag "search", handled or not.
        Log.i("search", "onOptionsItemSelected()");



        // Each handled id starts its target activity, finishes this one and returns true to mark
        // the selection consumed; any other id goes to the superclass.
        switch (item.getItemId()) {

            case R.id.menu_Tutorial:

                // Starting Tutorial from Tutorial and then finishing replaces the current instance
                // with a fresh one, scrolled back to the first card.
                startActivity(new Intent(Tutorial.this, Tutorial.class));

                finish();

                return true;

            case R.id.menu_editMainProfile:

                // Each remaining case repeats the same three steps with a different target
                // activity.
                startActivity(new Intent(Tutorial.this, EditMainProfile.class));

                finish();

                return true;

            case R.id.menu_editPersonalProfile:

                startActivity(new Intent(Tutorial.this, EditPersonalProfile.class));

                finish();

                return true;

            case R.id.menu_settings:

                startActivity(new Intent(Tutorial.this, Settings.class));

                finish();

                return true;

            default:

                // Ids not listed above, such as system-supplied items, fall through to the
                // superclass, which returns false when it does not handle them either.
                return super.onOptionsItemSelected(item);

        }

    }
}
