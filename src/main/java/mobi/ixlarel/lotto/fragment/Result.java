/*
 * Shows a single draw for one game: a ball grid, a multiplier label, extra jackpot details for
 * "megamillions", and a winners table. onViewCreated binds the views and then calls load with the
 * fragment's ARG_DATE and ARG_DATA arguments. load can run again later, and it branches on the
 * _game string at each step because each game stores its numbers and winners in different fields.
 * It clears and rebuilds the winners table on every call.
 */
package mobi.ixlarel.lotto.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.android.ads.nativetemplates.TemplateView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import mobi.ixlarel.library.core.DateTime;
import mobi.ixlarel.library.core.ads.AdNative;
import mobi.ixlarel.lotto.R;
import mobi.ixlarel.lotto.control.BallGrid;
import mobi.ixlarel.lotto.object.BallAdapter;

public class Result extends BaseResult {

    /**
     * These views are bound in onViewCreated and read by load, so load must not run before the
     * view exists.
     */
    BallGrid _ballGrid;
    TextView _lblMultiplier, _lblMegamillionsFooter;
    LinearLayout _megamillionsInfo;
    TableLayout _tblWinners;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // "megamillions" uses the AdNative constructor without an explicit ad id. For other games
        // the id is a string resource looked up by name, with hyphens turned into underscores
        // because resource names cannot hold them. For example, "lotto-america" becomes
        // "key_admob_native_box_id_lotto_america". The logo below is looked up the same way.
        if (_game.equals("megamillions")) {
            new AdNative(getContext(), (TemplateView) view.findViewById(R.id.adTemplateView), getString(R.string.key_subscription_adfree));
        } else {
            String admobId = getString(getResources().getIdentifier(
                    "key_admob_native_box_id_" + _game.replace("-", "_"), "string", getContext().getPackageName()));
            new AdNative(getContext(), (TemplateView) view.findViewById(R.id.adTemplateView), admobId, getString(R.string.key_subscription_adfree));
        }

        // "2by2" keeps the layout's own date colours.
        if (!_game.equals("2by2")) {
            _lblDate.setTextColor(Color.DKGRAY);
            _lblWeekDay.setTextColor(Color.DKGRAY);
        }

