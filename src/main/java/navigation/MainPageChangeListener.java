package navigation;

import androidx.viewpager.widget.ViewPager;

import app.ui.FavoritesFragment;

import com.callevex.melonmods2.MainActivity;

// Reloads the favorites page each time it is selected, as the pager keeps its view alive.
public final class MainPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final MainActivity activity;

    public MainPageChangeListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onPageSelected(int position) {
        // Index 1 must hold a FavoritesFragment. A page whose view is not created yet is skipped.
        if (position == 1 && this.activity.fragments.get(1).getView() != null) {
            FavoritesFragment favorites = (FavoritesFragment) this.activity.fragments.get(1);
            // Reloaded before binding, so the grid shows the current favorites.
            favorites.loadFavorites();
            favorites.bindGrid();
        }
    }
}
