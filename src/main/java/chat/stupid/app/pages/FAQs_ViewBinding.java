/*
 * Binds FAQs' recycler and header views and resolves its header colour when ButterKnife.bind runs;
 * unbind nulls the two view fields and may be called only once.
 */
package chat.stupid.app.pages;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import chat.stupid.app.R;
import chat.stupid.app.view.HeaderView;
import chat.stupid.app.view.SwipeRefreshRecyclerView;

public class FAQs_ViewBinding implements Unbinder {
    private FAQs target;

    public FAQs_ViewBinding(FAQs target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_faqs, "field 'recyclerView'", SwipeRefreshRecyclerView.class);
        target.headerView = Utils.findRequiredViewAsType(source, R.id.header, "field 'headerView'", HeaderView.class);

        Context context = source.getContext();
        target.header = ContextCompat.getColor(context, R.color.header);
    }

    public void unbind()
    {
        FAQs target = this.target;
        // target is cleared before the fields, so a repeated call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.headerView = null;
    }

}
