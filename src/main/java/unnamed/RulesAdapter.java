/*
 * Shows game rules as plain-text rows numbered from one. setRules replaces the list with the
 * caller's own object and redraws every row. Until setRules is called, getItemCount is 0 and no
 * rows appear.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import chat.stupid.app.R;
import chat.stupid.app.gson.RulesData;

import java.util.ArrayList;
import java.util.List;

public class RulesAdapter extends RecyclerView.Adapter<RulesAdapter.RuleViewHolder> {

    private Context context;
    private List<RulesData.RulesBean> rules = new ArrayList<>();

    public RulesAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RuleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_rules_layout, parent, false);
        return new RuleViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RuleViewHolder holder, int position) {
        RulesData.RulesBean rule = rules.get(position);

        // Position 2 with the rule "x" renders "3.  x". This is plain text, unlike the policy
        // rows, so any markup in a rule appears literally.
        holder.text.setText((position+1)+".  "+rule.getRule());
    }

    @Override
    public int getItemCount() {
        return rules.size();
    }

    public void setRules(List<RulesData.RulesBean> rules) {
        this.rules = rules;
        notifyDataSetChanged();
    }

    public class RuleViewHolder extends RecyclerView.ViewHolder {

        private TextView text;

        public RuleViewHolder(View itemView) {
            super(itemView);

            text = itemView.findViewById(R.id.text_game_rule);
        }
    }

}
