/*
 * Binds winner records into leaderboard rows showing rank, username, formatted outstanding money
 * and avatar, with alternating colors. The first three positions have their inner parent layout
 * hidden. Rows for users other than the current one open that user's profile when tapped.
 * setWinners replaces the list and addWinners appends to it, and both redraw every row.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import chat.stupid.app.R;
import chat.stupid.app.gson.WinnerData;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class LeaderboardAdapter extends RecyclerView.Adapter<LeaderboardAdapter.LeaderboardViewHolder> {

    private Context context;
    private List<WinnerData.WinnersBean> winners = new ArrayList<>();

    public LeaderboardAdapter(Context context) {
        this.context = context;
    }

    @Override
    public LeaderboardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_leaderboard_list, parent, false);
        return new LeaderboardViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(LeaderboardViewHolder holder, int position) {
        WinnerData.WinnersBean winner = winners.get(position);

        // Positions 0, 1 and 2 hide the parent layout, and every other position sets it back to
        // visible. The reset is needed because a recycled holder may come from a top-three row.
        if(position == 0 || position == 1 || position == 2) {
            holder.parent.setVisibility(View.GONE);
        } else {
            holder.parent.setVisibility(View.VISIBLE);
        }

        // The rank is one-based, so position 4 shows "5. ".
        holder.rankText.setText((position+1) + ". ");
        holder.nameText.setText(winner.getUser().getUsername());
        holder.earnedText.setText(AppUtils.formatMoney(winner.getUser().getMoney().getOutstanding()));

        // The placeholder shows while the avatar loads, so the image from the holder's earlier
        // bind does not linger.
        Glide.with(context)
                .load(winner.getUser().getProfile().getAvatar())
                .apply(new RequestOptions().placeholder(R.drawable.face_small))
                .into(holder.avatar);

        // Odd positions use the header color and even positions the body color, the same pattern
        // as the other list adapters.
        if(position % 2 == 1) {
            holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.header));
        } else {
            holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.body));
        }

        // Only rows for other users get a listener that opens their profile. The current user's
        // row has it cleared, as the holder may have been another user's row.
        if(!winner.getUser().get_id().equals(LocalStore.getCurrentUser().get_id())) {
            holder.parent.setOnClickListener(v -> {
                // The lambda reads the id from the winner captured in this bind, not from the
                // current position.
                Navigator.openFriendProfile(context, winner.getUser().get_id());
            });
        } else {
            holder.parent.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return winners.size();
    }

    public void setWinners(List<WinnerData.WinnersBean> winners) {
        // Keeps the caller's list object itself, so addWinners later appends into that same list.
        this.winners = winners;
        notifyDataSetChanged();
    }

    public void addWinners(List<WinnerData.WinnersBean> winners) {
        this.winners.addAll(winners);
        notifyDataSetChanged();
    }

    public class LeaderboardViewHolder extends RecyclerView.ViewHolder {

        private TextView nameText, earnedText, rankText;
        private CircleImageView avatar;
        private RelativeLayout parent;

        public LeaderboardViewHolder(View itemView) {
            super(itemView);

            nameText = itemView.findViewById(R.id.winner_name);
            earnedText = itemView.findViewById(R.id.winner_earned);
            rankText = itemView.findViewById(R.id.winner_rank);
            avatar = itemView.findViewById(R.id.winner_avatar);
            parent = itemView.findViewById(R.id.lifetime_parent);
        }
    }

}
