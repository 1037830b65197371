package zap.pokebreeder;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import zap.pokebreeder.activities.NewPkActivity;

/**
 * Drives the app as the system would under Robolectric: starts what an intent names, lets the
 * background tasks finish and reads what a screen shows.
 */
public class Screens {

    /**
     * Starts the activity that the manifest marks MAIN/LAUNCHER.
     */
    public static Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /**
     * Starts, resumes and shows the activity that the intent names.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Clicks and lets the main looper run what the click posted, as a dialog's buttons do.
     */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Types a record into the new-record screen and saves it, as a user would.
     */
    public static NewPkActivity addRecord(String nickname, String species, String nature, String level) {
        NewPkActivity screen = start(new Intent(RuntimeEnvironment.getApplication(), NewPkActivity.class));
        type(screen, R.id.new_pk_species, species);
        type(screen, R.id.new_pk_nature, nature);
        type(screen, R.id.new_pk_name, nickname);
        type(screen, R.id.new_pk_level, level);
        shadowOf(screen).clickMenuItem(R.id.save);
        return screen;
    }

    /**
     * Types into a field, then leaves it, which runs its validator.
     */
    public static void type(Activity activity, int field, String text) {
        TextView view = activity.findViewById(field);
        view.requestFocus();
        view.setText(text);
        view.clearFocus();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Runs the main looper until the background tasks have posted their results.
     */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        } while (System.currentTimeMillis() < end);
    }

    private static Dialog taken;

    /**
     * Waits for a dialog that asks something and was not taken before: progress dialogs are passed by.
     */
    public static AlertDialog waitForDialog() {
        long end = System.currentTimeMillis() + 20000;
        Dialog shown = ShadowDialog.getLatestDialog();
        while ((shown == null || !shown.isShowing() || shown == taken || shown instanceof ProgressDialog)
                && System.currentTimeMillis() < end) {
            settle(50);
            shown = ShadowDialog.getLatestDialog();
        }
        taken = shown;
        return (AlertDialog) shown;
    }

    public static List<String> texts(Dialog dialog) {
        List<String> texts = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), texts);
        return texts;
    }

    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    /**
     * The texts that the activity and its showing dialog show, one line each.
     */
    public static String describe(Activity activity) {
        StringBuilder screen = new StringBuilder("[" + activity.getTitle() + "]\n");
        for (String text : texts(activity.getWindow().getDecorView()))
            screen.append(text).append('\n');
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            screen.append("[dialog]\n");
            for (String text : texts(dialog))
                screen.append(text).append('\n');
        }
        return screen.toString();
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), texts);
    }
}
