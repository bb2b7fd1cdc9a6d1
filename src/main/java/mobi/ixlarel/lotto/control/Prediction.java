/*
 * Fits the prediction sheet to each game, chosen by the _game string. expand lays out "?"
 * placeholder balls, with null entries padding the ends of some rows. onDataReceived pulls each
 * game's numbers out of its Firestore documents, ranks them with algorithms() and puts the
 * predicted list into the grid. win4 and numbers, whose digits may repeat, are predicted position
 * by position through getAllowDuplicateAlgorithm instead.
 */
package mobi.ixlarel.lotto.control;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.firebase.firestore.DocumentSnapshot;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import mobi.ixlarel.lotto.object.BallAdapter;

public class Prediction extends BasePrediction {

    public Prediction(Fragment fragment, LayoutInflater inflater, ViewGroup contentFrame, String game) {
        super(fragment, inflater, contentFrame, game);
    }

    @Override
    public void expand(DocumentSnapshot data) {
        super.expand(data);

        List<String> strList = new ArrayList<>();
        int numColumn = 6;
        int gridType = 0;

        // numbers gives [null,?,?,?,null] over five columns, and win4 gives a null, four "?" and a
        // null over six.
        if (_game.equals("2by2")) {
            for (int i = 0; i < 6; i++)
                strList.add("?");
            // 2by2 overwrites rather than inserts, leaving four "?" between two nulls in six
            // columns.
            strList.set(0, null);
            strList.set(5, null);
            gridType = 3;
        } else if (_game.equals("numbers")) {
            for (int i = 0; i < 3; i++)
                strList.add("?");
            strList.add(0, null);
            strList.add(null);
            numColumn = 5;
        } else if (_game.equals("win4")) {
            for (int i = 0; i < 4; i++)
                strList.add("?");
            strList.add(0, null);
            strList.add(null);
        } else if (_game.equals("take5")) {
            for (int i = 0; i < 5; i++)
                strList.add("?");
            numColumn = 5;
        } else if (_game.equals("pick10")) {
            for (int i = 0; i < 20; i++)
                strList.add("?");
            numColumn = 7;
        } else if (_game.equals("lotto")) {
            for (int i = 0; i < 6; i++)
                strList.add("?");
        } else {
            for (int i = 0; i < 6; i++)
                strList.add("?");
            gridType = 1;
        }

        // Both adapters start from the same placeholder list and differ only in animation type;
        // the second gets the prediction through setData.
        _initBallAdapter = new BallAdapter(context, strList, gridType, true, BallGrid.AnimTypes.FlipOnce);
        _ballAdapter = new BallAdapter(context, strList, gridType, true, BallGrid.AnimTypes.FlipSequences);
        _ballGrid.setNumColumns(numColumn);
        _ballGrid.setAdapter(_initBallAdapter);
    }

