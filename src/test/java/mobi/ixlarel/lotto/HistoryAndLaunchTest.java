/*
 * Drives a page's history button and the launch counter through the real activity. openHistory
 * clicks the button, idles so the fetched draws reach the dialog, and returns the dialog's date
 * list. Picking an entry then loads that draw into the page's result views. The launch tests
 * compare the number of shown dialogs before and after each launch to tell whether an interstitial
 * appeared.
 */
package mobi.ixlarel.lotto;

import static mobi.ixlarel.lotto.AppRun.balls;
import static mobi.ixlarel.lotto.AppRun.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.ListView;
import android.widget.TableLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import mobi.ixlarel.lotto.control.BallGrid;

/**
 * J5 earlier draws from each page's history button, and J3 the interstitial on every N-th launch.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryAndLaunchTest {

    static ListView openHistory(View page) {
        page.findViewById(R.id.btnHistory).performClick();
        AppRun.idle();
        // The dialog is the latest one Robolectric saw shown, and its list holds the document ids
        // of the fetched draws.
        return ShadowDialog.getLatestDialog().findViewById(R.id.dateList);
    }

    static List<String> dates(ListView list) {
        List<String> dates = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            dates.add(list.getAdapter().getItem(i).toString());
        return dates;
    }

    @Test
    public void pickingAnEarlierDateShowsThatDraw() {
        MainActivity activity = AppRun.launch();
        View page = AppRun.page(activity, "powerball");
        ListView list = openHistory(page);
        assertEquals(Arrays.asList("2026-12-16", "2026-12-14", "2026-12-12", "2026-12-09"), dates(list));
        // Index 2 picks the third newest draw; its child view and position are both passed, as a
        // real tap would pass them.
        list.performItemClick(list.getChildAt(2), 2, 2);
        AppRun.idle();
        // Picking a date dismisses the dialog before the draw is loaded.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Dec 12, 2026", text(page, R.id.lblDate));
        assertEquals("Saturday", text(page, R.id.lblWeekDay));
        assertEquals(Arrays.asList("11", "22", "32", "51", "64", "15"), balls(page.findViewById(R.id.ballGrid)));
        assertEquals("Power Play 5X", text(page, R.id.lblMultiplier));
        // Row 0 is the header, so row 2 is the second prize tier.
        assertEquals("5 | 1 | 0", AppRun.rows(page.findViewById(R.id.tblWinners)).get(2));
        assertEquals(10, ((TableLayout) page.findViewById(R.id.tblWinners)).getChildCount());

        page = AppRun.page(activity, "win4");
        list = openHistory(page);
        assertEquals(Arrays.asList("2026-12-16", "2026-12-15", "2026-12-14", "2026-12-13"), dates(list));
        list.performItemClick(list.getChildAt(3), 3, 3);
        AppRun.idle();
        assertEquals("Sunday", text(page, R.id.lblWeekDay));
        Set<List<String>> rows = new HashSet<>();
        for (BallGrid grid : AppRun.all(page.findViewById(R.id.resultList), BallGrid.class))
            rows.add(balls(grid));
        // Compared as a set because the test does not fix the order of the draw-time rows in the
        // list.
        assertEquals(new HashSet<>(Arrays.asList(Arrays.asList("", "9", "8", "2", "9", ""),
                Arrays.asList("", "6", "5", "7", "2", ""))), rows);
    }

    /**
     * Launches the app and tells whether an interstitial was shown meanwhile.
     */
    static boolean launchShowsInterstitial() {
        // Counts the dialogs before launching, so only a dialog shown during this launch makes the
        // result true.
        int dialogs = ShadowDialog.getShownDialogs().size();
        AppRun.launch();
        return ShadowDialog.getShownDialogs().size() > dialogs;
    }

    @Test
    public void interstitialOnEveryThirdLaunch() {
        // Stored before the loop so that every launch reads the interstitial ad type.
        App.PREF.edit().putString("PREF_KEY_HIGHEST_ECPM_AD_TYPE", "interstitial").commit();
        String count = RuntimeEnvironment.getApplication().getString(mobi.ixlarel.lotto.us.R.string.pref_key_launch_app_count);
        for (int launch = 1; launch <= 9; launch++) {
            // Over launches 1 to 9, an interstitial must appear exactly on 3, 6 and 9, and the
            // stored count must equal the launch number each time.
            assertEquals(launch % 3 == 0, launchShowsInterstitial());
            assertEquals(launch, App.PREF.getInt(count, 0));
        }
        // The blank ad closed at once.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void noInterstitialForAppOpenTypeOrWithoutInterval() throws Exception {
        // With the default ad type still in place, even the third launch must show no
        // interstitial.
        for (int launch = 1; launch <= 3; launch++)
            assertFalse(launchShowsInterstitial());

        // Remote Config without the interval gives 0.
        App.PREF.edit().putString("PREF_KEY_HIGHEST_ECPM_AD_TYPE", "interstitial").commit();
        // Points stubs.data at a new empty directory for launches 4 to 6. It is cleared in finally
        // so later tests read the normal data.
        System.setProperty("stubs.data", Files.createTempDirectory("empty").toString());
        try {
            for (int launch = 4; launch <= 6; launch++)
                assertFalse(launchShowsInterstitial());
        } finally {
            System.clearProperty("stubs.data");
        }
        // The counter still advanced on all six launches, although no ad was shown.
        assertEquals(6, App.PREF.getInt(RuntimeEnvironment.getApplication().getString(mobi.ixlarel.lotto.us.R.string.pref_key_launch_app_count), 0));
    }
}
