/*
 * Renders the payment-policy entries passed to the constructor as numbered HTML rows. The list is
 * kept by reference and there is no setter, so the rows follow whatever that same list holds when
 * the RecyclerView binds.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import chat.stupid.app.R;
import chat.stupid.app.gson.PaymentPolicyData;

import java.util.ArrayList;
import java.util.List;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class PaymentPolicyAdapter extends RecyclerView.Adapter<PaymentPolicyAdapter.PolicyViewHolder> {

    private Context context;
    private List<PaymentPolicyData> policies = new ArrayList<>();

    public PaymentPolicyAdapter(Context context, List<PaymentPolicyData> policies) {
        this.context = context;
        this.policies = policies;
    }

    @Override
    public PolicyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_payment_policy, parent, false);
        return new PolicyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(PolicyViewHolder holder, int position) {
        PaymentPolicyData policy = policies.get(position);

        // A one-based number comes first and the policy is parsed as HTML. For example, position 0
        // with the policy "<b>x</b>" renders "1.  x" with x in bold.
        holder.text.setHtml((position+1) +".  "+policy.getPolicy());
    }

    @Override
    public int getItemCount() {
        return policies.size();
    }

    public class PolicyViewHolder extends RecyclerView.ViewHolder {

        private HtmlTextView text;

        public PolicyViewHolder(View itemView) {
            super(itemView);

            text = itemView.findViewById(R.id.text_payment_policy);
        }
    }

}
