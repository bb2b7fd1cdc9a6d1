package mobi.ixlarel.lotto.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.firebase.firestore.DocumentSnapshot;

import java.util.List;

import mobi.ixlarel.lotto.App;
import mobi.ixlarel.lotto.R;
import mobi.ixlarel.lotto.control.Prediction;
import mobi.ixlarel.lotto.object.Data;

/**
 * One page of the pager: the game at ARG_POSITION in App.GAMES. It fetches the game's newest draw
 * and hands it to onDataReceived; its prediction button opens the prediction sheet.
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
        Data.getLatest(game, 1, this);
    }

    @Override
    public void onDataReceived(List<DocumentSnapshot> data) {
        _latest = data.get(0);
    }

    /**
     * Shows an earlier draw.
     */
    public void load(DocumentSnapshot doc) {
    }
}
