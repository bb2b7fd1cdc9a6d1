package mobi.ixlarel.lotto.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.firebase.firestore.DocumentSnapshot;

import java.util.ArrayList;
import java.util.List;

import mobi.ixlarel.lotto.App;
import mobi.ixlarel.lotto.R;
import mobi.ixlarel.lotto.control.Prediction;
import mobi.ixlarel.lotto.object.Data;

/**
 * One page of the pager: the game at ARG_POSITION in App.GAMES. It fetches the game's newest draw
 * and hands it to onDataReceived; its prediction button opens the prediction sheet, its history
 * button the list of earlier draws.
 */
public class BasePage extends Fragment implements Data.Listener {

    String game;
    int position;
    /**
     * The newest draw, which the prediction sheet is expanded with.
     */
    DocumentSnapshot _latest;
    Prediction _prediction;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        position = getArguments().getInt("ARG_POSITION");
        game = App.GAMES[position];
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.page, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // One sheet per page, made on first use and expanded again on each click.
        view.findViewById(R.id.btnPrediction).setOnClickListener(v -> {
            if (_prediction == null)
                _prediction = new Prediction(this, getLayoutInflater(), view.findViewById(R.id.pageRoot), game);
            _prediction.expand(_latest);
        });
        // About a month of daily draws.
        view.findViewById(R.id.btnHistory).setOnClickListener(v -> Data.getLatest(game, 30, this::showDates));
        Data.getLatest(game, 1, this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The sheet lives in the view, so a new view gets a new sheet.
        _prediction = null;
    }

    @Override
    public void onDataReceived(List<DocumentSnapshot> data) {
        _latest = data.get(0);
    }

    /**
     * Lists the draws' dates, newest first; picking one loads that draw.
     */
    void showDates(List<DocumentSnapshot> draws) {
        ListView dateList = (ListView) getLayoutInflater().inflate(R.layout.past_dates, null);
        List<String> dates = new ArrayList<>();
        for (DocumentSnapshot draw : draws)
            dates.add(draw.getId());
        dateList.setAdapter(new ArrayAdapter<>(getContext(), R.layout.date_list_item, dates));
        AlertDialog dialog = new AlertDialog.Builder(getContext()).setView(dateList).show();
        dateList.setOnItemClickListener((parent, item, index, id) -> {
            dialog.dismiss();
            load(draws.get(index));
        });
    }

    /**
     * Shows an earlier draw.
     */
    public void load(DocumentSnapshot doc) {
    }
}
