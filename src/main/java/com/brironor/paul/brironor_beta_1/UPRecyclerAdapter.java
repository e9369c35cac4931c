/*
 * Feeds a RecyclerView with editable profile cards from the upcard layout. onBindViewHolder fills
 * each card's text and loads its image with Picasso, while each MyHolder wires an edit button and
 * a delete button to dialogs. Both dialogs act on the Firebase Realtime Database node
 * testDB/profileDB/<signed-in user id>/publicProfile/<card's profile ID>: editing writes the
 * dialog text to that node's description child, and deleting removes the node and the matching
 * list entry. A user must be signed in, and the card's UserModel must carry a profile ID, because
 * both become path segments.
 */
package com.brironor.paul.brironor_beta_1;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.squareup.picasso.Picasso;

import java.util.List;

public class UPRecyclerAdapter extends RecyclerView.Adapter<UPRecyclerAdapter.MyHolder> {
    /**
     * The constructor stores the caller's list reference itself, so removals made by the delete
     * dialog are visible to the caller as well.
     */
    List<UserModel> list;
    Context context;

    /**
     * These are refilled on each dialog click rather than in the constructor, and they keep only
     * the values from the most recent click.
     */
    FirebaseDatabase database;
    FirebaseAuth mAuth;
    DatabaseReference mRef;


    public UPRecyclerAdapter(List<UserModel> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself; parent is
        // passed only so the layout params from upcard are applied.
        View view = LayoutInflater.from(context).inflate(R.layout.upcard,parent,false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        UserModel user = list.get(position);
        holder.description.setText(user.getDescription());
        // fit() waits until the ImageView is measured and resizes the image to its bounds;
        // centerCrop() then fills those bounds and trims the overflow. centerCrop needs a target
        // size, which fit supplies.
        Picasso.with(context).load(user.getImage())
                .centerCrop()
                .fit()
                .into(holder.image);
    }


    @Override
    public int getItemCount() {
        // Returns the list size. An empty list falls through to 0, and a null list throws at
        // size(); the catch swallows that and also ends at 0.
        try{
            if(list.size() != 0){
                return list.size();
            }
        }catch(Exception E){

        }
        return 0;
    }

    /**
     * An inner class, not static, so its listeners can read list and call the adapter's notify
     * methods. Listeners are set once per holder, and holders are reused across rows, so each
     * click looks up its row with getAdapterPosition() at click time.
     */
    class MyHolder extends RecyclerView.ViewHolder{
        TextView description;
        ImageView image;
        FloatingActionButton btn_deletePhoto;
        Button btn_editText;

        public MyHolder(View itemView) {
            super(itemView);
            description = itemView.findViewById(R.id.txt_editDescription);
            image = itemView.findViewById(R.id.btn_newImage);
            btn_deletePhoto = itemView.findViewById(R.id.btn_deleteCard);

            btn_editText = itemView.findViewById(R.id.btn_editText);
            btn_editText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The dialog takes its context from the clicked view, and its EditText starts
                    // with the card's current text.
                    AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext(), android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth);
                    AlertDialog alertDialog = builder.create();
                    alertDialog.setTitle("Edit Description");
                    final EditText newDescription = new EditText(view.getContext());
                    newDescription.setText(description.getText());
                    // The multi-line flag lets the user type line breaks in the description.
                    newDescription.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                    alertDialog.setView(newDescription);

                    alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    if (description.equals(newDescription.getText().toString())) {
                                        UserModel user = list.get(getAdapterPosition());

                                        mAuth         = FirebaseAuth.getInstance();
                                        // getCurrentUser() returns null when nobody is signed in,
                                        // and getUid() would then throw.
                                        String userID = mAuth.getCurrentUser().getUid();

                                        database  = FirebaseDatabase.getInstance();
                                        String pID      = user.getProfileID();
                                        Log.i("publicProfile???","does this say public profile?!?! === " + UPRecyclerAdapter.class.getSimpleName());
                                        Log.i("profileKey", "does this say not null === "+pID);
                                        mRef = database.getReference("testDB").child("profileDB").child(userID).child("publicProfile");

                                        // setValue replaces only the description child; the write
                                        // runs asynchronously and its outcome is not checked here.
                                        mRef.child(pID).child("description").setValue(newDescription.getText().toString());
                                        // notifyDataSetChanged rebinds every visible card from
                                        // list.
                                        notifyDataSetChanged();
                                        dialog.dismiss();
                                    } else {
                                        UserModel user = list.get(getAdapterPosition());

                                        mAuth         = FirebaseAuth.getInstance();
                                        // This branch runs the same lookup, path and write as the
                                        // branch above.
                                        String userID = mAuth.getCurrentUser().getUid();

                                        database  = FirebaseDatabase.getInstance();
                                        String pID      = user.getProfileID();
                                        Log.i("publicProfile???","does this say public profile?!?! === " + UPRecyclerAdapter.class.getSimpleName());
                                        Log.i("profileKey", "does this say not null === "+pID);
                                        mRef = database.getReference("testDB").child("profileDB").child(userID).child("publicProfile");

                                        mRef.child(pID).child("description").setValue(newDescription.getText().toString());
                                        notifyDataSetChanged();
                                        dialog.dismiss();
                                    }
                                }
                            });
                    // Cancel only closes the dialog; nothing is written.
                    alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel",
                            new DialogInterface.OnClickListener() {
                                public void onClick(final DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    alertDialog.show();
                }
            });

            btn_deletePhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {



                    AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext(), android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth);
                    AlertDialog alertDialog = builder.create();
                    alertDialog.setTitle("Delete");
                    // Confirmation step, so the delete runs only from the DELETE button.
                    alertDialog.setMessage("Are you sure you want to delete this image?");

                    alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "DELETE",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // The card is looked up before anything is removed, because
                                    // its profile ID is needed to build the database path.
                                    // Kept, because getAdapterPosition() is -1 once the data
                                    // set has changed.
                                    final int position = getAdapterPosition();
                                    UserModel user = list.get(position);
                                    Log.i("delete", "would have deleted THIS POSITION" + position);
                                    Log.i("delete", "would have deleted THIS adsf" + user.getProfileID());

                                    mAuth         = FirebaseAuth.getInstance();
                                    // As in the edit dialog, this throws if no user is signed in.
                                    String userID = mAuth.getCurrentUser().getUid();

                                    database  = FirebaseDatabase.getInstance();
                                    String pID      = user.getProfileID();
                                    Log.i("publicProfile???","does this say public profile?!?! === " + UPRecyclerAdapter.class.getSimpleName());
                                    Log.i("profileKey", "does this say not null === "+pID);
                                    mRef = database.getReference("testDB").child("profileDB").child(userID).child("publicProfile");

                                    // removeValue deletes the whole profile node, children
                                    // included, not just its description.
                                    mRef.child(pID).removeValue();
                                    // Removing shifts every later entry down one index, which is
                                    // why the position was captured before this point.
                                    list.remove(position);
                                    notifyDataSetChanged();
                                    // notifyItemRemoved(position) tells the RecyclerView which row
                                    // went away, so DefaultItemAnimator-style removal animations
                                    // know which row to animate.
                                    notifyItemRemoved(position);
                                    dialog.dismiss();
                                }
                            });
                    alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "CANCEL",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    alertDialog.show();
                }
            });
        }
    }
}
