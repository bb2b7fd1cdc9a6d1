package mobi.ixlarel.library.core.fragment;

import androidx.fragment.app.Fragment;

/**
 * Base of the maker's screens; each screen names the layout type it is shown with.
 */
public abstract class BaseFragment extends Fragment {

    public enum LayoutTypes {NORMAL}

    public abstract LayoutTypes layoutType();
}
