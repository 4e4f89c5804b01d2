/*
 * Connects ExtraLives' annotated fields and its share click to the inflated layout, and undoes
 * that in unbind. The constructor, run by ButterKnife.bind, looks up each required view by id and
 * type. It also attaches a debounced click listener that calls target.share and resolves the
 * header colour once. unbind may run only once: it drops the target reference, nulls the view
 * fields and detaches the listener.
 */
package chat.stupid.app.pages;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import chat.stupid.app.R;
import chat.stupid.app.view.HeaderView;

import com.airbnb.lottie.LottieAnimationView;

public class ExtraLives_ViewBinding implements Unbinder {
    private ExtraLives target;

    /**
     * Kept so that unbind can remove the click listener it set.
     */
    private View shareView;

    public ExtraLives_ViewBinding(final ExtraLives target, View source) {
        this.target = target;

        View view;
        // Each lookup throws an exception naming the field if the id is missing or the view has
        // another class, so the layout ids and the field types must stay in sync.
        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
        target.heart = Utils.findRequiredViewAsType(source, R.id.heart_img, "field 'heart'", LottieAnimationView.class);
        target.refCodeTv = Utils.findRequiredViewAsType(source,R.id.ref_code, "field 'refCodeTv'", TextView.class);
        target.life_status = Utils.findRequiredViewAsType(source,R.id.life_status, "field 'life_status'" , TextView.class);
        target.life_text = Utils.findRequiredViewAsType(source,R.id.life_text, "field 'life_text'" , TextView.class);
        target.referral_rl = Utils.findRequiredViewAsType(source, R.id.referral_rl, "field 'referral_rl'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_share_lives, "method 'share'");
        shareView = view;
        // Debouncing drops repeated taps that arrive in quick succession, so one double tap does
        // not start share twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.share();
            }
        });
        Context context = source.getContext();
        target.color = ContextCompat.getColor(context, R.color.header);
    }

    public void unbind()
    {
        ExtraLives target = this.target;
        // Clearing target first makes a second unbind throw instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.header = null;
        target.heart = null;
        target.refCodeTv = null;
        target.life_status = null;
        target.life_text = null;
        target.referral_rl = null;

        shareView.setOnClickListener(null);
        shareView = null;
    }

}
