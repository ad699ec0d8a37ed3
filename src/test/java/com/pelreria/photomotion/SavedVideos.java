package com.pelreria.photomotion;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import app.media.MediaFiles;

/** Makes saved-video files in the app's video folder, the i-th one i minutes newer than the first. */
public final class SavedVideos {
    private SavedVideos() {}

    public static File[] make(Context context, String... names) throws IOException {
        File folder = MediaFiles.getVideoFolder(context);
        folder.mkdirs();
        File[] files = new File[names.length];
        for (int i = 0; i < names.length; i++) {
            files[i] = new File(folder, names[i]);
            // A one-byte body; only the file's name and date are set on purpose.
            Files.write(files[i].toPath(), new byte[]{1});
            // Fixed base plus i minutes: names[2] is 2 minutes newer than names[0], so the last
            // name is the newest.
            files[i].setLastModified(1_700_000_000_000L + i * 60_000L);
        }
        return files;
    }
}
