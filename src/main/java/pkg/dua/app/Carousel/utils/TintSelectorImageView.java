/*
 * An ImageView that lays TINT_SELECTOR_COLOR over its image while a finger is down on it, and
 * clears the tint on any other touch action.
 */
package pkg.dua.app.Carousel.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class TintSelectorImageView extends ImageView {

    private static final int TINT_SELECTOR_COLOR = Color.parseColor("#506DD3CE");

    public TintSelectorImageView(Context context) {
        super(context);
        // A clickable view consumes ACTION_DOWN in View.onTouchEvent, which keeps the MOVE and UP
        // events arriving; without this the tint would never be cleared.
        setClickable(true);
    }

    public TintSelectorImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public TintSelectorImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                setColorFilter(TINT_SELECTOR_COLOR, PorterDuff.Mode.SRC_OVER);
                postInvalidate();
                break;
            // Covers UP and CANCEL, so the tint goes away whether the touch ends or the parent
            // takes the gesture.
            default:
                clearColorFilter();
                postInvalidate();
        }
        return super.onTouchEvent(event);
    }
}
