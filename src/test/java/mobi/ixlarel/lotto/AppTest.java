/*
 * Launches the app under Robolectric and checks what App sets up at start and what Main shows.
 * App's fields are static and shared across tests. Tests that change PREF or REGION therefore set
 * them before the call they affect, and REGION is restored in a finally block.
 */
package mobi.ixlarel.lotto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import mobi.ixlarel.lotto.fragment.Main;

/**
 * J1 app start and J2 main screen, from the launcher activity.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void startReadsRegionGamesAndBuildsAppOpenAd() {
        AppRun.launch();
        assertEquals("us", App.REGION);
        assertArrayEquals(new String[]{"powerball", "megamillions", "cash4life", "lotto-america", "2by2",
                "lotto", "pick10", "take5", "win4", "numbers"}, App.GAMES);
        assertNotNull(App.adAppOpen);
    }

    @Test
    public void anotherStoredAdTypeBuildsNoAppOpenAd() {
        App app = (App) RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the onCreate call below already reads the stored type.
        App.PREF.edit().putString("PREF_KEY_HIGHEST_ECPM_AD_TYPE", "interstitial").commit();
        // Cleared first so that a value left over from an earlier launch cannot pass the check.
        App.adAppOpen = null;
        app.onCreate();
        assertNull(App.adAppOpen);
    }

    @Test
    public void mainShowsOneTabAndPagePerGame() {
        MainActivity activity = AppRun.launch();
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        String[] names = activity.getResources().getStringArray(R.array.game_tab_names);
        assertEquals(App.GAMES.length, tabs.getTabCount());
        // The pager adapter must hold one page per game, matching the tab count checked above.
        assertEquals(App.GAMES.length, Main.viewPager.getAdapter().getItemCount());
        for (int i = 0; i < names.length; i++)
            assertEquals(names[i], tabs.getTabAt(i).getText());
        assertEquals(View.VISIBLE, tabs.getVisibility());

        // Swiping the pager moves the tab with it.
        Main.viewPager.setCurrentItem(4);
        AppRun.idle();
        assertEquals(4, tabs.getSelectedTabPosition());
    }

    @Test
    public void tabStripHiddenForRegionsWithoutTabs() {
        // Set before launch so Main reads it while building its screen. It is restored even if an
        // assertion fails, because App.REGION is static and later tests expect us.
        App.REGION = "hk";
        try {
            MainActivity activity = AppRun.launch();
            assertEquals(View.GONE, activity.findViewById(R.id.tabLayout).getVisibility());
            assertEquals(App.GAMES.length, Main.viewPager.getAdapter().getItemCount());
        } finally {
            App.REGION = "us";
        }
    }
}
