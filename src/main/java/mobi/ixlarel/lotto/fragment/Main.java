/*
 * Hosts the main screen: a ViewPager2 with one Page per entry of App.GAMES, with tab titles linked
 * through TabLayoutMediator. On creation it may show an interstitial ad, based on a stored ad-type
 * preference, the launch count and a remote-config interval. The view binding and the static pager
 * are set in onCreateView and cleared in onDestroyView, so both are null whenever no view exists.
 */
package mobi.ixlarel.lotto.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import mobi.ixlarel.library.core.ads.AdInterstitial;
import mobi.ixlarel.library.core.fragment.BaseFragment;
import mobi.ixlarel.lotto.App;
import mobi.ixlarel.lotto.databinding.MainBinding;
import mobi.ixlarel.lotto.us.R;

public class Main extends BaseFragment {

    /**
     * Set in onCreateView and null after onDestroyView, so use it only while the view exists.
     */
    MainBinding binding;
    /**
     * Static so other classes can reach the pager; it is replaced each time the view is created
     * and dropped with the view.
     */
    public static ViewPager2 viewPager;

    @Override
    public LayoutTypes layoutType() {
        return LayoutTypes.NORMAL;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With the default "app_open", or any other stored value than "interstitial", no
        // interstitial is tried here.
        String type = App.PREF.getString("PREF_KEY_HIGHEST_ECPM_AD_TYPE", "app_open");
        if (type.equals("interstitial")) {
            int count = App.PREF.getInt(getString(R.string.pref_key_launch_app_count), 0);
            long interval = FirebaseRemoteConfig.getInstance().getLong("interstitial_ad_interval");
            // The ad shows on every interval-th launch. For example, with interval 3 it shows at
            // counts 3, 6 and 9. A count of 0 or an interval of 0 skips it, which also keeps the
            // modulo from dividing by zero.
            if (count > 0 && interval > 0 && (count % interval == 0)) {
                AdInterstitial adInterstitial = new AdInterstitial(getActivity(), getString(mobi.ixlarel.lotto.R.string.key_subscription_adfree));
                // The callback may receive null when no ad could be loaded, so only a real ad is
                // shown.
                adInterstitial.loadAd(ad -> {
                    if (ad != null) {
                        ad.showAd();
                    }
                });
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = MainBinding.inflate(inflater, container, false);
        viewPager = binding.viewPager;

        // A limit equal to the number of games keeps every page created and alive once it has been
        // built, rather than rebuilding pages on swipe.
        binding.viewPager.setOffscreenPageLimit(App.GAMES.length);
        // Set the adapter
        binding.viewPager.setAdapter(new Adapter(this));

        // Link the tabs to the pager pages
        new TabLayoutMediator(binding.tabLayout, binding.viewPager, (tab, position) -> {
            // The game_tab_names array must have at least as many entries as App.GAMES, or this
            // index throws.
            tab.setText(getResources().getStringArray(mobi.ixlarel.lotto.R.array.game_tab_names)[position]);
        }).attach();

        // In these regions the tab strip is hidden. The pager and its pages stay as they are.
        if (App.REGION.equals("hk")) {
            binding.tabLayout.setVisibility(View.GONE);
        }
        if (App.REGION.equals("in")) {
            binding.tabLayout.setVisibility(View.GONE);
        }
        if (App.REGION.equals("zm")) {
            binding.tabLayout.setVisibility(View.GONE);
        }
        if (App.REGION.equals("nl")) {
            binding.tabLayout.setVisibility(View.GONE);
        }

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, so the binding and the pager are dropped here to
        // stop holding the old view tree.
        binding = null;
        viewPager = null;
    }

    /**
     * Creates a fresh Page for each pager position and passes only the position in its arguments.
     */
    public class Adapter extends FragmentStateAdapter {

        public Adapter(@NonNull Fragment fragment) {
            super(fragment);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            Fragment fragment = new Page();
            Bundle args = new Bundle();
            args.putInt("ARG_POSITION", position);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public int getItemCount() {
            // One page per entry of App.GAMES, the same count used for the offscreen limit.
            return App.GAMES.length;
        }
    }
}
