/*
 * Watches the enemy name field of EvTrainingActivity, switches the activity's enemy when the typed
 * text equals a listed species name, then asks it to refresh its table.
 */
package zap.pokebreeder.activities;

import android.text.Editable;
import android.text.TextWatcher;

import zap.pokebreeder.stats.Species;

class SpeciesMatchWatcher implements TextWatcher {
    final EvTrainingActivity activity;

    SpeciesMatchWatcher(EvTrainingActivity activity) {
        this.activity = activity;
    }

    public void afterTextChanged(Editable s) {
        Species match = null;
        for (Species curr : activity.enemyList) {
            // The match is case-sensitive and on the full text, so partial input matches nothing
            // and leaves the enemy unchanged.
            if (curr.toString().equals(s.toString())) {
                match = curr;
                break;
            }
        }
        // The identity check skips refreshTable when the text names the enemy already chosen; with
        // duplicate names the first in enemyList wins.
        if (match != null && match != activity.enemy) {
            activity.enemy = match;
            activity.refreshTable();
        }
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
