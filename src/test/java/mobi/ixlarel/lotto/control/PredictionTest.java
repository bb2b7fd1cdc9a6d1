/*
 * Drives the prediction sheet through the launched app: each test opens a game page's sheet,
 * clicks an ordering and reads the ball grid, with the ad-free purchase switched on where the ad
 * gate must be skipped and reset after every test. The later tests build a Prediction directly,
 * feed it draws written by hand into a temporary folder read through the Firestore stub, and check
 * the exact numbers each algorithm ranks. JUnit makes a new instance per test, so each test gets
 * its own launched activity; the recreation test builds a second one it can recreate.
 */
package mobi.ixlarel.lotto.control;

import static mobi.ixlarel.lotto.AppRun.balls;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.firebase.firestore.DocumentSnapshot;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import mobi.ixlarel.library.core.Billing;
import mobi.ixlarel.lotto.AppRun;
import mobi.ixlarel.lotto.MainActivity;
import mobi.ixlarel.lotto.R;
import mobi.ixlarel.lotto.fragment.Page;

/**
 * J8 prediction, J9 its ad gate and J10 the premium screen, from the running app; then the ranking
 * rules on draws written by hand.
 */
@RunWith(RobolectricTestRunner.class)
public class PredictionTest {

    MainActivity activity = AppRun.launch();
    String adFree = activity.getString(R.string.key_subscription_adfree);

    /**
     * Some tests switch the ad-free purchase on; turning it off afterwards keeps later tests
     * behind the ad gate.
     */
    @After
    public void unsubscribe() {
        Billing.get().setPurchased(adFree, false);
    }

    /**
     * Clicks the page's prediction button and gives the sheet, the last view of the page's root.
     */
    static View openSheet(View page) {
        // Relies on the click appending the sheet as the last child of pageRoot; idle runs the
        // posted work that builds it.
        page.findViewById(R.id.btnPrediction).performClick();
        AppRun.idle();
        ViewGroup root = page.findViewById(R.id.pageRoot);
        return root.getChildAt(root.getChildCount() - 1);
    }

    static DialogFragment rewardedDialog(View page) {
        // Gives null while no rewarded dialog is attached to the page fragment, which is what the
        // tests assert when the ad is skipped.
        return (DialogFragment) AppRun.pageFragment(page).getChildFragmentManager().findFragmentByTag("RewardedDialog");
    }

    /**
     * Flattens a document into the string form of every leaf value, ignoring map keys:
     * {"numbers":["01","02"]} adds "01" and "02". A null leaf adds "null".
     */
    static void leaves(Object value, Set<String> found) {
        if (value instanceof Map)
            leaves(((Map<?, ?>) value).values(), found);
        else if (value instanceof Collection)
            for (Object item : (Collection<?>) value)
                leaves(item, found);
        else
            found.add(String.valueOf(value));
    }

    @Test
    public void eachAlgorithmFillsTheSheetFromTheStubDraws() {
        // Subscribed, so every pick fills the grid at once with no ad dialog in between.
        Billing.get().setPurchased(adFree, true);
        for (String game : new String[]{"win4", "lotto", "take5", "2by2", "powerball"}) {
            View sheet = openSheet(AppRun.page(activity, game));
            assertEquals(View.VISIBLE, sheet.getVisibility());
            BallGrid grid = sheet.findViewById(R.id.ballGrid);
            // Before a pick, ball slots show "?" and unused slots are empty strings; the loop
            // below checks that a pick keeps that layout.
            List<String> placeholders = balls(grid);
            assertTrue(game, placeholders.contains("?"));
            Set<String> drawn = new HashSet<>();
            // Every value of the twenty latest stub draws, so the ascending check below can test
            // membership.
            for (DocumentSnapshot draw : AppRun.latest(game, 20))
                leaves(draw.getData(), drawn);

            for (int button : new int[]{R.id.btnAsc, R.id.btnDesc, R.id.btnMix}) {
                sheet.findViewById(button).performClick();
                AppRun.idle();
                List<String> shown = balls(grid);
                assertEquals(game, placeholders.size(), shown.size());
                for (int i = 0; i < shown.size(); i++) {
                    // Empty slots stay empty and every ball slot is filled, so a pick never
                    // changes how many balls the grid shows.
                    assertEquals(game, placeholders.get(i).isEmpty(), shown.get(i).isEmpty());
                    assertFalse(game, shown.get(i).equals("?"));
                }
                // Only the ascending pick is held to numbers seen in the loaded draws; the other
                // two are not checked this way.
                if (button == R.id.btnAsc)
                    for (String number : shown)
                        assertTrue(game + " " + number, number.isEmpty() || drawn.contains(number));
                // Integer.valueOf throws on an empty slot, so these two games must show no empty
                // slots, and their numbers must appear in rising order.
                if (game.equals("lotto") || game.equals("take5")) {
                    List<Integer> numbers = new ArrayList<>();
                    for (String number : shown)
                        numbers.add(Integer.valueOf(number));
                    List<Integer> sorted = new ArrayList<>(numbers);
                    sorted.sort(null);
                    assertEquals(sorted, numbers);
                }
            }
        }
    }

