package app.media;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;

import com.pelreria.photomotion.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

/**
 * The videos that the app saves, in Movies/&lt;app name&gt; of the shared storage.
 */
public class MediaFiles {

    /**
     * The folder may not exist yet; EditorActivity creates it before writing a video.
     */
    public static File getVideoFolder(Context context) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES),
                context.getString(R.string.app_name));
    }

    /**
     * The saved videos' paths, oldest first; the lists show them reversed, newest first.
     */
    public static ArrayList<String> getPhotoPaths(Context context) {
        ArrayList<String> paths = new ArrayList<>();
        // listFiles gives null when the folder is missing or unreadable; the suffix test ignores
        // case, so ".MP4" counts too.
        File[] files = getVideoFolder(context).listFiles((dir, name) -> name.toLowerCase().endsWith(".mp4"));
        if (files == null) {
            return paths;
        }
        // Files with the same modification time are ordered by name, so the order stays the same
        // between calls.
        Arrays.sort(files, Comparator.comparingLong(File::lastModified).thenComparing(File::getName));
        for (File file : files) {
            paths.add(file.getAbsolutePath());
        }
        return paths;
    }

    /**
     * Deletes the file and tells the media store that it is gone.
     */
    public static boolean deleteFile(Context context, File file) {
        boolean deleted = file.delete();
        // The scan runs even when the delete failed, and that result is still returned.
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
        return deleted;
    }
}
