/*
 * Sets a preference's summary to a readable form of its new value and always accepts the change by
 * returning true.
 */
package zap.pokebreeder.activities;

import android.content.Context;
import android.preference.ListPreference;
import android.preference.Preference;

import java.util.Locale;

class ContextPreferenceChangeListener
   implements Preference.OnPreferenceChangeListener {

   /**
    * System context.
    */
   private Context context;

   /**
    * Constructor.
    * @param context System context.
    */
   public ContextPreferenceChangeListener(Context context) {
      this.context = context;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean onPreferenceChange(Preference preference, Object value) {
      // List preferences show the entry label at the value's index; a value not among the entries
      // gives index -1 and clears the summary. Booleans show the platform yes or no strings
      // through the context, locales their display name, and anything else its toString.
      if (preference instanceof ListPreference) {
         ListPreference listPreference = (ListPreference)preference;
         int index = listPreference.findIndexOfValue(value.toString());
         preference.setSummary(index >= 0
                 ? listPreference.getEntries()[index] : null);
      } else if (value instanceof Boolean) {
         Boolean b = (Boolean)value;
         preference.setSummary(context.getString(b.booleanValue() ?
                  android.R.string.yes : android.R.string.no));
      } else if (value instanceof Locale) {
         preference.setSummary(((Locale)value).getDisplayName());
      } else {
         preference.setSummary(value.toString());
      }
      return true;
   }

}
