/*
 * Lists a folder's JSON documents sorted by id, limited, and parsed.
 */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Replacement for a Firestore query (stubs/): the documents of a folder ordered by id, then
 * limited, read when get() is called. Documents are listed in ascending id order unless
 * orderBy asks for descending, as Firestore does.
 */
public class Query {

    public enum Direction {ASCENDING, DESCENDING}

    final File _folder;
    Direction _direction = Direction.ASCENDING;
    long _limit = Long.MAX_VALUE;

    Query(File folder) {
        _folder = folder;
    }

    /**
     * Firestore returns a new Query and honours the field; this stub changes this object, returns
     * it, and always orders by id.
     */
    public Query orderBy(FieldPath fieldPath, Direction direction) {
        _direction = direction;
        return this;
    }

    public Query limit(long limit) {
        _limit = limit;
        return this;
    }

    /**
     * Firestore completes the Task later; here it is already complete.
     */
    public Task<QuerySnapshot> get() {
        String[] names = _folder.list((dir, name) -> name.endsWith(".json"));
        if (names == null)
            return Tasks.forException(new IOException("No collection at " + _folder));
        List<String> ids = new ArrayList<>();
        for (String name : names)
            ids.add(name.substring(0, name.length() - ".json".length()));
        Collections.sort(ids);
        if (_direction == Direction.DESCENDING)
            Collections.reverse(ids);
        List<DocumentSnapshot> documents = new ArrayList<>();
        try {
            for (String id : ids.subList(0, (int) Math.min(_limit, ids.size()))) {
                byte[] json = Files.readAllBytes(new File(_folder, id + ".json").toPath());
                documents.add(new DocumentSnapshot(id, new JSONObject(new String(json, StandardCharsets.UTF_8))));
            }
        } catch (Exception e) {
            return Tasks.forException(e);
        }
        return Tasks.forResult(new QuerySnapshot(documents));
    }
}
