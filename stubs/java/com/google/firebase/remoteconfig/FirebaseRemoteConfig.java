package com.google.firebase.remoteconfig;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.Properties;

/**
 * Replacement for Firebase Remote Config (stubs/): values come from remote_config.properties in
 * the folder that the system property stubs.data names (stubs/data by default). A key that is not
 * there gives 0, as Remote Config's static default does.
 */
public class FirebaseRemoteConfig {

    final Properties _values = new Properties();

    public static FirebaseRemoteConfig getInstance() {
        FirebaseRemoteConfig config = new FirebaseRemoteConfig();
        try (Reader reader = new FileReader(System.getProperty("stubs.data", "stubs/data") + "/remote_config.properties")) {
            config._values.load(reader);
        } catch (IOException e) {
            // No values file: every key gives its default.
        }
        return config;
    }

    public long getLong(String key) {
        String value = _values.getProperty(key);
        return value == null ? 0 : Long.parseLong(value.trim());
    }
}
