// Stand-in for ParallaxViewPager (li.yohan.parallax, served only from JitPack): a plain support
// ViewPager. The app sets no parallax background on it, so the slower background scroll of the
// original is left out.
package li.yohan.parallax;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class ParallaxViewPager extends ViewPager {

    public ParallaxViewPager(Context context) {
        super(context);
    }

    public ParallaxViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