        ((ImageView) view.findViewById(R.id.imgLogo)).setImageResource(getResources().getIdentifier("logo_" + _game.replace("-", "_"), "drawable", getContext().getPackageName()));
        _ballGrid = view.findViewById(R.id.ballGrid);
        _lblMultiplier = view.findViewById(R.id.lblMultiplier);
        _megamillionsInfo = view.findViewById(R.id.megamillionsInfo);
        _tblWinners = view.findViewById(R.id.tblWinners);
        _lblMegamillionsFooter = view.findViewById(R.id.lblMegamillionsFooter);
        load(getArguments().getString("ARG_DATE"), (Map<String, Object>) getArguments().getSerializable("ARG_DATA"));
    }

    @Override
    public void load(String date, Map data) {
        super.load(date, data);

        // Numbers
        List<String> numbers;
        int spanCount;
        int ballStyle;

        // The copy is padded with a null at each end, and the columns count the pads. For example,
        // four numbers give six entries in six columns.
        if (_game.equals("2by2")) {
            // Ball
            numbers = new ArrayList<>((List<String>) data.get("numbers"));
            numbers.add(0, null);
            numbers.add(null);
            spanCount = numbers.size();
            _ballGrid.setNumColumns(spanCount);
            ballStyle = 3;
        } else if (_game.equals("cash4life")) {
// Ball
            numbers = new ArrayList<>((List<String>) data.get("numbers"));
            // The last element is dropped, and the new last element keeps only the part after its
            // "-". For example, [a, b, "p-q", z] becomes [a, b, "q"]. An element without "-" makes
            // the [1] index throw.
            numbers.remove(numbers.size() - 1);
            numbers.set(numbers.size() - 1, numbers.get(numbers.size() - 1).split("-")[1]);
            spanCount = numbers.size();
            _ballGrid.setNumColumns(spanCount);
            ballStyle = 1;
        } else if (_game.equals("megamillions")) {
// Ball
            numbers = new ArrayList<>();
            // The numbers are stored as Long and turned into strings for the adapter.
            for (long number : (List<Long>) data.get("numbers")) {
                numbers.add(String.valueOf(number));
            }
            spanCount = numbers.size();
            _ballGrid.setNumColumns(spanCount);
            ballStyle = 1;
        } else if (_game.equals("lotto")) {
// Ball
            HashMap<String, List> result = ((List<HashMap>) data.get("results")).get(0);
            numbers = new ArrayList<>(result.get("primary"));
            // Secondary numbers are appended to a copy of the primary list, so the columns cover
            // both sets and a second load of the same data shows them once.
            numbers.addAll(result.get("secondary"));
            spanCount = numbers.size();
            _ballGrid.setNumColumns(spanCount);
            ballStyle = 1;
        } else if (_game.equals("pick10")) {
            HashMap<String, List> result = ((List<HashMap>) data.get("results")).get(0);
            // Unlike the other branches, this passes the stored list itself, not a copy. The seven
            // fixed columns wrap longer draws; for example, 20 numbers fill rows of 7, 7 and 6.
            numbers = result.get("primary");
            spanCount = 7;
            _ballGrid.setNumColumns(spanCount);
            ballStyle = 0;
        } else {
// Ball
            numbers = new ArrayList<>((List<String>) data.get("numbers"));
            spanCount = numbers.size();
            _ballGrid.setNumColumns(spanCount);
            ballStyle = 1;
        }
        _ballGrid.setAdapter(new BallAdapter(getContext(), numbers, ballStyle, false, BallGrid.AnimTypes.FlipSequences));

        // Read for every game but shown only for "powerball" and "lotto-america"; "megamillions"
        // reads its multiplier from the Drawing map instead.
        String multiplier = (String) data.get("field_multiplier");
        if (_game.equals("powerball")) {
            _lblMultiplier.setText(String.format("Power Play %sX", multiplier));
        } else if (_game.equals("lotto-america")) {
            _lblMultiplier.setText(String.format("All Star Bonus %sX", multiplier));
        } else if (_game.equals("megamillions")) {
            HashMap<String, Object> drawing = (HashMap<String, Object>) data.get("Drawing");
            // toString accepts whatever number type the Megaplier is stored as.
            String strMegaplier = drawing.get("Megaplier").toString();
            _lblMultiplier.setText(String.format("MEGAPLIER %sX", strMegaplier));
        } else {
            _lblMultiplier.setVisibility(View.GONE);
        }

        if (_game.equals("megamillions")) {
            _megamillionsInfo.setVisibility(View.VISIBLE);
            TextView lblNextDraw = _megamillionsInfo.findViewById(R.id.lblNextDraw);
            HashMap<String, Double> jackpot = (HashMap<String, Double>) data.get("Jackpot");
            // A missing date stays null instead of becoming the text "null".
            String strNextDrawingDate = Objects.toString(data.get("NextDrawingDate"), null);
            lblNextDraw.setVisibility(View.GONE);
            String strNextPrizePool = "";
            String strNextCashValue = "";
            // When the next drawing date has passed, the next-draw label stays hidden and the
            // "Next" suffixes stay empty. When the date is missing or still ahead, the suffixes
            // are filled, and the label is shown only when a date exists.
            if (strNextDrawingDate != null && DateTime.toDate(strNextDrawingDate, "yyyy-MM-dd'T'HH:mm:ss").getTime() < new Date().getTime()) {
                lblNextDraw.setVisibility(View.GONE);
            } else {
                if (strNextDrawingDate != null) {
                    lblNextDraw.setText("Next Drawing: " + DateTime.toString(DateTime.toDate(strNextDrawingDate, "yyyy-MM-dd'T'HH:mm:ss"), "EEEE, MM/dd") + " @ 11 p.m. ET");
                    lblNextDraw.setVisibility(View.VISIBLE);
                }
                // Dollar amounts are divided by a million for display; for example, 540000000.0
                // gives " (Next: $540 Million)", and a cash value of 245300000.0 gives "$245.3
                // Million".
                strNextPrizePool = String.format(" (Next: $%.0f Million)", jackpot.get("NextPrizePool") / 1000000L);
                strNextCashValue = String.format(" (Next: $%.1f Million)", jackpot.get("NextCashValue") / 1000000L);
            }
            ((TextView) _megamillionsInfo.findViewById(R.id.lblJackpot)).setText(String.format("Jackpot: $%.0f Million%s", jackpot.get("CurrentPrizePool") / 1000000L, strNextPrizePool));
            ((TextView) _megamillionsInfo.findViewById(R.id.lblCash)).setText(String.format("Cash Option: $%.1f Million%s", jackpot.get("CurrentCashValue") / 1000000L, strNextCashValue));

            // An empty RawText is shown as "-".
            String strBigWinners = ((HashMap<String, Object>) data.get("MatchWinners")).get("RawText").toString();
            ((TextView) _megamillionsInfo.findViewById(R.id.lblBigWinners)).setText(strBigWinners.equals("") ? "-" : strBigWinners);
            _lblMegamillionsFooter.setText(((HashMap<String, Object>) data.get("PrizeMatrix")).get("FooterText").toString());
        }

        // Winners
        _tblWinners.removeAllViews();
        // The table is cleared just before this, so a reload never stacks rows. The header is
        // inflated without a parent and added only when there are winners to show.
        TableRow header = (TableRow) getLayoutInflater().inflate(R.layout.table_header, null);
        if (_game.equals("megamillions")) {
            ArrayList<HashMap<String, Object>> winners = (ArrayList<HashMap<String, Object>>) data.get("PrizeTiers");
            // An empty PrizeTiers list leaves the table with no header and no rows.
            if (winners.size() > 0) {
                ((TextView) header.findViewById(R.id.lblPrize)).setText("Total Winners");
                ((TextView) header.findViewById(R.id.lblWinners)).setText("Megaplier Winners");
                _tblWinners.addView(header);
                // baseWinners holds base winner counts by tier and megaplierWinners holds
                // Megaplier counts. The null at megaplierWinners[0] makes tier 1 land at index 1.
                // Since add(tier, …) inserts by index, base tiers must arrive as 0, 1, 2… and
                // Megaplier tiers as 1, 2, 3…, or an IndexOutOfBoundsException is thrown.
                ArrayList<Long> baseWinners = new ArrayList<>(9);
                ArrayList<Long> megaplierWinners = new ArrayList<>(9);
                megaplierWinners.add(null);
                for (HashMap<String, Object> winner : winners) {
                    int tier = ((Long) winner.get("Tier")).intValue();
                    if ((boolean) winner.get("IsMegaplier")) {
                        megaplierWinners.add(tier, (Long) winner.get("Winners"));
                    } else {
                        baseWinners.add(tier, (Long) winner.get("Winners"));
                    }
                }

                // The labels are indexed by tier number, 0 to 8, matching the indexes of both
                // winner lists.
                String[] tierLabels = {
                        "Match 5 + B",
                        "Match 5",
                        "Match 4 + B",
                        "Match 4",
                        "Match 3 + B",
                        "Match 3",
                        "Match 2 + B",
                        "Match 1 + B",
                        "Match 0 + B"};

                ArrayList<String[]> result = new ArrayList<>();
                // Tier 0 has no Megaplier count, so its row shows the base count and a blank third
                // column.
                result.add(new String[]{
                        tierLabels[0],
                        String.format("%d", baseWinners.get(0)),
                        ""});
                for (int i = 1; i < 9; i++) {
                    // Both lists must hold tiers 1 to 8. For example, 10 base winners and 3
                    // Megaplier winners show "13" total and "3" Megaplier. megaplierWinners[0] is
                    // never read because the loop starts at 1.
                    long totalWinners = baseWinners.get(i) + megaplierWinners.get(i);
                    result.add(new String[]{
                            tierLabels[i],
                            String.format("%d", totalWinners),
                            String.format("%d", megaplierWinners.get(i))});
                }

                for (String[] item : result) {
                    TableRow row = (TableRow) getLayoutInflater().inflate(R.layout.table_row, null);
                    ((TextView) row.findViewById(R.id.lblMatch)).setText(item[0]);
                    ((TextView) row.findViewById(R.id.lblPrize)).setText(item[1]);
                    ((TextView) row.findViewById(R.id.lblWinners)).setText(item[2]);
                    _tblWinners.addView(row);
                }
            }
        } else if (_game.equals("cash4life")) {
            // Without prizeTiers, no header or rows are added. Each row shows the values' toString
            // text as stored.
            ArrayList<HashMap<String, Object>> winners = (ArrayList<HashMap<String, Object>>) data.get("prizeTiers");
            if (winners != null) {
                _tblWinners.addView(header);
                for (HashMap<String, Object> winner : winners) {
                    TableRow row = (TableRow) getLayoutInflater().inflate(R.layout.table_row, null);
                    ((TextView) row.findViewById(R.id.lblMatch)).setText(winner.get("name").toString());
                    ((TextView) row.findViewById(R.id.lblPrize)).setText(winner.get("shareAmount").toString());
                    ((TextView) row.findViewById(R.id.lblWinners)).setText(winner.get("shareCount").toString());
                    _tblWinners.addView(row);
                }
            }
        } else if (!_game.equals("lotto") && !_game.equals("pick10") && !_game.equals("2by2")) {
            // The remaining games read winners.ALL.GetWinnersResult. A null result leaves the
            // table empty.
            HashMap<String, Object> result = (HashMap<String, Object>) data.get("winners");
            HashMap<String, Object> winnersResult = (HashMap<String, Object>) ((HashMap<String, Object>) result.get("ALL")).get("GetWinnersResult");
            if (winnersResult != null) {
                // The header is added before its texts change; the changes still show because the
                // same TableRow object is updated.
                _tblWinners.addView(header);

                if (_game.equals("powerball")) {
                    ((TextView) header.findViewById(R.id.lblPrize)).setText("Powerball");
                    ((TextView) header.findViewById(R.id.lblWinners)).setText("Power Play");
                } else if (_game.equals("lotto-america")) {
                    ((TextView) header.findViewById(R.id.lblPrize)).setText("Lotto America");
                    ((TextView) header.findViewById(R.id.lblWinners)).setText("All Star Bonus");
                }

                ArrayList<HashMap<String, Object>> winners = (ArrayList<HashMap<String, Object>>) winnersResult.get("Winners");
                // Winners needs at least 17 entries. The first nine give the match key and the
                // prize value, and the next eight give the third-column values.
                List<HashMap<String, Object>> winners1 = winners.subList(0, 9);
                List<HashMap<String, Object>> winners2 = winners.subList(9, 17);

                // The first row has no partner in winners2, so it shows "N/A". Rows 1 to 8 then
                // pair winners1[i+1] with winners2[i], which makes nine rows in all.
                TableRow row = (TableRow) getLayoutInflater().inflate(R.layout.table_row, null);
                ((TextView) row.findViewById(R.id.lblMatch)).setText(winners1.get(0).get("Key").toString());
                ((TextView) row.findViewById(R.id.lblPrize)).setText(winners1.get(0).get("Value").toString());
                ((TextView) row.findViewById(R.id.lblWinners)).setText("N/A");
                _tblWinners.addView(row);
                for (int i = 0; i < winners1.size() - 1; i++) {
                    row = (TableRow) getLayoutInflater().inflate(R.layout.table_row, null);
                    ((TextView) row.findViewById(R.id.lblMatch)).setText(winners1.get(i + 1).get("Key").toString());
                    ((TextView) row.findViewById(R.id.lblPrize)).setText(winners1.get(i + 1).get("Value").toString());
                    ((TextView) row.findViewById(R.id.lblWinners)).setText(winners2.get(i).get("Value").toString());
                    _tblWinners.addView(row);
                }
            }
        }
    }

    @Override
    public int layoutId() {
        return R.layout.result;
    }
}
