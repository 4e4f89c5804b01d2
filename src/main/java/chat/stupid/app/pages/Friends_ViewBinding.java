/*
 * Resolves the header, tab layout and view pager of Friends from its layout, and reads the header
 * colour, when ButterKnife.bind runs; unbind nulls the three views and can run only once.
 */
package chat.stupid.app.pages;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import chat.stupid.app.R;
import chat.stupid.app.view.CustomViewPager;
import chat.stupid.app.view.HeaderView;

public class Friends_ViewBinding implements Unbinder {

    private Friends target;

    public Friends_ViewBinding(Friends target, View source) {

        this.target = target;

        // A missing id or a wrong view class throws here with a message naming the field.
        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source,R.id.tab_friends, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.friends_view_pager, "field 'viewPager'", CustomViewPager.class);

        Context context = source.getContext();
        target.color = ContextCompat.getColor(context, R.color.header);
    }

    public void unbind()
    {
        Friends target = this.target;
        // A second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.header = null;
        target.tabLayout = null;
        target.viewPager = null;
    }

}
