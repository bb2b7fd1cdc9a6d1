package com.google.firebase.firestore;

/**
 * Replacement for Firestore's field path (stubs/): only the document id can be ordered by.
 */
public class FieldPath {

    static final FieldPath DOCUMENT_ID = new FieldPath();

    public static FieldPath documentId() {
        return DOCUMENT_ID;
    }
}
