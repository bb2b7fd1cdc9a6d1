/*
 * Shows one draw whose data holds several timed entries, as a list with one row per entry.
 * onViewCreated sets up the ad, the logo, the label colours and the list, then calls load with the
 * date and data from the fragment arguments. load can be called again later with newer data, and
 * each call swaps in a new ResultAdapter. Each row takes its title from an entry key and shows the
 * first result's primary numbers in a BallGrid. The games "numbers" and "win4" pad those numbers
 * and use a fixed column count.
 */
package mobi.ixlarel.lotto.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.ads.nativetemplates.TemplateView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mobi.ixlarel.library.core.ads.AdNative;
import mobi.ixlarel.lotto.R;
import mobi.ixlarel.lotto.control.BallGrid;
import mobi.ixlarel.lotto.object.BallAdapter;

public class ItemResult extends BaseResult {

    /**
     * Bound in onViewCreated before the first load call, so load must never run before the view
     * exists.
     */
    RecyclerView _resultList;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The native ad id is a string resource looked up by name, "key_admob_native_box_id_" plus
        // the game; a game without that resource gets id 0 and getString throws.
        new AdNative(getContext(), (TemplateView) view.findViewById(R.id.adTemplateView),
                getString(getResources().getIdentifier("key_admob_native_box_id_" + _game, "string", getContext().getPackageName())), getString(R.string.key_subscription_adfree));
        ((ImageView) view.findViewById(R.id.imgLogo)).setImageResource(getResources().getIdentifier("logo_" + _game, "drawable", getContext().getPackageName()));
        _lblDate.setTextColor(Color.DKGRAY);
        _lblWeekDay.setTextColor(Color.DKGRAY);

        _resultList = view.findViewById(R.id.resultList);
        // Turned off so the list does not take nested-scroll gestures for itself.
        _resultList.setNestedScrollingEnabled(false);
        _resultList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Page.onDataReceived puts these arguments in before the fragment is added.
        load(getArguments().getString("ARG_DATE"), (Map<String, Object>) getArguments().getSerializable("ARG_DATA"));
    }

    @Override
    public void load(String date, Map data) {
        super.load(date, data);
        // Each key of "items" becomes its own one-entry map, so a row keeps its title and data
        // together; for example, items {"Midday": {...}, "Evening": {...}} gives two rows, in
        // HashMap key order rather than any sorted order.
        List<HashMap> adapterItems = new ArrayList<>();
        for (String key : ((HashMap<String, HashMap>) data.get("items")).keySet()) {
            HashMap<String, HashMap> item = new HashMap<>();
            item.put(key, ((HashMap<String, HashMap>) data.get("items")).get(key));
            adapterItems.add(item);
        }
        // A fresh adapter on every load replaces all earlier rows in one step.
        _resultList.setAdapter(new ResultAdapter(getContext(), adapterItems));
    }

    class ResultAdapter extends RecyclerView.Adapter<ResultAdapter.ViewHolder> {
        Context _context;
        /**
         * One-entry maps from load, from entry title to entry data.
         */
        List<HashMap> _items;

        public ResultAdapter(Context context, List items) {
            _context = context;
            _items = items;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView lblTime;
            public BallGrid ballGrid;

            public ViewHolder(View view) {
                super(view);
                lblTime = view.findViewById(R.id.lblTime);
                ballGrid = view.findViewById(R.id.ballGrid);
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_result_item, parent, false));
        }

        @Override
        public int getItemCount() {
            return _items.size();
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Each item holds a single key, so this loop sets the title and grid once per row.
            HashMap<String, HashMap> item = _items.get(position);
            for (String title : item.keySet()) {
                HashMap<String, List<HashMap<String, List>>> data = item.get(title);
                holder.lblTime.setText(title);

                // Only the "primary" list of the first result is shown; a missing "results" or an
                // empty list fails here. A copy, so the padding below never grows the draw's data.
                List<String> list = new ArrayList<>(data.get("results").get(0).get("primary"));
                int spanCount = list.size();
                // The column count is fixed here whatever the list size; for example, three
                // primary numbers plus the two null pads give five entries, which fill the five
                // "numbers" columns.
                if (_game.equals("numbers") || _game.equals("win4")) {
                    list.add(0, null);
                    list.add(null);
                    spanCount = _game.equals("numbers") ? 5 : 6;
                }
                holder.ballGrid.setNumColumns(spanCount);
                holder.ballGrid.setAdapter(new BallAdapter(getContext(), list, 0, false, BallGrid.AnimTypes.FlipSequences));
            }
        }
    }

    @Override
    public int layoutId() {
        return R.layout.item_result;
    }
}