    @Test
    public void firstPickAsksForTheAdThenShowsThePredictionAfterTheInterstitial() {
        View page = AppRun.page(activity, "powerball");
        View sheet = openSheet(page);
        BallGrid grid = sheet.findViewById(R.id.ballGrid);
        sheet.findViewById(R.id.btnAsc).performClick();
        AppRun.idle();
        DialogFragment dialog = rewardedDialog(page);
        assertNotNull(dialog);
        assertTrue(balls(grid).contains("?"));
        // Captured while the dialog is up, so the reward callback can be called on the same
        // prediction later in the test.
        BasePrediction prediction = BasePrediction.RewardedDialog.basePrediction;

        dialog.getView().findViewById(R.id.btnOK).performClick();
        AppRun.idle();
        // The rewarded dialog, then the blank interstitial, which closed at once.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(balls(grid).contains("?"));
        // The loading animation is hidden once the prediction is shown.
        assertEquals(View.INVISIBLE, sheet.findViewById(R.id.processGif).getVisibility());

        // Picking it again skips the ad.
        sheet.findViewById(R.id.btnAsc).performClick();
        // Two clicks on the button already used; the assertions below show the grid filled with no
        // new rewarded dialog.
        sheet.findViewById(R.id.btnAsc).performClick();
        AppRun.idle();
        assertNull(rewardedDialog(page));
        // Still two dialogs, so no new interstitial was shown either.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        assertFalse(balls(grid).contains("?"));

        // A rewarded ad closed before its reward shows the halt message and no prediction.
        prediction.onRewardDismissed(false);
        AppRun.idle();
        String halt = activity.getString(R.string.prediction__rewarded_halt);
        boolean shown = false;
        // The halt text may sit in any TextView of the page, so all of them are searched.
        for (TextView text : AppRun.all(page, TextView.class))
            shown |= text.getText().toString().equals(halt);
        assertTrue(shown);
    }

    @Test
    public void adFreeSubscriptionSkipsTheAd() {
        Billing.get().setPurchased(adFree, true);
        // Another game than the other tests, with the mixed ordering, to show the subscription
        // check does not depend on the game or button.
        View page = AppRun.page(activity, "megamillions");
        View sheet = openSheet(page);
        sheet.findViewById(R.id.btnMix).performClick();
        AppRun.idle();
        assertNull(rewardedDialog(page));
        assertFalse(balls(sheet.findViewById(R.id.ballGrid)).contains("?"));
    }

