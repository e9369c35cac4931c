/*
 * Shows one row per UserMatchModel with the match's name and last message, from the matchcard
 * layout. Each holder sets its tap listener once, when it is created. At tap time the listener
 * looks up the row's current position and opens MatchMessage with the match's uid, name, level and
 * conversation id. The list is held by reference, so the owner must notify the adapter after
 * changing it.
 */
package com.brironor.paul.brironor_beta_1;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * One row per match: the name and the last message. A tap opens the conversation.
 */
public class RecyclerAdapter2 extends RecyclerView.Adapter<RecyclerAdapter2.MyHolder> {
    List<UserMatchModel> list;
    Context context;

    public RecyclerAdapter2(List<UserMatchModel> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.matchcard, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        UserMatchModel match = list.get(position);
        holder.name.setText(match.getUserName());
        holder.lastMessage.setText(match.getLastMessage());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView lastMessage;

        public MyHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.txt_matchName);
            lastMessage = itemView.findViewById(R.id.txt_lastMessage);
            // Attached once per holder rather than in onBindViewHolder; the position is read when
            // tapped, so the listener stays correct after the holder is rebound to another row.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The same four extras MatchProfile sends to MatchMessage.
                    UserMatchModel match = list.get(getAdapterPosition());
                    Intent intent = new Intent(context, MatchMessage.class);
                    // These four extra names are the keys MatchMessage reads in onCreate; renaming
                    // one here breaks that screen's lookup.
                    intent.putExtra("matchUID", match.getUserUID());
                    intent.putExtra("matchName", match.getUserName());
                    intent.putExtra("matchLevel", match.getMatchLevel());
                    intent.putExtra("matchConvoID", match.getConvoID());
                    context.startActivity(intent);
                }
            });
        }
    }
}
