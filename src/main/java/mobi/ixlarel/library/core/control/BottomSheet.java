package mobi.ixlarel.library.core.control;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Inflates a layout as a bottom sheet at the foot of contentFrame, which must be a
 * CoordinatorLayout. The sheet starts hidden when it is hideable, else collapsed, until expand().
 */
public class BottomSheet {

    public View contentView;
    BottomSheetBehavior<View> _behavior;

    public BottomSheet(Fragment fragment, LayoutInflater inflater, ViewGroup contentFrame, int layoutId, boolean hideable) {
        contentView = inflater.inflate(layoutId, contentFrame, false);
        _behavior = new BottomSheetBehavior<>();
        _behavior.setHideable(hideable);
        _behavior.setState(hideable ? BottomSheetBehavior.STATE_HIDDEN : BottomSheetBehavior.STATE_COLLAPSED);
        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setBehavior(_behavior);
        contentFrame.addView(contentView, params);
    }

    public void expand() {
        _behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
