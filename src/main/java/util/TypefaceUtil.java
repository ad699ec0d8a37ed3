package util;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Replaces a system font family with a font from the assets, so text that asks for that family
 * gets the asset font.
 */
public class TypefaceUtil {

    @SuppressWarnings("unchecked")
    public static void overrideFont(Context context, String defaultFontNameToOverride, String customFontFileNameInAssets) {
        try {
            Typeface customFontTypeface = Typeface.createFromAsset(context.getAssets(), customFontFileNameInAssets);
            // sSystemFontMap is a private field of Typeface, reached by reflection. Where it is
            // missing or blocked, the catch logs and the font stays as it was.
            Field fontMapField = Typeface.class.getDeclaredField("sSystemFontMap");
            fontMapField.setAccessible(true);
            // get(null) because the field is static.
            Map<String, Typeface> fontMap = (Map<String, Typeface>) fontMapField.get(null);
            fontMap.put(defaultFontNameToOverride, customFontTypeface);
        } catch (Exception e) {
            Log.e("TypefaceUtil", "Can not set custom font " + customFontFileNameInAssets + " instead of " + defaultFontNameToOverride, e);
        }
    }
}
