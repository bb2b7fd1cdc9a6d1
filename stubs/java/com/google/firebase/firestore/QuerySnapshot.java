package com.google.firebase.firestore;

import java.util.List;

/**
 * Replacement for a Firestore query result (stubs/).
 */
public class QuerySnapshot {

    final List<DocumentSnapshot> _documents;

    QuerySnapshot(List<DocumentSnapshot> documents) {
        _documents = documents;
    }

    public List<DocumentSnapshot> getDocuments() {
        return _documents;
    }
}
