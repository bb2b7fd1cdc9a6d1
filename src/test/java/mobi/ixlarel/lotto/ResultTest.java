/*
 * The field initializer launches the app afresh for every test. Each test selects a game's tab
 * with AppRun.page and reads the shown draw back as strings. Some tests also fetch a draw's fields
 * with AppRun.latest, edit them, and pass them to the page's Result child fragment through
 * BaseResult.load, to reach cases the stored draws lack.
 */
package mobi.ixlarel.lotto;

import static mobi.ixlarel.lotto.AppRun.balls;
import static mobi.ixlarel.lotto.AppRun.rows;
import static mobi.ixlarel.lotto.AppRun.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TableLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import mobi.ixlarel.lotto.control.BallGrid;
import mobi.ixlarel.lotto.fragment.BaseResult;

/**
 * J4 latest draw, J6 result screen and J7 item result screen: each tab of the running app shows its
 * game's newest draw from stubs/data with that game's rules.
 */
@RunWith(RobolectricTestRunner.class)
public class ResultTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own launched activity.
     */
    MainActivity activity = AppRun.launch();

    @Test
    public void powerballAndLottoAmericaShowMultiplierAndWinnersTable() {
        View page = AppRun.page(activity, "powerball");
        // The header shows the draw date as month, day and year and its English weekday name, both
        // from BaseResult.load.
        assertEquals("Dec 16, 2026", text(page, R.id.lblDate));
        assertEquals("Wednesday", text(page, R.id.lblWeekDay));
        // Five main balls come first and the bonus ball last, each number kept as stored text with
        // its leading zeros.
        assertEquals(Arrays.asList("07", "10", "20", "42", "51", "18"), balls(page.findViewById(R.id.ballGrid)));
        assertEquals("Power Play 2X", text(page, R.id.lblMultiplier));
        List<String> rows = rows(page.findViewById(R.id.tblWinners));
        // One header row plus nine prize tiers.
        assertEquals(10, rows.size());
        assertEquals("Match | Powerball | Power Play", rows.get(0));
        assertEquals("5 + PB | 0 | N/A", rows.get(1));
        // Row i + 1 pairs the prize entry i + 1 with the second-column entry i.
        assertEquals("4 | 311 | 37", rows.get(4));
        assertEquals("PB | 191897 | 77145", rows.get(9));

        page = AppRun.page(activity, "lotto-america");
        // The same layout is reused with this game's own multiplier label and column titles.
        assertEquals("All Star Bonus 2X", text(page, R.id.lblMultiplier));
        assertEquals("Match | Lotto America | All Star Bonus", rows(page.findViewById(R.id.tblWinners)).get(0));
    }

    @Test
    public void megamillionsShowsJackpotBlockAndTierTotals() {
        View page = AppRun.page(activity, "megamillions");
        assertEquals("Tuesday", text(page, R.id.lblWeekDay));
        assertEquals(Arrays.asList("11", "25", "45", "47", "58", "8"), balls(page.findViewById(R.id.ballGrid)));
        assertEquals("MEGAPLIER 2X", text(page, R.id.lblMultiplier));
        // This game also shows the jackpot block, with a dash when no big winners are listed.
        assertEquals(View.VISIBLE, page.findViewById(R.id.megamillionsInfo).getVisibility());
        assertEquals("-", text(page, R.id.lblBigWinners));
        assertEquals("Prize amounts are not final until the draw is verified.", text(page, R.id.lblMegamillionsFooter));
        List<String> rows = rows(page.findViewById(R.id.tblWinners));
        assertEquals(10, rows.size());
        assertEquals("Match | Total Winners | Megaplier Winners", rows.get(0));
        // A tier with no multiplier winners leaves its third cell empty.
        assertEquals("Match 5 + B | 0 | ", rows.get(1));
        // Totals add the Megaplier winners of the tier to its base winners: 9 + 2.
        assertEquals("Match 4 + B | 11 | 2", rows.get(3));
        assertEquals("Match 0 + B | 404850 | 75834", rows.get(9));
    }

    @Test
    public void megamillionsNextDrawLineOnlyBeforeTheNextDrawing() {
        View page = AppRun.page(activity, "megamillions");
        // The page hosts the result view as a child fragment tagged Result.
        BaseResult result = (BaseResult) AppRun.pageFragment(page).getChildFragmentManager().findFragmentByTag("Result");
        // The newest stored draw, whose fields the cases below edit before loading.
        Map<String, Object> data = AppRun.latest("megamillions", 1).get(0).getData();

        // A next drawing far in the future: the line shows it in ET, and both amounts add their
        // next values.
        data.put("NextDrawingDate", "2099-01-02T23:00:00");
        result.load("2026-12-15", data);
        assertEquals("Next Drawing: Friday, 01/02 @ 11 p.m. ET", text(page, R.id.lblNextDraw));
        assertEquals("Jackpot: $312 Million (Next: $326 Million)", text(page, R.id.lblJackpot));
        assertEquals("Cash Option: $146.6 Million (Next: $153.2 Million)", text(page, R.id.lblCash));

        // Fetched again so this case starts from the stored fields rather than the edited ones.
        data = AppRun.latest("megamillions", 1).get(0).getData();
        // A next drawing already past: the line is hidden and the amounts drop their next values.
        data.put("NextDrawingDate", "2000-01-01T23:00:00");
        result.load("2026-12-15", data);
        assertEquals(View.GONE, page.findViewById(R.id.lblNextDraw).getVisibility());
        assertEquals("Jackpot: $312 Million", text(page, R.id.lblJackpot));
        assertEquals("Cash Option: $146.6 Million", text(page, R.id.lblCash));

        // No next drawing date: no next-draw line, and the next amounts are shown.
        data = AppRun.latest("megamillions", 1).get(0).getData();
        data.remove("NextDrawingDate");
        result.load("2026-12-15", data);
        assertEquals(View.GONE, page.findViewById(R.id.lblNextDraw).getVisibility());
        assertEquals("Jackpot: $312 Million (Next: $326 Million)", text(page, R.id.lblJackpot));
    }

    @Test
    public void cash4lifeShowsCashBallAndPrizeTiersWhenGiven() {
        View page = AppRun.page(activity, "cash4life");
        // The cash ball comes last. This game has no multiplier, so that label is hidden.
        assertEquals(Arrays.asList("4", "8", "36", "40", "47", "03"), balls(page.findViewById(R.id.ballGrid)));
        assertEquals(View.GONE, page.findViewById(R.id.lblMultiplier).getVisibility());
        TableLayout table = page.findViewById(R.id.tblWinners);
        assertEquals(10, table.getChildCount());
        assertEquals("Match | Prize | Winners", rows(table).get(0));
        assertEquals("4 + CB | $2,500 | 5", rows(table).get(3));

        // The draw before has no prizeTiers: no table.
        BaseResult result = (BaseResult) AppRun.pageFragment(page).getChildFragmentManager().findFragmentByTag("Result");
        // Index 1 of the two newest draws is the draw before the latest one.
        result.load("2026-12-15", AppRun.latest("cash4life", 2).get(1).getData());
        // Loading that draw clears the rows the earlier draw left in the same table.
        assertEquals(0, table.getChildCount());
    }

    @Test
    public void gridsPadOrWrapPerGame() {
        View page = AppRun.page(activity, "2by2");
        BallGrid grid = page.findViewById(R.id.ballGrid);
        // Four balls padded with an empty cell at both ends make six cells.
        assertEquals(Arrays.asList("", "01", "18", "03", "25", ""), balls(grid));
        // The column count equals the padded length, so all six cells sit on one row.
        assertEquals(6, grid.getNumColumns());
        // This game's page shows no winners table.
        assertEquals(0, ((TableLayout) page.findViewById(R.id.tblWinners)).getChildCount());

        page = AppRun.page(activity, "lotto");
        grid = page.findViewById(R.id.ballGrid);
        // Seven balls fill one row of seven columns.
        assertEquals(Arrays.asList("9", "33", "34", "45", "47", "52", "49"), balls(grid));
        assertEquals(7, grid.getNumColumns());

        page = AppRun.page(activity, "pick10");
        grid = page.findViewById(R.id.ballGrid);
        // Twenty numbers wrap over rows of seven, and BallGrid's measuring keeps every row shown.
        assertEquals(20, balls(grid).size());
        assertEquals(7, grid.getNumColumns());
    }

    /**
     * A result shown again, as the back stack does, builds its view from the same arguments.
     */
    @Test
    public void resultShownAgainShowsTheSameBalls() {
        for (String game : new String[]{"lotto", "numbers"}) {
            View page = AppRun.page(activity, game);
            FragmentManager children = AppRun.pageFragment(page).getChildFragmentManager();
            Fragment result = children.findFragmentById(R.id.fragment_container);
            List<String> shown = balls(AppRun.all(page, BallGrid.class).get(0));
            // Detaching and then attaching destroys and rebuilds the result's view while the
            // fragment keeps its arguments, as a return through the back stack does.
            children.beginTransaction().detach(result).commitNow();
            children.beginTransaction().attach(result).commitNow();
            AppRun.idle();
            // The rebuilt grid must match the balls shown before, not an empty or different draw.
            assertEquals(shown, balls(AppRun.all(page, BallGrid.class).get(0)));
        }
    }

    @Test
    public void itemResultShowsARowPerDrawTime() {
        // The expected column count for each game, in the same order as games.
        int[] columns = {5, 6, 5};
        String[] games = {"take5", "win4", "numbers"};
        for (int g = 0; g < games.length; g++) {
            View page = AppRun.page(activity, games[g]);
            assertEquals("Dec 16, 2026", text(page, R.id.lblDate));
            RecyclerView list = page.findViewById(R.id.resultList);
            List<BallGrid> grids = AppRun.all(list, BallGrid.class);
            // Two draw times give two rows, each with its own grid.
            assertEquals(2, grids.size());
            for (BallGrid grid : grids) {
                List<String> balls = balls(grid);
                assertEquals(columns[g], grid.getNumColumns());
                assertEquals(columns[g], balls.size());
                // win4 and numbers pad each row with an empty cell at both ends.
                assertEquals(!games[g].equals("take5"), balls.get(0).isEmpty() && balls.get(balls.size() - 1).isEmpty());
            }
            // The test does not fix the row order, so both labels are checked by containment.
            List<String> times = Arrays.asList(text(list.getChildAt(0), R.id.lblTime), text(list.getChildAt(1), R.id.lblTime));
            assertTrue(times.contains("Midday") && times.contains("Evening"));
        }
    }
}
