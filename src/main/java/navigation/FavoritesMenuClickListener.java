/*
 * Forwards a tap to showFavorites on the activity given at construction; the class keeps no state
 * of its own.
 */
package navigation;

import android.view.View;

import com.callevex.melonmods2.MainActivity;

// The bottom bar's favorites tab.
public final class FavoritesMenuClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public FavoritesMenuClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.showFavorites();
    }
}
