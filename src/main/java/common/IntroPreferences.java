/*
 * Wraps one private preferences file holding a single boolean, written by setFirstTimeLaunch and
 * read by isFirstTimeLaunch.
 */
package common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers in SharedPreferences whether the intro has been seen.
 */
public class IntroPreferences {
    private static final String PREF_NAME = "intro_prefs";
    private static final String IS_FIRST_TIME_LAUNCH = "IsFirstTimeLaunch";
    private final SharedPreferences preferences;

    public IntroPreferences(Context context) {
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public void setFirstTimeLaunch(boolean isFirstTime) {
        // apply updates the in-memory value at once and writes to disk in the background.
        preferences.edit().putBoolean(IS_FIRST_TIME_LAUNCH, isFirstTime).apply();
    }

    public boolean isFirstTimeLaunch() {
        // Defaults to true, so a fresh install reports a first launch until false is stored.
        return preferences.getBoolean(IS_FIRST_TIME_LAUNCH, true);
    }
}
