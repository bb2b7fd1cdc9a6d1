package com.google.firebase.firestore;

import java.io.File;

/**
 * Replacement for a Firestore collection (stubs/): the documents of one folder.
 */
public class CollectionReference extends Query {

    CollectionReference(File folder) {
        super(folder);
    }
}
