package util;

import android.net.Uri;

import java.util.ArrayList;

/**
 * The photo picked for cropping, and the photos of the album being browsed.
 */
public class PhotoSelection {
    public static Uri imageUri;
    /**
     * Static and shared: it must be set before CropActivity starts, which reads it.
     */
    public static String imagePath;
    public static ArrayList<String> albumImages = new ArrayList<>();
}
