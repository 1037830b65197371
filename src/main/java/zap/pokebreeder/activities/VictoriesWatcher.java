package zap.pokebreeder.activities;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Redraws the EV table when a number of victories is typed. Text that is not a number, such as
 * an emptied field, leaves the table as it is.
 */
class VictoriesWatcher implements TextWatcher {
    final EvTrainingActivity activity;

    VictoriesWatcher(EvTrainingActivity activity) {
        this.activity = activity;
    }

    public void afterTextChanged(Editable s) {
        try {
            Integer.parseInt(s.toString());
        } catch (NumberFormatException e) {
            return;
        }
        activity.refreshTable();
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
