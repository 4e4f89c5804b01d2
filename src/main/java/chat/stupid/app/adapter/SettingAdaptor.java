/*
 * Renders a settings list with two row kinds, chosen by each entry's type. Type 1 is a clickable
 * text row with an optional second line, and type 2 is a text row with a switch. getItemViewType,
 * onCreateViewHolder and onBindViewHolder all branch on that same value, and clicks and switch
 * changes reach the listeners with the row position.
 */
package chat.stupid.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import chat.stupid.app.R;
import chat.stupid.app.gson.SettingData;

import java.util.List;

import vn.luongvo.widget.iosswitchview.SwitchView;

public class SettingAdaptor extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private OnItemClickListener itemClickListener;
    private OnSwitchChangeListener switchListener;
    List<SettingData> settings;

    public SettingAdaptor(List<SettingData> settings) {
        this.settings = settings;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnSwitchChangeListener(OnSwitchChangeListener switchListener) {
        this.switchListener = switchListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A type other than 1 or 2 returns null here, so every SettingData type must be 1 or 2.
        RecyclerView.ViewHolder holder = null;

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case 1:
                holder = new OnlyTextHolder(inflater.inflate(R.layout.single_left_layout, parent, false));
                break;
            case 2:
                holder = new SwipeHolder(inflater.inflate(R.layout.single_check_layout, parent, false));
                break;
        }

        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // The entry's own type picks both the layout inflated and the branch taken when binding.
        return settings.get(position).getType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        SettingData data = settings.get(position);
        switch (holder.getItemViewType()) {
            case 1:
                final OnlyTextHolder textHolder = (OnlyTextHolder) holder;
                textHolder.text.setText(data.getText());
                textHolder.optional.setText(data.getOptional());
                // An empty optional hides the second line and a non-empty one shows it. A null
                // optional leaves the visibility the recycled view already had.
                if (data.getOptional() != null) {
                    if (data.getOptional().equals("")) {
                        textHolder.optional.setVisibility(View.GONE);
                    } else {
                        textHolder.optional.setVisibility(View.VISIBLE);
                    }
                }
                // The listener field is read at click time, so a listener set after binding still
                // receives clicks; the position is the one captured at bind time.
                textHolder.parent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(v, position);
                        }
                    }
                });
                break;
            case 2:
                SwipeHolder switchHolder = (SwipeHolder) holder;
                switchHolder.text.setText(data.getText());
                switchHolder.switchView.setChecked(data.isChecked());
                // The switch listener is attached only if one is set when the row binds, so
                // setting it later reaches only rows bound afterwards.
                if (switchListener != null) {
                    switchHolder.switchView.setOnCheckedChangeListener(new SwitchView.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(SwitchView pSwitchView, boolean pIsChecked) {
                            switchListener.onSwitchChanged(pSwitchView, position, pIsChecked);
                        }
                    });
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        return settings.size();
    }

    public class OnlyTextHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.setting_text) TextView text;
        @BindView(R.id.parent) LinearLayout parent;
        @BindView(R.id.setting_optional) TextView optional;

        public OnlyTextHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class SwipeHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.setting_text) TextView text;
        @BindView(R.id.parent) LinearLayout parent;
        @BindView(R.id.switchview) SwitchView switchView;

        public SwipeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the switch, the row position and the new checked state.
     */
    public interface OnSwitchChangeListener {
        void onSwitchChanged(SwitchView pSwitchView, int position, boolean pIsChecked);
    }

    /**
     * Receives the clicked parent view and the row position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
