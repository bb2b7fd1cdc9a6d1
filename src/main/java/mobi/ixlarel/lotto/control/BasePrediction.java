/*
 * Runs a bottom sheet that predicts lotto numbers from how often numbers appeared in past draws,
 * using one of three ranking modes picked from a toggle group. A pick goes straight to the
 * prediction if that mode already ran on this sheet or the ad-free subscription is owned.
 * Otherwise RewardedDialog offers an ad first, and a rewarded ad or an interstitial fallback leads
 * on to showPrediction. showPrediction fetches the latest 20 draws through Data, and
 * onDataReceived, which subclasses extend, ranks them with algorithms() and sortByValue().
 * _algorithm and the three done flags are the state shared along that path.
 */
package mobi.ixlarel.lotto.control;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.firestore.DocumentSnapshot;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import mobi.ixlarel.library.core.Billing;
import mobi.ixlarel.library.core.Utils;
import mobi.ixlarel.library.core.ads.AdRewarded;
import mobi.ixlarel.library.core.control.BottomSheet;
import mobi.ixlarel.lotto.R;
import mobi.ixlarel.lotto.object.BallAdapter;
import mobi.ixlarel.lotto.object.Data;
import mobi.ixlarel.lotto.object.Gif;

public class BasePrediction extends BottomSheet
        implements MaterialButtonToggleGroup.OnButtonCheckedListener, Data.Listener, AdRewarded.RewardListener {

    enum Algorithms {RECURSIVE, DYNAMIC, MERGING}

    Context context;
    FragmentActivity _activity;
    Fragment fragment;
    String _game;
    AdRewarded _adRewarded;
    /**
     * Null until the first check after each expand; onButtonChecked uses that to tell whether the
     * grid needs resetting.
     */
    Algorithms _algorithm;

    /**
     * Each flag is set when its mode's data arrives and is never cleared here, so picking that
     * mode again on the same sheet skips the ad.
     */
    boolean _recursiveDone, _dynamicDone, _mergingDone;

    boolean _disableRewardedAd;

    BallGrid _ballGrid;
    /**
     * _initBallAdapter holds the placeholder balls and _ballAdapter the predicted ones; subclasses
     * must create both in expand.
     */
    BallAdapter _initBallAdapter, _ballAdapter;
    Gif _processingGif;
    MaterialButtonToggleGroup _toggleGroupButtons;

    public BasePrediction(Fragment fragment, LayoutInflater inflater, ViewGroup contentFrame, String game) {
        super(fragment, inflater, contentFrame, R.layout.prediction, true);
        this.context = fragment.getContext();
        this._activity = fragment.getActivity();
        this.fragment = fragment;
        _game = game;

        _adRewarded = new AdRewarded(_activity, this);

        _ballGrid = contentView.findViewById(R.id.ballGrid);
        _processingGif = contentView.findViewById(R.id.processGif);
        _toggleGroupButtons = contentView.findViewById(R.id.toggle_group_button);
    }

    /**
     * Resets the choice so the next check counts as the first; the snapshot is left to subclasses.
     */
    public void expand(DocumentSnapshot data) {
        super.expand();
        _algorithm = null;

        _toggleGroupButtons.addOnButtonCheckedListener(this);
    }

    @Override
    public void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        if (isChecked) {
            if (_algorithm != null) //To clear colors if it is not the 1st time
                _ballGrid.setAdapter(_initBallAdapter);

            if (checkedId == R.id.btnAsc)
                _algorithm = Algorithms.RECURSIVE;
            else if (checkedId == R.id.btnDesc)
                _algorithm = Algorithms.DYNAMIC;
            else if (checkedId == R.id.btnMix)
                _algorithm = Algorithms.MERGING;
            else return;

            // Modes already computed, and ad-free subscribers, get the prediction after a
            // one-second spinner delay; everyone else is offered the rewarded ad.
            if ((_algorithm == Algorithms.RECURSIVE && _recursiveDone) || (_algorithm == Algorithms.DYNAMIC && _dynamicDone)
                    || (_algorithm == Algorithms.MERGING && _mergingDone)
                    || Billing.get().isPurchased(context.getString(R.string.key_subscription_adfree))) {
                _processingGif.setVisibility(View.VISIBLE);
                new Handler().postDelayed(this::showPrediction, 1000);
            } //Show ad except if user has subscribed
            else {
                RewardedDialog dialog = new RewardedDialog();
                // The dialog reaches this sheet through a static field, set before show so that
                // onViewCreated finds it; RewardedDialog.onDestroy clears it.
                RewardedDialog.basePrediction = this;
                dialog.show(fragment.getChildFragmentManager(), RewardedDialog.class.getSimpleName());
            }
        }
    }

    public void startRewardedAd() { //Called by dialog button
        _processingGif.setVisibility(View.VISIBLE);
        _adRewarded.load();
    }

    /**
     * Unchecking lets the same mode be picked again; the uncheck callback this causes is ignored
     * by onButtonChecked.
     */
    public void cancelRewardedAd() {
        _processingGif.setVisibility(View.INVISIBLE);
        _toggleGroupButtons.clearChecked();
    }

    @Override
    public void onAdLoaded(boolean available) {
        // Falls back to an interstitial when rewarded ads are turned off or none is available. The
        // prediction then appears after the interstitial is closed, or straight away if it fails
        // to load or to show.
        if (!_disableRewardedAd && available)
            _adRewarded.show();
        else {
            // A new interstitial is loaded each time, and a load failure, a show failure and a
            // dismissal all end in showPrediction.
            InterstitialAd.load(context, context.getString(R.string.key_admob_interstitial_id),
                    new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                            super.onAdLoaded(interstitialAd);
                            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    super.onAdDismissedFullScreenContent();
                                    showPrediction();
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                    super.onAdFailedToShowFullScreenContent(adError);
                                    showPrediction(); //Show prediction if ad fails
                                }
                            });
                            interstitialAd.show(_activity);

                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            Utils.log(this, loadAdError.getMessage());
                            showPrediction(); //Show prediction if ad fails
                        }
                    });
        }
    }

    @Override
    public void onRewarded(int amount) {
    }

    @Override
    public void onRewardDismissed(boolean rewarded) {
        // Only a completed reward reveals the prediction; otherwise the spinner stops and an
        // indefinite snackbar stays until OK is tapped.
        if (rewarded)
            showPrediction();
        else {
            _processingGif.setVisibility(View.INVISIBLE);
            Snackbar.make(contentView, context.getString(R.string.prediction__rewarded_halt),
                    Snackbar.LENGTH_INDEFINITE).setAction("OK", v -> {
            }).show();
        }
    }

    protected void showPrediction() {
        // Waits two more seconds, then asks Data for the latest 20 draws of _game, with this sheet
        // as the listener that gets onDataReceived.
        new Handler().postDelayed(() -> Data.getLatest(_game, 20, this), 2000);
    }

    @Override
    public void onDataReceived(List<DocumentSnapshot> results) {
        _processingGif.setVisibility(View.INVISIBLE);

        // Only the mode active when the data arrives is marked done; subclasses call this first
        // and then build the balls.
        if (_algorithm == Algorithms.RECURSIVE)
            _recursiveDone = true;
        else if (_algorithm == Algorithms.DYNAMIC)
            _dynamicDone = true;
        else if (_algorithm == Algorithms.MERGING)
            _mergingDone = true;
    }

    /**
     * @param data       Data corresponding to each set of lotto draw
     * @param minNum     Smallest number of the range
     * @param maxNum     Largest number of the range
     * @param paddedZero To pad numbers below 10 with a leading zero
     * @return List of predicted numbers
     */
    protected List<String> algorithms(List<List<String>> data, int minNum, int maxNum, boolean paddedZero) {
        // The size of the first draw sets how many numbers are predicted; data must not be empty.
        int numCount = data.get(0).size();

        HashMap<String, Integer> dict = new HashMap<>();

        // For DYNAMIC and MERGING every number in minNum..maxNum starts at 100, so numbers never
        // drawn still compete; padding makes keys such as "07" match draws stored that way.
        if (_algorithm == Algorithms.DYNAMIC || _algorithm == Algorithms.MERGING) {
            for (int i = minNum; i < maxNum + 1; i++) {
                String n = paddedZero && i < 10 ? "0" + i : String.valueOf(i);
                dict.put(n, 100);
            }
        }

        for (List<String> sublist : data) {
            for (String num : sublist) {
                if (_algorithm == Algorithms.DYNAMIC || _algorithm == Algorithms.MERGING) {
                    // Each sighting lowers a score by one; a value not seeded from the range, such
                    // as "7" when padding is on, enters at 100 as its own key.
                    dict.put(num.trim(), dict.containsKey(num.trim()) ? dict.get(num.trim()) - 1 : 100);
                } else if (_algorithm == Algorithms.RECURSIVE) {
                    // RECURSIVE counts only numbers that appear, so a number never drawn cannot be
                    // predicted.
                    dict.put(num.trim(), dict.containsKey(num.trim()) ? dict.get(num.trim()) + 1 : 1);
                }
            }
        }

        // Example with range 1..5 and draws [1,2] and [2,3]: DYNAMIC scores 1:99, 2:98, 3:99,
        // 4:100, 5:100 and ranks 2 first, then 1 or 3 in HashMap order; RECURSIVE counts 1:1, 2:2,
        // 3:1 and ranks 1 and 3 ahead of 2.
        List<String> finalList = new ArrayList<>();
        if (_algorithm == Algorithms.MERGING) { //Get the predictions of both algorithms and merge them
            HashMap<String, Integer> counts = new HashMap<>();
            for (List<String> sublist : data) {
                for (String num : sublist)
                    counts.put(num.trim(), counts.containsKey(num.trim()) ? counts.get(num.trim()) + 1 : 1);
            }

            // Ascending plain counts put the least-drawn numbers first; the dict scores put the
            // most-drawn first.
            List<String> leastDrawn = new ArrayList<>(sortByValue(counts).keySet());
            List<String> mostDrawn = new ArrayList<>(sortByValue(dict).keySet());
            // Takes one from each ranking in turn and skips duplicates. With numCount 2, least
            // [7,3,…] and most [12,7,…] give 7, 12, 3, cut to [7,12]. Both rankings need at least
            // numCount entries.
            for (int i = 0; i < numCount; i++) {
                if (!finalList.contains(leastDrawn.get(i)))
                    finalList.add(leastDrawn.get(i));
                if (!finalList.contains(mostDrawn.get(i)))
                    finalList.add(mostDrawn.get(i));
            }
            finalList = finalList.subList(0, numCount);
        } else {
            // subList returns a view of the sorted keys, so a caller that adds to the result grows
            // that view.
            finalList = new ArrayList<>(sortByValue(dict).keySet()).subList(0, numCount);
        }

        return finalList;
    }

    //Converts each element to its string form
    protected List toStringList(List list) {
        List<String> result = new ArrayList<>();
        for (Object object : list)
            result.add(object.toString());

        return result;
    }

    /**
     * Sorts ascending by value into a LinkedHashMap so iteration follows that order;
     * Collections.sort is stable, so ties keep the input map's iteration order.
     */
    public static HashMap<String, Integer> sortByValue(HashMap<String, Integer> passedMap) {
        List<Map.Entry<String, Integer>> list = new LinkedList<>(passedMap.entrySet());
        Collections.sort(list, new Comparator<Map.Entry<String, Integer>>() {
            @Override
            public int compare(Map.Entry<String, Integer> o1, Map.Entry<String, Integer> o2) {
                return (o1.getValue()).compareTo(o2.getValue());
            }
        });

        HashMap<String, Integer> sortMap = new LinkedHashMap<>();
        for (Map.Entry<String, Integer> entry : list) {
            sortMap.put(entry.getKey(), entry.getValue());
        }

        return sortMap;
    }

    /**
     * Asks whether to watch an ad: OK starts the rewarded ad, while Cancel resets the toggle group
     * and opens the premium screen.
     */
    public static class RewardedDialog extends DialogFragment {

        public static BasePrediction basePrediction;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(R.layout.rewarded_dialog, container);
        }

        @Override
        public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(v, savedInstanceState);
            // A dialog restored after its sheet is gone, as on rotation, has no sheet to act on.
            if (basePrediction == null) {
                dismiss();
                return;
            }

            v.findViewById(R.id.btnOK).setOnClickListener(view -> {
                dismiss();
                basePrediction.startRewardedAd();
            });

            v.findViewById(R.id.btnCancel).setOnClickListener(view -> {
                dismiss();
                basePrediction.cancelRewardedAd();
                // Needs the parent fragment, whose child manager showed the dialog, to sit in a
                // navigation graph that holds nav_premium.
                NavHostFragment.findNavController(getParentFragment()).navigate(R.id.nav_premium);
            });
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            // Releases the sheet, and with it its views and activity.
            basePrediction = null;
        }

    }
}
