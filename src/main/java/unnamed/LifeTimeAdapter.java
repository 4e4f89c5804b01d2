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

import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * All-time leaderboard rows: rank, name, total money won and avatar. The first three are on the
 * podium above the list, so their rows are hidden, as in LeaderboardAdapter.
 */
public class LifeTimeAdapter extends RecyclerView.Adapter<LifeTimeAdapter.LifeTimeViewHolder> {

    private Context context;
    private List<WinnerData.WinnersBean> winners = new ArrayList<>();

    public LifeTimeAdapter(Context context) {
        this.context = context;
    }

    @Override
    public LifeTimeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_leaderboard_list, parent, false);
        return new LifeTimeViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(LifeTimeViewHolder holder, int position) {
        WinnerData.WinnersBean winner = winners.get(position);

        holder.parent.setVisibility(position < 3 ? View.GONE : View.VISIBLE);

        holder.rankText.setText((position + 1) + ". ");
        holder.nameText.setText(winner.getUser().getUsername());
        holder.earnedText.setText(AppUtils.formatMoney(winner.getUser().getMoney().getTotal()));

        ImageLoader.with(context)
                .load(winner.getUser().getProfile().getAvatar())
                .apply(new RequestOptions().placeholder(R.drawable.face_small))
                .into(holder.avatar);

        if (position % 2 == 1) {
            holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.header));
        } else {
            holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.body));
        }

        String userId = winner.getUser().get_id();
        holder.parent.setOnClickListener(userId.equals(LocaleUtils.getCurrentUser().get_id())
                ? null : v -> Navigator.openFriendProfile(context, userId));
    }

    @Override
    public int getItemCount() {
        return winners.size();
    }

    public void setData(List<WinnerData.WinnersBean> winners) {
        this.winners = winners;
        notifyDataSetChanged();
    }

    public void addData(List<WinnerData.WinnersBean> winners) {
        this.winners.addAll(winners);
        notifyDataSetChanged();
    }

    public class LifeTimeViewHolder extends RecyclerView.ViewHolder {

        private TextView nameText, earnedText, rankText;
        private CircleImageView avatar;
        private RelativeLayout parent;

        public LifeTimeViewHolder(View itemView) {
            super(itemView);

            nameText = (TextView) itemView.findViewById(R.id.winner_name);
            earnedText = (TextView) itemView.findViewById(R.id.winner_earned);
            rankText = (TextView) itemView.findViewById(R.id.winner_rank);
            avatar = (CircleImageView) itemView.findViewById(R.id.winner_avatar);
            parent = (RelativeLayout) itemView.findViewById(R.id.lifetime_parent);
        }
    }
}
