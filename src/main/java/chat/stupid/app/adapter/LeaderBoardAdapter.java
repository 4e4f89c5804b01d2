/*
 * Shows a list of winners in a RecyclerView, one row per entry, each with the formatted money won,
 * the username and an avatar. The list and context come only through the constructor, and no
 * method swaps them. onCreateViewHolder inflates a row and binds its views, onBindViewHolder fills
 * it from the entry at that position, and getItemCount reports the list size.
 */
package chat.stupid.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import chat.stupid.app.R;
import chat.stupid.app.gson.WinnerData;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import unnamed.AppUtils;

public class LeaderBoardAdapter extends RecyclerView.Adapter<LeaderBoardAdapter.ViewHolder> {


    private Context context;


    /**
     * Held by reference, so any change the caller makes to this list shows only after the adapter
     * is notified.
     */
    private List<WinnerData.WinnersBean> winners;

    public LeaderBoardAdapter(Context context, List<WinnerData.WinnersBean> winners) {
        this.context = context;
        this.winners = winners;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //VIEW, INFLATE LAYOUT
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_leaderboard_list, parent, false);
        //RETURN VIEWHOLDER OBJECT
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        WinnerData.WinnersBean data = winners.get(position);
        holder.earningTv.setText(AppUtils.formatMoney(data.getWinner().getMoney()));
        // String.valueOf turns a null username into the text "null" instead of passing null to
        // setText.
        holder.winnerName.setText(String.valueOf(data.getUser().getUsername()));

        // Glide loads the avatar asynchronously into the recycled image view and replaces any
        // request still pending on that view from an earlier bind.
        Glide.with(context)
                .load(data.getUser().getProfile().getAvatar())
                .into(holder.winnerImage);

    }

    @Override
    public int getItemCount() {
        return winners.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.winner_avatar) CircleImageView winnerImage;
        @BindView(R.id.winner_name) TextView winnerName;
        @BindView(R.id.winner_earned) TextView earningTv;

        public ViewHolder(View v) {
            super(v);
            // Fills the three annotated fields from v; this must happen before onBindViewHolder
            // reads them.
            ButterKnife.bind(this, v);

        }


    }



}
