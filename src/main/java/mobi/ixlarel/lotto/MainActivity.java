package mobi.ixlarel.lotto;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.fragment.NavHostFragment;

import mobi.ixlarel.lotto.us.R;

/**
 * The launcher: hosts the navigation graph, which starts at Main.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            NavHostFragment host = NavHostFragment.create(R.navigation.navigation);
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, host)
                    .setPrimaryNavigationFragment(host).commit();
        }
    }
}
