/*
 * Decodes the R.raw.ai_process resource with ImageDecoder when inflated from a layout, and starts
 * it if the decoded drawable is animatable; a decode failure is only logged and leaves the view
 * empty.
 */
package mobi.ixlarel.lotto.object;

import android.content.Context;
import android.graphics.ImageDecoder;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.IOException;

import mobi.ixlarel.library.core.Utils;
import mobi.ixlarel.lotto.R;

/**
 * The spinner shown while a prediction is computed: plays R.raw.ai_process.
 */
public class Gif extends ImageView {

    public Gif(Context context, AttributeSet attrs) {
        super(context, attrs);
        try {
            Drawable gif = ImageDecoder.decodeDrawable(ImageDecoder.createSource(getResources(), R.raw.ai_process));
            setImageDrawable(gif);
            // A single-frame source decodes to a plain drawable, which has nothing to start.
            if (gif instanceof Animatable)
                ((Animatable) gif).start();
        } catch (IOException e) {
            Utils.log(this, e.getMessage());
        }
    }
}
