/*
 * Launches the app on the stub data, prints each tab's title and the texts the selected tab shows,
 * then draws the whole window into target/screen.png. print walks the page's view tree depth
 * first, so texts come out in layout order.
 */
package mobi.ixlarel.lotto;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import mobi.ixlarel.lotto.control.BallGrid;

/**
 * The start command (README): launches the app under Robolectric on the stub data, prints what the
 * first tab shows and writes target/screen.png. Not a test; surefire runs it only by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class Start {

    @Test
    public void start() throws Exception {
        MainActivity activity = AppRun.launch();
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++)
            names.add(tabs.getTabAt(i).getText().toString());
        System.out.println("Tabs: " + String.join(" | ", names));
        System.out.println("Shown: " + tabs.getTabAt(tabs.getSelectedTabPosition()).getText());
        // Indexes App.GAMES by the selected tab position, so this relies on the tabs being in the
        // same order as App.GAMES.
        print(AppRun.page(activity, App.GAMES[tabs.getSelectedTabPosition()]).findViewById(R.id.fragment_container));

        View screen = activity.getWindow().getDecorView();
        // createBitmap rejects a zero width or height, so the window must already be laid out by
        // the launch.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // FileOutputStream does not create folders, so target must already exist or this throws.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screen.png");
    }

    /**
     * Prints the shown texts in screen order: a grid's balls on one line, a table row by row.
     */
    static void print(View view) {
        // Hidden subtrees are dropped whole, and INVISIBLE counts as hidden as well as GONE.
        if (view.getVisibility() != View.VISIBLE)
            return;
        // TableLayout is itself a ViewGroup, so it is matched before the generic ViewGroup branch
        // to print whole rows rather than cell by cell.
        if (view instanceof BallGrid) {
            // Empty slots join as extra spaces, so ["", "01", ""] gives " 01 ", which trim turns
            // into "01".
            System.out.println("Balls: " + String.join(" ", AppRun.balls((BallGrid) view)).trim());
        } else if (view instanceof TableLayout) {
            for (String row : AppRun.rows((TableLayout) view))
                System.out.println("  " + row);
        } else if (view instanceof TextView) {
            if (((TextView) view).getText().length() > 0)
                System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i));
        }
    }
}
