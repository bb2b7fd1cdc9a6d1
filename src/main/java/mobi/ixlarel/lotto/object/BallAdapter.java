package mobi.ixlarel.lotto.object;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import mobi.ixlarel.lotto.R;
import mobi.ixlarel.lotto.control.BallGrid;

/**
 * One ball per number; a null number is an empty cell. Style 0 shows plain balls, style 1 makes
 * the last ball the bonus ball, and style 3 makes the first half red, as 2by2 draws two red and
 * two white balls.
 */
public class BallAdapter extends BaseAdapter {

    Context _context;
    List<String> _numbers;
    int _style;
    boolean _animate;
    BallGrid.AnimTypes _animType;

    public BallAdapter(Context context, List<String> numbers, int style, boolean animate, BallGrid.AnimTypes animType) {
        _context = context;
        _numbers = numbers;
        _style = style;
        _animate = animate;
        _animType = animType;
    }

    public void setData(List<String> numbers) {
        _numbers = numbers;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return _numbers.size();
    }

    @Override
    public Object getItem(int position) {
        return _numbers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(_context).inflate(R.layout.ball, parent, false);
            // New views only, so a ball flips once when the grid gets this adapter.
            if (_animate) {
                Animator flip = AnimatorInflater.loadAnimator(_context, R.animator.ball_flip);
                flip.setTarget(view);
                if (_animType == BallGrid.AnimTypes.FlipSequences)
                    flip.setStartDelay(position * 150L);
                flip.start();
            }
        }
        String number = _numbers.get(position);
        int ball = R.drawable.ball;
        if (number == null)
            ball = R.drawable.ball_null;
        else if ((_style == 1 && position == getCount() - 1) || (_style == 3 && position < getCount() / 2))
            ball = R.drawable.ball_red;
        ((ImageView) view.findViewById(R.id.imgBall)).setImageResource(ball);
        TextView lblNumber = view.findViewById(R.id.lblNumber);
        lblNumber.setText(number);
        lblNumber.setTextColor(ball == R.drawable.ball_red ? Color.WHITE : Color.BLACK);
        return view;
    }
}
