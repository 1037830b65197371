package zap.pokebreeder.activities;

import android.preference.ListPreference;
import android.preference.Preference;

/**
 * Show the selected value.
 */
class SummaryPreferenceChangeListener 
    implements Preference.OnPreferenceChangeListener {

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onPreferenceChange(Preference preference,
            Object value) {
        // Its string form is used both to look up the list entry and as the fallback summary.
        String stringValue = value.toString();

        if (preference instanceof ListPreference) {
            // For list preferences, look up the correct display value in
            // the preference's 'entries' list.
            ListPreference listPreference = (ListPreference) preference;
            int index = listPreference.findIndexOfValue(stringValue);

            // Set the summary to reflect the new value.
            preference
                    .setSummary(index >= 0 ? listPreference.getEntries()[index]
                            : null);

        } else {
            // For all other preferences, set the summary to the value's
            // simple string representation.
            preference.setSummary(stringValue);
        }
        // Returning true lets the preference store the new value; this listener never rejects one.
        return true;
    }

}
