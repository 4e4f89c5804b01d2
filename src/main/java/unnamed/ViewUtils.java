/*
 * Scrolls a RecyclerView to its last item, and skips an empty adapter, whose last position would
 * be -1.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

public class ViewUtils {

    public static void scrollToBottom(RecyclerView list, RecyclerView.Adapter<?> adapter) {
        if (adapter.getItemCount() > 0) {
            list.scrollToPosition(adapter.getItemCount() - 1);
        }
    }
}