    @Test
    public void cancelOpensPremiumWhichStaysUnpaidAndGoesBack() {
        View page = AppRun.page(activity, "take5");
        View sheet = openSheet(page);
        sheet.findViewById(R.id.btnDesc).performClick();
        AppRun.idle();
        // Cancelling the ad both clears the sheet's selection and navigates to the premium screen.
        rewardedDialog(page).getView().findViewById(R.id.btnCancel).performClick();
        AppRun.idle();
        // NO_ID means no ordering button is left checked after the cancel.
        assertEquals(View.NO_ID, ((MaterialButtonToggleGroup) sheet.findViewById(R.id.toggle_group_button)).getCheckedButtonId());
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().getPrimaryNavigationFragment();
        assertEquals(R.id.nav_premium, host.getNavController().getCurrentDestination().getId());

        activity.findViewById(R.id.btnSubscribe).performClick();
        AppRun.idle();
        // Tapping subscribe here leaves the ad-free key unpurchased, so the app must still gate
        // the next pick.
        assertFalse(Billing.get().isPurchased(adFree));
        activity.findViewById(R.id.btnDismiss).performClick();
        AppRun.idle();
        // Dismiss navigates back to the home destination.
        assertEquals(R.id.nav_home, host.getNavController().getCurrentDestination().getId());

        // Back on the page, its new view gets a new sheet.
        page = AppRun.page(activity, "take5");
        openSheet(page).findViewById(R.id.btnDesc).performClick();
        AppRun.idle();
        assertNotNull(rewardedDialog(page));
    }

    @Test
    public void rewardedDialogRestoredWithoutItsSheetCloses() {
        // Built here rather than using the field activity, because only a controller can recreate
        // it.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        AppRun.idle();
        View page = AppRun.page(controller.get(), "lotto");
        openSheet(page).findViewById(R.id.btnAsc).performClick();
        AppRun.idle();
        assertNotNull(rewardedDialog(page));

        controller.recreate();
        AppRun.idle();
        // After recreation no rewarded dialog is left on the new lotto page, since its sheet did
        // not survive.
        assertNull(rewardedDialog(AppRun.page(controller.get(), "lotto")));
    }

    /**
     * Draws written by hand into their own data folder, read through the app's Data.
     */
    static List<DocumentSnapshot> draws(String game, String... documents) throws Exception {
        // Each call gets its own temporary folder, so documents from one test never mix with
        // another's.
        File folder = Files.createTempDirectory("draws").toFile();
        new File(folder, game).mkdir();
        for (int i = 0; i < documents.length; i++)
            Files.writeString(new File(folder, game + "/2026-01-0" + (i + 1) + ".json").toPath(), documents[i]);
        // The Firestore stub reads this property to find its folder; latest must finish reading
        // before finally clears it, and clearing it there sends other tests back to the default
        // data even if the read throws.
        System.setProperty("stubs.data", folder.getPath());
        try {
            return AppRun.latest(game, 20);
        } finally {
            System.clearProperty("stubs.data");
        }
    }

    List<String> predict(String game, BasePrediction.Algorithms algorithm, List<DocumentSnapshot> draws) {
        // The powerball page only hosts the new Prediction; the game passed in decides what it
        // predicts.
        View page = AppRun.page(activity, "powerball");
        Prediction prediction = new Prediction(AppRun.pageFragment(page), activity.getLayoutInflater(), page.findViewById(R.id.pageRoot), game);
        // Expands the sheet so _ballGrid exists before data arrives; onDataReceived is then called
        // directly, bypassing both the ad gate and the Firestore load.
        prediction.expand(null);
        prediction._algorithm = algorithm;
        prediction.onDataReceived(draws);
        return balls(prediction._ballGrid);
    }

