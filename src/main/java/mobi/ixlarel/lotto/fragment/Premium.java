/*
 * Builds its view from PremiumBinding and wires its two buttons: subscribe passes the host
 * activity and the subscription key string to Billing, and dismiss pops the navigation back stack.
 * The binding exists only between onCreateView and onDestroyView.
 */
package mobi.ixlarel.lotto.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.navigation.fragment.NavHostFragment;

import mobi.ixlarel.library.core.Billing;
import mobi.ixlarel.library.core.fragment.BaseFragment;
import mobi.ixlarel.lotto.R;
import mobi.ixlarel.lotto.databinding.PremiumBinding;

/**
 * Offers the ad-free subscription through Billing; dismiss goes back.
 */
public class Premium extends BaseFragment {

    PremiumBinding binding;

    @Override
    public LayoutTypes layoutType() {
        return LayoutTypes.NORMAL;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = PremiumBinding.inflate(inflater, container, false);
        binding.btnSubscribe.setOnClickListener(v ->
                Billing.get().subscribe(getActivity(), getString(R.string.key_subscription_adfree)));
        binding.btnDismiss.setOnClickListener(v -> NavHostFragment.findNavController(this).popBackStack());
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped with the view, so a fragment kept on the back stack holds no views that are no
        // longer shown.
        binding = null;
    }
}
