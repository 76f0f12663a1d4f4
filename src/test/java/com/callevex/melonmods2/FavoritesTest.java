/*
 * Checks that stars tapped on the home grid make those mods appear on the favorites page, listed
 * as Red Car then Jetpack even though Jetpack was starred first. It also checks that a favorite
 * opens its detail page, that back returns to favorites, and that a second star tap removes the
 * mod.
 */
package com.callevex.melonmods2;

import static org.junit.Assert.assertEquals;

import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

public class FavoritesTest extends AppTestBase {
    /**
     * Taps the star of the home grid's child at that position; positions count the grid's visible
     * child views.
     */
    public void star(int position) {
        GridView grid = view(0, R.id.gv_mods);
        grid.getChildAt(position).findViewById(R.id.iv_fav).performClick();
        idle();
    }

    @Test
    public void markedModsShowOnTheFavoritesPage() {
        startMain();
        GridView favorites = view(1, R.id.gv_mods);
        main.favMenu.performClick();
        assertEquals("", names(favorites));

        main.homeMenu.performClick();
        idle();
        star(1);
        ((RecyclerView) view(0, R.id.rv_categories)).findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        star(0);
        main.favMenu.performClick();
        assertEquals("Red Car;Jetpack;", names(favorites));

        favorites.performItemClick(null, 1, 1);
        assertEquals("Jetpack", ((TextView) view(4, R.id.tv_name)).getText().toString());
        // Back from the detail page returns to the page it was opened from, here favorites.
        main.onBackPressed();
        assertEquals(1, main.pager.getCurrentItem());

        main.homeMenu.performClick();
        idle();
        star(0);
        main.favMenu.performClick();
        assertEquals("Jetpack;", names(favorites));
    }
}
