/*
 * Shows the tutorial from packaged HTML assets in a WebView, picking the asset folder from the
 * default locale's language. That default is set by PkListActivity.applyLocale, so the user's
 * language setting affects which tutorial appears. The up button returns to the existing list
 * screen.
 */
package zap.pokebreeder.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;

import com.google.analytics.tracking.android.EasyTracker;

import java.util.Locale;

import zap.pokebreeder.R;
import zap.pokebreeder.data.PreferencesHelper;
import zap.pokebreeder.data.base.BaseActivity;

public class TutorialActivity extends BaseActivity {
    private WebView webView;
    private boolean analyticsEnabled = false;

    /**
     * Only Spanish maps to "es"; every other language, listed or not, maps to "en", so a device
     * set to "ja" loads en/tutorial1.xhtml. Adding a language means returning its folder name
     * here, and a matching asset folder must exist.
     */
    private String getTutorialLanguage() {
        return (Locale.getDefault().getLanguage().equalsIgnoreCase("es") ?
                "es" :
                (Locale.getDefault().getLanguage().equalsIgnoreCase("ja") ?
                        "en" :
                        (Locale.getDefault().getLanguage().equalsIgnoreCase("de") ?
                                "en" :
                                (Locale.getDefault().getLanguage().equalsIgnoreCase("fr") ?
                                        "en" :
                                        (Locale.getDefault().getLanguage().equalsIgnoreCase("ko") ?
                                                "en" :
                                                (Locale.getDefault().getLanguage().equalsIgnoreCase("zh") ?
                                                        "en" :
                                                        (Locale.getDefault().getLanguage().equalsIgnoreCase("it") ?
                                                                "en" :
                                                                "en"
                                                        )
                                                )
                                        )
                                )
                        )
                )
        );
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        PreferencesHelper prefs = new PreferencesHelper(this);
        analyticsEnabled = prefs.isStatistics();

        this.setContentView(R.layout.tutorial);
        this.webView = (WebView)this.findViewById(R.id.web);
        String language = getTutorialLanguage();
        this.webView.loadUrl("file:///android_asset/" + language + "/tutorial1.xhtml");
    }

    public void onStart() {
        super.onStart();
        if (analyticsEnabled) {
            EasyTracker.getInstance().activityStart(this);
        }
    }

    public void onStop() {
        super.onStop();
        if (analyticsEnabled) {
            EasyTracker.getInstance().activityStop(this);
        }
    }
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case android.R.id.home: {
                Intent intent = new Intent(this, PkListActivity.class);
                // CLEAR_TOP returns to the list activity already in the task instead of stacking a
                // new one.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                this.startActivity(intent);
                return true;
            }
            default: {
                return super.onOptionsItemSelected(item);
            }
        }
    }

}
