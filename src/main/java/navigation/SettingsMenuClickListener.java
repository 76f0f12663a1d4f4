/*
 * Forwards a tap to showSettings on the activity given at construction; the class keeps no state
 * of its own.
 */
package navigation;

import android.view.View;

import com.callevex.melonmods2.MainActivity;

// The bottom bar's settings tab.
public final class SettingsMenuClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public SettingsMenuClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.showSettings();
    }
}