    @Test
    public void algorithmsRankByCountsOrByScoresOrMergeBoth() {
        View page = AppRun.page(activity, "lotto");
        Page host = AppRun.pageFragment(page);
        BasePrediction prediction = new Prediction(host, activity.getLayoutInflater(), page.findViewById(R.id.pageRoot), "lotto");
        // Numbers with spaces around them count as the same numbers.
        for (List<List<String>> draws : Arrays.asList(Arrays.asList(Arrays.asList("1", "2"), Arrays.asList("2", "3")),
                Arrays.asList(Arrays.asList("1", " 2"), Arrays.asList("2 ", "3")))) {
            // Recursive: fewest appearances first.
            prediction._algorithm = BasePrediction.Algorithms.RECURSIVE;
            // Counts are 1 once, 2 twice and 3 once; the two least drawn, ties kept in order, give
            // 1 then 3.
            assertEquals(Arrays.asList("1", "3"), prediction.algorithms(draws, 1, 5, false));
            // Dynamic: every number of the range starts at 100 and loses one per appearance.
            prediction._algorithm = BasePrediction.Algorithms.DYNAMIC;
            // Scores over the range 1 to 5 are 1:99, 2:98, 3:99, 4:100, 5:100; lowest first gives
            // 2, then 1 ahead of the tied 3.
            assertEquals(Arrays.asList("2", "1"), prediction.algorithms(draws, 1, 5, false));
            // Merging: alternates the two rankings, skipping repeats.
            prediction._algorithm = BasePrediction.Algorithms.MERGING;
            // Alternating recursive [1, 3] with dynamic [2, 1] gives 1, then 2, filling both
            // places.
            assertEquals(Arrays.asList("1", "2"), prediction.algorithms(draws, 1, 5, false));
        }
    }

    @Test
    public void twoByTwoRanksEachPairOnItsOwn() throws Exception {
        List<DocumentSnapshot> draws = draws("2by2", "{\"numbers\":[\"01\",\"02\",\"05\",\"06\"]}",
                "{\"numbers\":[\"01\",\"02\",\"05\",\"06\"]}", "{\"numbers\":[\"01\",\"03\",\"05\",\"07\"]}");
        // First pair: 01 drawn three times, 02 twice, 03 once; second pair: 05 three times, 06
        // twice, 07 once. The most drawn of each pair lead, and the slots at both ends stay empty.
        assertEquals(Arrays.asList("", "01", "02", "05", "06", ""), predict("2by2", BasePrediction.Algorithms.DYNAMIC, draws));
    }

    @Test
    public void numbersPredictsEachPositionFromItsDigits() throws Exception {
        List<DocumentSnapshot> draws = draws("numbers",
                "{\"items\":{\"Midday\":{\"results\":[{\"primary\":[\"1\",\"3\",\"5\"]}]},\"Evening\":{\"results\":[{\"primary\":[\"1\",\"3\",\"6\"]}]}}}",
                "{\"items\":{\"Midday\":{\"results\":[{\"primary\":[\"1\",\"3\",\"6\"]}]},\"Evening\":{\"results\":[{\"primary\":[\"2\",\"4\",\"6\"]}]}}}");
        // Per position: least drawn digit, most drawn digit, then both interleaved.
        assertEquals(Arrays.asList("", "2", "4", "5", ""), predict("numbers", BasePrediction.Algorithms.RECURSIVE, draws));
        // Across the four draws, position one has 1 three times and 2 once, position two 3 three
        // times and 4 once, position three 6 three times and 5 once, which gives 2 4 5 above and 1
        // 3 6 here.
        assertEquals(Arrays.asList("", "1", "3", "6", ""), predict("numbers", BasePrediction.Algorithms.DYNAMIC, draws));
        // Interleaving least and most drawn per position fills the three slots from position one
        // (2, 1) before position two (4).
        assertEquals(Arrays.asList("", "2", "1", "4", ""), predict("numbers", BasePrediction.Algorithms.MERGING, draws));
    }

    @Test
    public void bonusBallIsRankedOverItsOwnRange() throws Exception {
        List<DocumentSnapshot> draws = draws("powerball", "{\"numbers\":[\"07\",\"11\",\"22\",\"33\",\"44\",\"09\"]}",
                "{\"numbers\":[\"07\",\"12\",\"23\",\"34\",\"45\",\"09\"]}", "{\"numbers\":[\"07\",\"13\",\"24\",\"35\",\"46\",\"11\"]}");
        List<String> shown = predict("powerball", BasePrediction.Algorithms.DYNAMIC, draws);
        assertEquals(6, shown.size());
        // 07 is the only main number drawn in all three draws.
        assertEquals("07", shown.get(0));
        // The bonus ranks only the last numbers: 09 twice against 11 once; the 11 drawn among the
        // main balls does not count for it.
        assertEquals("09", shown.get(5));
    }
}
