/*
 * Counts each fresh launch in the default preferences, then fills the whole content area with a
 * navigation host for R.navigation.navigation, marked primary so it receives back presses.
 */
package mobi.ixlarel.lotto;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.fragment.NavHostFragment;

import mobi.ixlarel.lotto.us.R;

/**
 * The launcher: counts the launch, which Main reads, then hosts the navigation graph, which
 * starts at Main.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped on recreation, so a rotation neither counts another launch nor adds a second
        // host.
        if (savedInstanceState == null) {
            String launches = getString(R.string.pref_key_launch_app_count);
            App.PREF.edit().putInt(launches, App.PREF.getInt(launches, 0) + 1).apply();
            NavHostFragment host = NavHostFragment.create(R.navigation.navigation);
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, host)
                    .setPrimaryNavigationFragment(host).commit();
        }
    }
}
