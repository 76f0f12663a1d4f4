/*
 * Forwards a tap to showHome on the activity given at construction; the class keeps no state of
 * its own.
 */
package navigation;

import android.view.View;

import com.callevex.melonmods2.MainActivity;

// The bottom bar's home tab.
public final class HomeMenuClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public HomeMenuClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.showHome();
    }
}
