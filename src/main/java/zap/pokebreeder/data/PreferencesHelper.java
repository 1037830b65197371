package zap.pokebreeder.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * A class to save different shared preferences
 */
public class PreferencesHelper {
    /**
     * With these null defaults, getUserLocale and getTrainerId return null when nothing is stored
     * or the read fails.
     */
    public static final String defaultLocale = null;
    public static final String defaultTrainerId = null;
    /**
     * The preferences objects
     */
    private SharedPreferences prefs = null;
    /**
     * The preferences editor
     */
    private SharedPreferences.Editor editor = null;

    /**
     * Constructs a preferences manager
     * @param c The current context
     */
    public PreferencesHelper(Context c) {
        prefs = PreferenceManager.getDefaultSharedPreferences(c);
        // All setters share this one editor, and nothing is written until save() commits it.
        editor = prefs.edit();
        // This runs after the editor exists because it calls the setters, then saves them before
        // the legacy file is cleared.
        migrateLegacyPreferences(c);
    }

    /**
     * Moves the settings of the "PK_PREFS_PRIVATE" preferences file to the
     * default preferences and clears that file.
     *
     * @param c The current context
     */
    private void migrateLegacyPreferences(Context c) {
        // This local shadows the prefs field and refers to the legacy file.
        SharedPreferences prefs = c.getSharedPreferences("PK_PREFS_PRIVATE",
                Context.MODE_PRIVATE);
        // Only a stored TRAINER_ID starts the migration. A legacy file holding just USER_LOCALE is
        // left as it is.
        if (prefs != null && prefs.contains("TRAINER_ID")) {
            String trainerId = prefs.getString("TRAINER_ID", null);
            if (trainerId != null) this.setTrainerId(trainerId);
            String userLocale = prefs.getString("USER_LOCALE", null);
            if (userLocale != null) this.setUserLocale(userLocale);
            this.save();
            SharedPreferences.Editor e = prefs.edit();
            e.clear();
            e.commit();
        }
    }

    public void save() {
        if (editor != null) {
            editor.commit();
        }
    }

    /**
     * Sets the welcome message flag
     * @param b The updated state. May be null to remove it
     */
    public void setWelcomeMessage(Boolean b) {
        if (b == null) {
            editor.remove("WELCOME_MSG");
        } else {
            editor.putBoolean("WELCOME_MSG", b);
        }
    }

    /**
     * Sets the user locale
     * @param locale The updated locale. May be null
     */
    public void setUserLocale(String locale) {
        if (locale == null) {
            editor.remove("USER_LOCALE");
        } else {
            editor.putString("USER_LOCALE", locale);
        }
    }

    public String getUserLocale() {
        String locale = defaultLocale;
        // getString throws ClassCastException if the key holds another type. The catch then
        // returns the default.
        try {
            locale = prefs.getString("USER_LOCALE", defaultLocale);
        } catch (Exception e) {
        }
        return locale;
    }

    public void setStatistics(Boolean b) {
        if (b == null) {
            editor.remove("STATISTICS");
        } else {
            editor.putBoolean("STATISTICS", b);
        }
    }

    public void setTrainerId(String trainerId) {
        if (trainerId == null) {
            editor.remove("TRAINER_ID");
        } else {
            editor.putString("TRAINER_ID", trainerId);
        }
    }

    public String getTrainerId() {
        String trainerId = defaultTrainerId;
        try {
            trainerId = prefs.getString("TRAINER_ID", defaultTrainerId);
        } catch (Exception e) {
        }
        return trainerId;
    }

    public void setStatisticsAsked(Boolean asked) {
        if (asked == null) {
            editor.remove("STATISTICS_ASKED");
        } else {
            // The flag is stored as the text "true" or "false", not as a boolean, so reading it
            // with getBoolean would throw.
            editor.putString("STATISTICS_ASKED", asked + "");
        }
    }

    public boolean isWelcomeMessageShown() {
        boolean welcome = false;
        try {
            welcome = prefs.getBoolean("WELCOME_MSG", false);
        } catch (Exception e) {
        }
        return welcome;
    }

    public boolean isStatistics() {
        boolean stats = false;
        try {
            stats = prefs.getBoolean("STATISTICS", false);
        } catch (Exception e) {
        }
        return stats;
    }

    public boolean isStatisticsAsked() {
        boolean stats = false;
        try {
            // parseBoolean returns false for null and for any text other than "true", ignoring
            // case.
            stats = Boolean.parseBoolean(prefs.getString("STATISTICS_ASKED", null));
        } catch (Exception e) {
        }
        return stats;
    }
}
