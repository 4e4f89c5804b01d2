package chat.stupid.app.view;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import chat.stupid.app.R;

import unnamed.ViewFinder;

/**
 * Binds the nine SwipeRefreshRecyclerView views by id. Each id must match a view of the given
 * class in custom_recycler_view.
 */
public class SwipeRefreshRecyclerView_ViewBinding implements Unbinder {
    private SwipeRefreshRecyclerView target;

    /**
     * Field names in the strings must match the fields being assigned, since they label each
     * lookup.
     */
    public SwipeRefreshRecyclerView_ViewBinding(SwipeRefreshRecyclerView target, View source) {
        this.target = target;

        target.swipeRefreshLayout = ViewFinder.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = ViewFinder.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
        target.emptyWinners = ViewFinder.findRequiredViewAsType(source, R.id.text_empty_winners, "field 'emptyWinners'", TextView.class);
        target.noDataParent = ViewFinder.findRequiredViewAsType(source, R.id.no_data, "field 'noDataParent'", RelativeLayout.class);
        target.noDataImage = ViewFinder.findRequiredViewAsType(source, R.id.no_data_img, "field 'noDataImage'", ImageView.class);
        target.noDataTitle = ViewFinder.findRequiredViewAsType(source, R.id.no_data_title, "field 'noDataTitle'", TextView.class);
        target.noDataText = ViewFinder.findRequiredViewAsType(source, R.id.no_data_text, "field 'noDataText'", TextView.class);
        target.noDataBtn = ViewFinder.findRequiredViewAsType(source, R.id.no_data_btn, "field 'noDataBtn'", CardView.class);
        target.noDataBtnText = ViewFinder.findRequiredViewAsType(source, R.id.no_data_btn_text, "field 'noDataBtnText'", TextView.class);
    }

    @Override
    public void unbind() {
        SwipeRefreshRecyclerView target = this.target;
        // A second unbind throws IllegalStateException. The target is cleared before its fields,
        // so the binding holds no view afterwards.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeRefreshLayout = null;
        target.recyclerView = null;
        target.emptyWinners = null;
        target.noDataParent = null;
        target.noDataImage = null;
        target.noDataTitle = null;
        target.noDataText = null;
        target.noDataBtn = null;
        target.noDataBtnText = null;
    }
}
