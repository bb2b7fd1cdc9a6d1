/*
 * Inflates each generated binding with a launched activity's inflater, so any required view
 * missing from its layout fails the test with bind's exception. The final check binds the item
 * layout's root with ResultBinding and compares the full message, including the package-qualified
 * resource name.
 */
package mobi.ixlarel.lotto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.view.LayoutInflater;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import mobi.ixlarel.lotto.databinding.ItemResultBinding;
import mobi.ixlarel.lotto.databinding.ItemResultItemBinding;
import mobi.ixlarel.lotto.databinding.MainBinding;
import mobi.ixlarel.lotto.databinding.PremiumBinding;
import mobi.ixlarel.lotto.databinding.ResultBinding;
import mobi.ixlarel.lotto.databinding.TableHeaderBinding;
import mobi.ixlarel.lotto.databinding.TableRowBinding;

/**
 * J11: each view binding finds all its views, with the root type it names, in its layout.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingsTest {

    @Test
    public void eachBindingBindsItsLayout() {
        // The launched activity supplies a themed context for the inflater.
        LayoutInflater inflater = LayoutInflater.from(AppRun.launch());
        MainBinding.inflate(inflater);
        ResultBinding.inflate(inflater);
        ItemResultBinding.inflate(inflater);
        ItemResultItemBinding.inflate(inflater);
        TableHeaderBinding.inflate(inflater);
        TableRowBinding.inflate(inflater);
        PremiumBinding.inflate(inflater);

        // The item layout lacks ballGrid, and ballGrid is the first required id ResultBinding
        // cannot find there, so the message names that id.
        NullPointerException missing = assertThrows(NullPointerException.class,
                () -> ResultBinding.bind(ItemResultBinding.inflate(inflater).getRoot()));
        assertEquals("Missing required view with ID: mobi.ixlarel.lotto.us:id/ballGrid", missing.getMessage());
    }
}
