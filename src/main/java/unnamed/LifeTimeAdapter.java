package unnamed;

import android.content.Context;
import android.widget.TextView;

import chat.stupid.app.R;
import chat.stupid.app.gson.WinnerData;

import java.util.ArrayList;
import java.util.List;

/**
 * The all-time leaderboard: LeaderboardAdapter's rows, showing each winner's total earnings.
 */
public class LifeTimeAdapter extends LeaderboardAdapter {

    // The same list LeaderboardAdapter holds: it keeps the caller's list and appends to it.
    private List<WinnerData.WinnersBean> winners = new ArrayList<>();

    public LifeTimeAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(LeaderboardViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        TextView earned = holder.itemView.findViewById(R.id.winner_earned);
        earned.setText(AppUtils.formatMoney(winners.get(position).getUser().getMoney().getTotal()));
    }

    public void setData(List<WinnerData.WinnersBean> winners) {
        this.winners = winners;
        setWinners(winners);
    }

    public void addData(List<WinnerData.WinnersBean> winners) {
        addWinners(winners);
    }
}
