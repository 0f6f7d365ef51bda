// Stand-in for ARCore's AugmentedImageDatabase: the names of the images a session can recognise.
// The stand-in's serialized form (an images.imgdb file) is UTF-8 text, one image name per line.
package com.google.ar.core;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class AugmentedImageDatabase {
    final List<String> imageNames = new ArrayList<>();

    public AugmentedImageDatabase(Session session) {
    }

    public static AugmentedImageDatabase deserialize(Session session, InputStream inputStream) throws IOException {
        AugmentedImageDatabase database = new AugmentedImageDatabase(session);
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
        for (String line = reader.readLine(); line != null; line = reader.readLine()) {
            if (!line.trim().isEmpty()) {
                database.imageNames.add(line.trim());
            }
        }
        return database;
    }

    public int getNumImages() {
        return imageNames.size();
    }
}
