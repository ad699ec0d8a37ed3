package com.pelreria.photomotion;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

/** Writes a PNG of an activity's window under target/screens (needs NATIVE graphics). */
public final class Screens {
    private Screens() {}

    public static File save(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // A device's frame sets the drawing time that animations run by; here no frame is drawn.
        Field attachInfoField = View.class.getDeclaredField("mAttachInfo");
        attachInfoField.setAccessible(true);
        Object attachInfo = attachInfoField.get(root);
        Field drawingTime = attachInfo.getClass().getDeclaredField("mDrawingTime");
        drawingTime.setAccessible(true);
        // Set to now on the looper's clock, so idling the main looper between saves moves the
        // drawn animations on.
        drawingTime.setLong(attachInfo, SystemClock.uptimeMillis());
        // createBitmap rejects a zero width or height, so the window must be laid out first, as
        // setup() does.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // Relative to the working directory of the test run.
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
