package zap.pokebreeder.data;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

/**
 * Keeps a number field within min..max: a value typed past a bound is replaced by that bound.
 */
public class ValueRangeWatcher implements TextWatcher {

    private final TextView view;
    private final int min;
    private final int max;

    public ValueRangeWatcher(TextView view, int min, int max) {
        this.view = view;
        this.min = min;
        this.max = max;
    }

    @Override
    public void afterTextChanged(Editable s) {
        int value;
        try {
            value = Integer.parseInt(s.toString());
        } catch (NumberFormatException e) {
            // Empty text is left for the user to fill in
            return;
        }
        if (value < min) {
            view.setText("" + min);
        } else if (value > max) {
            view.setText("" + max);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
