/*
 * Map view that takes over pinch zoom and double-tap zoom from the map itself. dispatchTouchEvent
 * counts the pointers that are down. While two or more are down, it turns off map scrolling and
 * sends events only to the scale detector, whose listener zooms the camera by a logarithm of the
 * change in finger span, at most once per 50 ms. When every pointer is up, scrolling is turned
 * back on after a 50 ms delay, and any later disable cancels that pending call. Until
 * setupGestures runs, both detectors are null and every event goes to the normal MapView handling.
 */
package chat.stupid.app.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.google.android.gms.maps.GoogleMapOptions;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;

public class CustomMapView extends MapView {

    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;
    private GoogleMap googleMap;
    private int pointerCount = 0;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the view. It only carries the delayed scroll re-enable, which disableScroll clears.
     */
    private Handler handler = new Handler();
    private long lastScaleTime = 0;
    /**
     * -1 marks that there is no baseline yet; otherwise it holds the span at which the last zoom
     * was applied.
     */
    private float lastSpan = -1;


    public CustomMapView(Context context) {
        super(context);
    }

    public CustomMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomMapView(Context context, GoogleMapOptions options) {
        super(context, options);
    }


    public void setupGestures(GoogleMap map) {

        scaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.OnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
                // The first scale callback of a gesture only records the baseline, so the span the
                // fingers start at causes no zoom jump.
                if (lastSpan == -1) {
                    lastSpan = scaleGestureDetector.getCurrentSpan();
                } else if (scaleGestureDetector.getEventTime() - lastScaleTime >= 50) {
                    lastScaleTime = scaleGestureDetector.getEventTime();
                    // The ratio is taken against lastSpan rather than the detector's own scale
                    // factor, and the animation lasts 50 ms to match the throttle.
                    googleMap.animateCamera(CameraUpdateFactory
                            .zoomBy(spanToZoomDelta(scaleGestureDetector.getCurrentSpan(), lastSpan)), 50, null);
                    lastSpan = scaleGestureDetector.getCurrentSpan();
                }

                return false;
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
                lastSpan = -1;
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
                lastSpan = -1;
            }
        });
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Runs once, on the second tap's ACTION_DOWN. Scroll stays off until the final
                // ACTION_UP schedules it back on.
                disableScroll();
                googleMap.animateCamera(CameraUpdateFactory.zoomIn(), 400, null);
                return true;
            }
        });
        // The listeners read googleMap only when they run, so assigning it after building them
        // works as long as no touch arrives before this method returns.
        googleMap = map;
    }

    /**
     * Logarithm base 1.55 of the span ratio. A span of 310 after 200 gives a ratio of 1.55 and a
     * delta of +1 zoom level; halving the span gives about -1.58.
     */
    private float spanToZoomDelta(float span, float lastspan) {
        return (float) (Math.log(span / lastspan) / Math.log(1.55));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // The gesture detector sees every event before the pointer count routes it, so double taps
        // are detected whichever path the event takes afterwards.
        if (gestureDetector != null)
            gestureDetector.onTouchEvent(ev);
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                pointerCount = 1;
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                pointerCount++;
                break;

            case MotionEvent.ACTION_POINTER_UP:
                pointerCount--;
                break;

            case MotionEvent.ACTION_UP:
                pointerCount = 0;
        }

        // Exactly one pointer changes nothing. After a pinch, scroll therefore stays off when one
        // finger lifts and returns only once the last finger is up.
        if (pointerCount > 1) {
            disableScroll();
        } else if (pointerCount < 1) {
            scheduleScrollEnable();
        }

        // Multi-touch events go to the scale detector alone and never reach the map, so the map's
        // own pinch handling is bypassed.
        return pointerCount > 1 && scaleDetector != null ? scaleDetector.onTouchEvent(ev) : super.dispatchTouchEvent(ev);
    }

    private void scheduleScrollEnable() {
        if (googleMap != null) {
            // Posting only when scroll is off keeps repeated ups from queueing re-enables that
            // would change nothing.
            if (!googleMap.getUiSettings().isScrollGesturesEnabled()) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        googleMap.getUiSettings().setScrollGesturesEnabled(true);
                    }
                }, 50);
            }
        }
    }

    private void disableScroll() {
        // Dropping the pending re-enable stops scroll from being switched back on under a quick
        // new touch 50 ms later.
        handler.removeCallbacksAndMessages(null);
        if (googleMap != null) {
            if (googleMap.getUiSettings().isScrollGesturesEnabled())
                googleMap.getUiSettings().setScrollGesturesEnabled(false);
        }
    }

}
