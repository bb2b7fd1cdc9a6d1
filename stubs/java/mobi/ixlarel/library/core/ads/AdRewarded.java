package mobi.ixlarel.library.core.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the maker's rewarded ad (stubs/): there is no rewarded ad to offer here, so load()
 * answers onAdLoaded(false) and nothing is ever shown or rewarded.
 */
public class AdRewarded {

    public interface RewardListener {
        void onAdLoaded(boolean available);

        void onRewarded(int amount);

        void onRewardDismissed(boolean rewarded);
    }

    RewardListener _listener;

    public AdRewarded(Activity activity, RewardListener listener) {
        _listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> _listener.onAdLoaded(false));
    }

    public void show() {
    }
}
