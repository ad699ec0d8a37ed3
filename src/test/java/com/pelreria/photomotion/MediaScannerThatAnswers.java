package com.pelreria.photomotion;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;

/** The media scanner of a device: answers each scanned path with a Uri (Robolectric's only records it). */
@Implements(MediaScannerConnection.class)
public class MediaScannerThatAnswers {
    @Implementation
    protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
            MediaScannerConnection.OnScanCompletedListener callback) {
        // Answers once per path, in order, on the caller's thread. With a null callback the scan
        // does nothing.
        for (String path : paths) {
            if (callback != null) {
                // A file Uri of the same path, which HomeTest's share check compares against.
                callback.onScanCompleted(path, Uri.fromFile(new File(path)));
            }
        }
    }
}
