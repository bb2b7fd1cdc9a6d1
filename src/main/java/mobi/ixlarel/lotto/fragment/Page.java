/*
 * Picks the result fragment for this page's game: ItemResult for "take5", "win4" and "numbers",
 * and Result for all others. onDataReceived builds the first child from the first document. A
 * later load finds that child by tag and passes it the newer document.
 */
package mobi.ixlarel.lotto.fragment;

import android.os.Bundle;

import com.google.firebase.firestore.DocumentSnapshot;

import java.io.Serializable;
import java.util.List;

import mobi.ixlarel.lotto.R;

public class Page extends BasePage {

    @Override
    public void onDataReceived(List<DocumentSnapshot> data) {
        super.onDataReceived(data);
        BaseResult result;
        if (game.equals("take5") || game.equals("win4") || game.equals("numbers")) {
            result = new ItemResult();
        } else {
            result = new Result();
        }
        Bundle args = new Bundle();
        args.putInt("ARG_POSITION", position);
        // Only the first snapshot is used; its id becomes the displayed date, and an empty list
        // throws here.
        args.putString("ARG_DATE", data.get(0).getId());
        args.putSerializable("ARG_DATA", (Serializable) data.get(0).getData());
        result.setArguments(args);
        // The tag is the class simple name, which load's lookup depends on.
        // commitAllowingStateLoss lets the swap run even after the state has been saved.
        getChildFragmentManager().beginTransaction().replace(R.id.fragment_container, result, result.getClass().getSimpleName()).commitAllowingStateLoss();
    }

    @Override
    public void load(DocumentSnapshot doc) {
        super.load(doc);
        String strTag = "Result";
        if (game.equals("take5") || game.equals("win4") || game.equals("numbers")) {
            strTag = "ItemResult";
        }
        // This requires onDataReceived to have added the child first, under the same game rule for
        // choosing the tag.
        BaseResult result = (BaseResult) getChildFragmentManager().findFragmentByTag(strTag);
        result.load(doc.getId(), doc.getData());
    }
}
