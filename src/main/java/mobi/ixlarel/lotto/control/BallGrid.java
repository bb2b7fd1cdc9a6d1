package mobi.ixlarel.lotto.control;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A grid of balls that takes the height of all its rows, so it shows whole inside scroll views.
 */
public class BallGrid extends GridView {

    /**
     * FlipOnce flips all balls together; FlipSequences flips them one after another.
     */
    public enum AnimTypes {FlipOnce, FlipSequences}

    public BallGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
