package mobi.ixlarel.lotto.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.Date;
import java.util.Map;

import mobi.ixlarel.library.core.DateTime;
import mobi.ixlarel.lotto.App;
import mobi.ixlarel.lotto.R;

/**
 * Shows one draw of the game at ARG_POSITION in App.GAMES: the header with its date and weekday
 * here, the rest in the subclass's layout and load.
 */
public abstract class BaseResult extends Fragment {

    String _game;
    TextView _lblDate, _lblWeekDay;

    public abstract int layoutId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _game = App.GAMES[getArguments().getInt("ARG_POSITION")];
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(layoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        _lblDate = view.findViewById(R.id.lblDate);
        _lblWeekDay = view.findViewById(R.id.lblWeekDay);
    }

    /**
     * @param date the draw's document id, yyyy-MM-dd
     * @param data the draw's document
     */
    public void load(String date, Map data) {
        Date day = DateTime.toDate(date, "yyyy-MM-dd");
        _lblDate.setText(DateTime.toString(day, "MMM d, yyyy"));
        _lblWeekDay.setText(DateTime.toString(day, "EEEE"));
    }
}
