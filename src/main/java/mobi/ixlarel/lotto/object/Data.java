package mobi.ixlarel.lotto.object;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldPath;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;

import java.util.List;

/**
 * Draws are kept in Firestore, one collection per game and one document per draw, its id the draw
 * date (yyyy-MM-dd), so ordering by id puts the newest draw first.
 */
public class Data {

    public interface Listener {
        void onDataReceived(List<DocumentSnapshot> data);
    }

    /**
     * Fetches the newest count draws of the game, newest first, and hands them to the listener on
     * the main thread.
     */
    public static void getLatest(String game, int count, Listener listener) {
        FirebaseFirestore.getInstance().collection(game)
                .orderBy(FieldPath.documentId(), Query.Direction.DESCENDING)
                .limit(count)
                .get()
                .addOnSuccessListener(snapshot -> listener.onDataReceived(snapshot.getDocuments()));
    }
}
