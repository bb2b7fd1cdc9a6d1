package com.google.firebase.firestore;

import java.io.File;

/**
 * Replacement for Cloud Firestore (stubs/): reads JSON documents from the folder that the system
 * property stubs.data names (stubs/data by default), one sub-folder per collection and one file
 * per document, named by the document id: stubs/data/powerball/2026-12-13.json.
 */
public class FirebaseFirestore {

    public static FirebaseFirestore getInstance() {
        return new FirebaseFirestore();
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(new File(System.getProperty("stubs.data", "stubs/data"), collectionPath));
    }
}
