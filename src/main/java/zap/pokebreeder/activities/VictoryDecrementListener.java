/*
 * Handles the minus button for the victory count of EvTrainingActivity, lowering it by one without
 * going below zero, then recomputing EVs.
 */
package zap.pokebreeder.activities;

import android.util.Log;
import android.view.View;

class VictoryDecrementListener implements View.OnClickListener {
    final EvTrainingActivity activity;

    VictoryDecrementListener(EvTrainingActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        try {
            int victories = Integer.parseInt(activity.victoriesField.getText().toString());
            // Example: "3" becomes 2, while "0" stays 0 but is still written back and
            // redistributed.
            if (victories > 0) {
                --victories;
            }
            activity.victoriesField.setText("" + victories);
            activity.distributeEvs();
        } catch (Exception e) {
            // Non-numeric text, such as an empty field, leaves the field and EVs unchanged and
            // only logs.
            Log.e("PK", "Exception getting current victories", e);
        }
    }
}
