/*
 * Shows a growing list of winners, each with a name, the money won and an avatar that opens the
 * winner's profile when tapped. setWinners replaces the list and addWinners appends a further
 * batch, and each redraws every row. A winner whose money is zero shows an updating text instead
 * of an amount.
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

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.Navigator;

public class TotalWinnersAdapter extends RecyclerView.Adapter<TotalWinnersAdapter.ViewHolder> {


    private Context context;
    /**
     * Starts empty so getItemCount works before any data arrives.
     */
    private List<WinnerData.WinnersBean> winners = new ArrayList<>();

    public TotalWinnersAdapter(Context context) {
        this.context = context;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //VIEW, INFLATE LAYOUT
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_total_winners, parent, false);
        //RETURN VIEWHOLDER OBJECT
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        final WinnerData.WinnersBean bean = winners.get(position);
        holder.winnerName.setText(bean.getUser().getUsername());

        // Money of exactly 0.0 shows the updating string instead of a formatted amount.
        if (bean.getWinner().getMoney() == 0.0) {
            holder.earningTv.setText(R.string.updating);
        } else {
            holder.earningTv.setText(AppUtils.formatMoney(bean.getWinner().getMoney()));
        }


        Glide.with(context)
                .load(bean.getUser().getProfile().getAvatar())
                .into(holder.winnerImage);

        // bean is captured at bind time, so a tap opens the profile of the winner shown in this
        // row.
        holder.winnerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.openFriendProfile(context, bean.getUser().get_id());
            }
        });

    }

    public void setWinners(List<WinnerData.WinnersBean> winners) {

        // The caller's list is stored by reference, and later addWinners calls append into it, so
        // it must accept addAll.
        this.winners = winners;
        notifyDataSetChanged();
    }

    public void addWinners(List<WinnerData.WinnersBean> winners) {
        // Appends to the stored list and redraws every row, not only the new ones.
        this.winners.addAll(winners);
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return winners.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.total_winners_image) CircleImageView winnerImage;
        @BindView(R.id.total_winners_name) TextView winnerName;
        @BindView(R.id.total_earning) TextView earningTv;



        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);

        }


    }

}
