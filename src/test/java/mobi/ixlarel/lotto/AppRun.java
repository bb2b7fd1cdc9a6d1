/*
 * Robolectric helpers shared by the tests. launch builds and sets up MainActivity, and idle then
 * runs the main looper for five seconds of simulated time so that queued work such as data
 * callbacks finishes. page selects a tab and digs that page's view out of the ViewPager2's inner
 * RecyclerView. The remaining helpers read grids, tables and text from those views back as plain
 * strings.
 */
package mobi.ixlarel.lotto;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.firestore.DocumentSnapshot;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import mobi.ixlarel.lotto.control.BallGrid;
import mobi.ixlarel.lotto.fragment.Main;
import mobi.ixlarel.lotto.fragment.Page;
import mobi.ixlarel.lotto.object.Data;

/**
 * Test helper: starts the app from its launcher activity and reads what its pages show.
 */
public class AppRun {

    public static MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    public static void idle() {
        // Advances the paused main looper by five seconds, running every task that falls due in
        // that time, delayed ones included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    /**
     * Selects the game's tab, as a user does, and gives its page's view.
     */
    public static View page(MainActivity activity, String game) {
        // This relies on the tabs being laid out in the same order as App.GAMES.
        int position = List.of(App.GAMES).indexOf(game);
        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(position).select();
        idle();
        if (Main.viewPager.getCurrentItem() != position)
            throw new AssertionError("tab " + game + " not shown");
        // ViewPager2 keeps its pages in a RecyclerView that is its first child. A holder exists
        // only while its page is laid out, which the idle above ensures for the selected page.
        RecyclerView pages = (RecyclerView) Main.viewPager.getChildAt(0);
        return pages.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The game's newest draws, read through the app's Data.
     */
    public static List<DocumentSnapshot> latest(String game, int count) {
        List<DocumentSnapshot> draws = new ArrayList<>();
        // Data hands its list to the listener asynchronously, so the list is filled only once idle
        // runs the callback.
        Data.getLatest(game, count, draws::addAll);
        idle();
        return draws;
    }

    public static Page pageFragment(View page) {
        // pageRoot sits inside the page fragment's view, so findFragment walks up from it to that
        // fragment.
        return FragmentManager.findFragment(page.findViewById(R.id.pageRoot));
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * The balls of a grid, "" for an empty cell.
     */
    public static List<String> balls(BallGrid grid) {
        List<String> balls = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            Object ball = grid.getAdapter().getItem(i);
            balls.add(ball == null ? "" : ball.toString());
        }
        return balls;
    }

    /**
     * The rows of a table, each as its cells joined by " | ".
     */
    public static List<String> rows(TableLayout table) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < table.getChildCount(); i++) {
            TableRow row = (TableRow) table.getChildAt(i);
            List<String> cells = new ArrayList<>();
            for (int j = 0; j < row.getChildCount(); j++)
                cells.add(((TextView) row.getChildAt(j)).getText().toString());
            rows.add(String.join(" | ", cells));
        }
        return rows;
    }

    /**
     * Depth-first search that includes root itself and returns the matches in layout order.
     */
    public static <T extends View> List<T> all(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root))
            found.add(type.cast(root));
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
                found.addAll(all(((ViewGroup) root).getChildAt(i), type));
        return found;
    }
}
