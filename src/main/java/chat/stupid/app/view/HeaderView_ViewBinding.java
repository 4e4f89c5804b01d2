/*
 * ButterKnife binding that fills the header's view fields by id from the inflated layout and
 * clears them again on unbind. findRequiredViewAsType throws if a view is missing or has another
 * type, so the layout must contain all six ids.
 */
package chat.stupid.app.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import chat.stupid.app.R;

public class HeaderView_ViewBinding implements Unbinder {
    private HeaderView target;

    public HeaderView_ViewBinding(HeaderView target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'title'", TextView.class);
        target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", RelativeLayout.class);
        target.editText = Utils.findRequiredViewAsType(source, R.id.header_edit_text, "field 'editText'", EditText.class);
        target.search = Utils.findRequiredViewAsType(source, R.id.search_btn, "field 'search'", ImageView.class);
        target.WinnerPrize = Utils.findRequiredViewAsType(source, R.id.text_prize_total_winners, "field 'WinnerPrize'", TextView.class);
        target.iv_back_button = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'iv_back_button'", ImageView.class);
    }

    @Override
    public void unbind() {
        HeaderView target = this.target;
        // A second unbind finds target null and throws, so each binding can be released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.parent = null;
        target.editText = null;
        target.search = null;
        target.WinnerPrize = null;
        target.iv_back_button = null;
    }
}
