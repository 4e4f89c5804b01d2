/*
 * ButterKnife binding that looks up the list widget's nine child views by id: the swipe layout,
 * the list, the empty text and every part of the no-data panel. Each lookup throws if its id is
 * missing from the inflated layout or the view has another type. A layout without any of them
 * therefore fails at bind time rather than later. unbind releases every field and marks the
 * binding as used.
 */
package chat.stupid.app.view;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import chat.stupid.app.R;

public class SwipeRefreshRecyclerView_ViewBinding implements Unbinder {
    private SwipeRefreshRecyclerView target;

    /**
     * Runs from ButterKnife.bind in initView, right after inflation, so source is the widget
     * itself holding the inflated children.
     */
    public SwipeRefreshRecyclerView_ViewBinding(SwipeRefreshRecyclerView target, View source) {
        this.target = target;

        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
        target.emptyWinners = Utils.findRequiredViewAsType(source, R.id.text_empty_winners, "field 'emptyWinners'", TextView.class);
        target.noDataParent = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noDataParent'", RelativeLayout.class);
        target.noDataImage = Utils.findRequiredViewAsType(source, R.id.no_data_img, "field 'noDataImage'", ImageView.class);
        target.noDataTitle = Utils.findRequiredViewAsType(source, R.id.no_data_title, "field 'noDataTitle'", TextView.class);
        target.noDataText = Utils.findRequiredViewAsType(source, R.id.no_data_text, "field 'noDataText'", TextView.class);
        target.noDataBtn = Utils.findRequiredViewAsType(source, R.id.no_data_btn, "field 'noDataBtn'", CardView.class);
        target.noDataBtnText = Utils.findRequiredViewAsType(source, R.id.no_data_btn_text, "field 'noDataBtnText'", TextView.class);
    }

    @Override
    public void unbind() {
        SwipeRefreshRecyclerView target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any widget method that touches these fields would hit null, so unbind only
        // once the widget is finished with.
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
