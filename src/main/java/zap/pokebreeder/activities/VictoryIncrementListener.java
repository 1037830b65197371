/*
 * Handles the plus button for the victory count of EvTrainingActivity: reads the number, adds one,
 * writes it back and lets the activity redistribute EVs.
 */
package zap.pokebreeder.activities;

import android.util.Log;
import android.view.View;

class VictoryIncrementListener implements View.OnClickListener {
    final EvTrainingActivity activity;

    VictoryIncrementListener(EvTrainingActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        try {
            int victories = Integer.parseInt(activity.victoriesField.getText().toString());
            ++victories;
            activity.victoriesField.setText("" + victories);
            activity.distributeEvs();
        } catch (Exception e) {
            // Text that does not parse, such as an empty field, skips the update and only logs.
            Log.e("PK", "Exception getting current victories", e);
        }
    }
}
