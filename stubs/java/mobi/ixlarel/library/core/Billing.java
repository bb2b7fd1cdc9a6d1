package mobi.ixlarel.library.core;

import android.app.Activity;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the maker's billing wrapper (stubs/): there is no store here, so nothing is ever
 * bought. Only a test's own call to setPurchased marks a product as owned.
 */
public class Billing {

    static Billing _instance;
    final Set<String> _owned = new HashSet<>();

    public static Billing get() {
        if (_instance == null)
            _instance = new Billing();
        return _instance;
    }

    public boolean isPurchased(String productId) {
        return _owned.contains(productId);
    }

    /**
     * Starts the store's purchase flow. No store here: it ends unpaid and nothing is owned.
     */
    public void subscribe(Activity activity, String productId) {
    }

    /**
     * For tests only.
     */
    public void setPurchased(String productId, boolean owned) {
        if (owned)
            _owned.add(productId);
        else
            _owned.remove(productId);
    }
}
