/*
 * Binds the views of a TotalWinners screen. The constructor looks up the header, swipe-refresh
 * recycler view and loading indicator by id under the given root view, and throws if any view is
 * missing or has the wrong type. It also resolves the header colour into the blue field. unbind
 * clears the three view fields and may run only once.
 */
package chat.stupid.app.pages;

import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import chat.stupid.app.R;
import chat.stupid.app.view.HeaderView;
import chat.stupid.app.view.SwipeRefreshRecyclerView;

import com.wang.avi.AVLoadingIndicatorView;

public class TotalWinners_ViewBinding implements Unbinder {
    private TotalWinners target;

    public TotalWinners_ViewBinding(TotalWinners target, View source) {
        this.target = target;

        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_total_winners, "field 'recyclerView'", SwipeRefreshRecyclerView.class);
        target.loader = Utils.findRequiredViewAsType(source, R.id.avi_total_winners, "field 'loader'", AVLoadingIndicatorView.class);
        // The colour is copied into the target as a plain int, so unbind leaves it in place.
        target.blue = ContextCompat.getColor(source.getContext(), R.color.header);
    }

    @Override
    public void unbind() {
        TotalWinners target = this.target;
        // Clearing target first makes a second unbind call throw instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.header = null;
        target.recyclerView = null;
        target.loader = null;
    }
}