    @Override
    public void onDataReceived(List<DocumentSnapshot> results) {
        super.onDataReceived(results);

        List<String> finalList = null;
        List<List<String>> resultData = new ArrayList<>();

        // The first two and the last two numbers of each 2by2 draw are predicted as separate pairs
        // from 1..26, and nulls at both ends fit the six-slot row.
        if (_game.equals("2by2")) {
            for (DocumentSnapshot result : results)
                resultData.add(((List<String>) result.get("numbers")).subList(0, 2));
            finalList = algorithms(resultData, 1, 26, true);
            resultData.clear();
            for (DocumentSnapshot result : results)
                resultData.add(((List<String>) result.get("numbers")).subList(2, 4));
            finalList.addAll(algorithms(resultData, 1, 26, true));
            finalList.add(0, null);
            finalList.add(null);
        } else if (_game.equals("lotto") || _game.equals("pick10")) {
            // Reads the primary numbers of the first result entry, then re-sorts the prediction by
            // numeric value by mapping each key to its integer.
            int maxNum = _game.equals("pick10") ? 80 : 59;
            for (DocumentSnapshot result : results) {
                HashMap<String, Object> items = ((List<HashMap<String, Object>>) result.get("results")).get(0);
                resultData.add((List<String>) items.get("primary"));
            }
            List<String> predicted = algorithms(resultData, 1, maxNum, false);
            HashMap<String, Integer> map = new HashMap<>();
            for (String key : predicted)
                map.put(key, Integer.valueOf(key));
            finalList = new ArrayList<>(sortByValue(map).keySet());
        } else if (_game.equals("take5")) {
            for (DocumentSnapshot result : results) {
                // A take5 document holds several draws under "items", and each entry counts as a
                // draw of its own.
                HashMap<String, Object> dict = (HashMap<String, Object>) result.get("items");
                for (String key : dict.keySet()) {
                    List<HashMap<String, Object>> items =
                            (List<HashMap<String, Object>>) ((HashMap<String, Object>) dict.get(key)).get("results");
                    resultData.add((List<String>) items.get(0).get("primary"));
                }
            }
            List<String> predicted = algorithms(resultData, 1, 39, false);
            HashMap<String, Integer> map = new HashMap<>();
            for (String key : predicted)
                map.put(key, Integer.valueOf(key));
            finalList = new ArrayList<>(sortByValue(map).keySet());
        } else if (_game.equals("win4") || _game.equals("numbers")) {
            int digit = _game.equals("win4") ? 4 : 3;
            List<String> predicted = new ArrayList<>();
            // Interleaves the two position-wise lists and keeps the first digit entries: with
            // digit 3, [1,2,3] and [7,8,9] give 1,7,2,8,3,9, then [1,7,2].
            if (_algorithm == Algorithms.MERGING) {
                List<String> ascList = getAllowDuplicateAlgorithm(results, digit, Algorithms.RECURSIVE);
                List<String> descList = getAllowDuplicateAlgorithm(results, digit, Algorithms.DYNAMIC);
                for (int i = 0; i < digit; i++) {
                    predicted.add(ascList.get(i));
                    predicted.add(descList.get(i));
                }
                predicted = predicted.subList(0, digit);
            } else
                predicted = getAllowDuplicateAlgorithm(results, digit, _algorithm);
            // Nulls at both ends match the placeholder row built in expand.
            predicted.add(0, null);
            predicted.add(null);
            finalList = predicted;
        } else {
            // Main and bonus ranges are powerball 69 and 26, lotto-america 52 and 10, cash4life 60
            // and 4, and any other game 70 and 25.
            int maxMainNumber = 70;
            int maxBonusNumber = 26; //Powerball
            if (_game.equals("powerball"))
                maxMainNumber = 69;
            else if (_game.equals("lotto-america")) {
                maxMainNumber = 52;
                maxBonusNumber = 10;
            } else if (_game.equals("cash4life")) {
                maxMainNumber = 60;
                maxBonusNumber = 4;
            } else
                maxBonusNumber = 25;
            for (DocumentSnapshot result : results) {
                List<String> mainNumbers = ((List<String>) result.get("numbers")).subList(0, 5);
                if (_game.equals("megamillions"))
                    mainNumbers = toStringList(mainNumbers);
                resultData.add(mainNumbers); //0 to 4
            }
            List<String> predictedMain = algorithms(resultData, 1, maxMainNumber, _game.equals("powerball") || _game.equals("lotto-america"));
            resultData.clear();
            for (DocumentSnapshot result : results) {
                // The sixth number is the bonus ball, and each draw becomes a one-element list, so
                // algorithms predicts one bonus number.
                String bonusBall = ((List) result.get("numbers")).get(5).toString();
                if (_game.equals("cash4life"))
                    bonusBall = bonusBall.substring(3);
                resultData.add(new ArrayList<>(Arrays.asList(bonusBall)));
            }
            List<String> predictedBonus = algorithms(resultData, 1, maxBonusNumber, _game.equals("powerball") || _game.equals("lotto-america"));
            predictedMain.addAll(predictedBonus);
            finalList = predictedMain;
        }

        _ballAdapter.setData(finalList);
        _ballGrid.setAdapter(_ballAdapter);
    }

    /**
     * For numbers and win4, where duplicated digits are allowed
     */
    private List<String> getAllowDuplicateAlgorithm(List<DocumentSnapshot> results, int digit, Algorithms algorithm) {
        List<String> predicted = new ArrayList<>();
        // Each position is ranked on its own, so one digit may win several positions. If position
        // 0 reads 3, 3, 5, RECURSIVE counts 3:2, 5:1 and picks 5, while DYNAMIC scores 3:99, 5:100
        // and picks 3.
        for (int i = 0; i < digit; i++) {
            HashMap<String, Integer> map = new HashMap<>(); //For each column
            for (DocumentSnapshot result : results) {
                HashMap<String, HashMap<String, Object>> dict = (HashMap<String, HashMap<String, Object>>) result.get("items");
                for (String key : dict.keySet()) {
                    List<HashMap<String, Object>> items = (List<HashMap<String, Object>>) dict.get(key).get("results");
                    String winningDigit = ((List<?>) items.get(0).get("primary")).get(i).toString();
                    //Track the asc value of the number
                    if (algorithm == Algorithms.RECURSIVE)
                        map.put(winningDigit, map.containsKey(winningDigit) ? map.get(winningDigit) + 1 : 1);
                    else if (algorithm == Algorithms.DYNAMIC)
                        map.put(winningDigit, map.containsKey(winningDigit) ? map.get(winningDigit) - 1 : 100);
                }
            }
            // Digits never drawn at this position are not in the map, so they cannot be chosen.
            predicted.add(new ArrayList<>(sortByValue(map).keySet()).get(0));
        }
        return predicted;
    }
}
