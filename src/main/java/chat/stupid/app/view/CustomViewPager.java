package chat.stupid.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import android.support.v4.view.ViewPager;

/**
 * Pager whose paging can be locked. While locked it neither intercepts nor consumes touches.
 */
public class CustomViewPager extends ViewPager {

    // true if paging is locked, false if it isn't
    private Boolean swipeLocked = false;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false leaves the touch to child views. The Boolean is unboxed here, so passing
        // null to setSwipeLocked makes this throw.
        if (swipeLocked){
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (swipeLocked){
            return false;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Setter for paging state
     *
     * @param swipeLocked True if paging should be locked, false if it shouldn't
     */
    public void setSwipeLocked(Boolean swipeLocked) {
        this.swipeLocked = swipeLocked;
    }

}
