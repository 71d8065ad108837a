/*
 * Makes a FrameLayout square, using the smaller of the offered width and height for both sides.
 */
package pkg.dua.app.Carousel.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SquareFrameLayout extends FrameLayout {
    public SquareFrameLayout(Context context) {
        super(context);
    }

    public SquareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Example: a 300 by 500 spec takes this branch, so the layout and its children are
        // measured against 300 by 300. The smaller spec is passed for both axes so that
        // super.onMeasure, which sets the final size, keeps the square.
        if (widthSize < heightSize) {
            setMeasuredDimension(widthSize, widthSize);
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        } else {
            setMeasuredDimension(heightSize, heightSize);
            super.onMeasure(heightMeasureSpec, heightMeasureSpec);
        }
    }
}
