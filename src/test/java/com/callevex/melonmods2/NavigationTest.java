/*
 * Checks bottom-bar navigation: each tab selects its pager page, tints its own label yellow and
 * leaves another white, and back from favorites or settings returns home. It also checks that the
 * home grid lists its default mods until a category tap narrows them, and that a mod tap fills the
 * detail page, whose image loads asynchronously, with back returning home.
 */
package com.callevex.melonmods2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

public class NavigationTest extends AppTestBase {
    /**
     * Checks the current page plus one label of each tint; only the two labels passed in are
     * compared.
     */
    public void assertTab(int page, TextView yellow, TextView white) {
        assertEquals(page, main.pager.getCurrentItem());
        assertEquals(ContextCompat.getColor(main, R.color.yellow), yellow.getCurrentTextColor());
        assertEquals(ContextCompat.getColor(main, R.color.white), white.getCurrentTextColor());
    }

    @Test
    public void tabsTintThemselvesAndSwitchPagesAndBackGoesHome() {
        startMain();
        main.favMenu.performClick();
        assertTab(1, main.favLabel, main.homeLabel);
        main.onBackPressed();
        assertTab(0, main.homeLabel, main.favLabel);
        main.settingsMenu.performClick();
        assertTab(2, main.settingsLabel, main.homeLabel);
        main.onBackPressed();
        assertTab(0, main.homeLabel, main.settingsLabel);
        main.homeMenu.performClick();
        assertTab(0, main.homeLabel, main.favLabel);
    }

    @Test
    public void homeShowsItemsAndACategoryTapShowsItsMods() {
        startMain();
        // idle runs the posted work before the grid's contents are read.
        main.showHome();
        idle();
        GridView grid = view(0, R.id.gv_mods);
        assertEquals("Melon Bomb;Jetpack;", names(grid));
        RecyclerView categories = view(0, R.id.rv_categories);
        TextView cars = (TextView) categories.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Cars", cars.getText().toString());
        // No idle is needed here: the grid's adapter already holds the category's mods when the
        // click returns.
        cars.performClick();
        assertEquals("Red Car;", names(grid));
    }

    @Test
    public void aModTapOpensItsDetailPageAndBackReturns() throws InterruptedException {
        startMain();
        main.showHome();
        GridView grid = view(0, R.id.gv_mods);
        // performItemClick with a null view calls the grid's item listener for position 1
        // directly.
        grid.performItemClick(null, 1, 1);
        assertEquals(4, main.pager.getCurrentItem());
        assertEquals("Jetpack", ((TextView) view(4, R.id.tv_name)).getText().toString());
        assertEquals("Lets a character fly for a short time.", ((TextView) view(4, R.id.tv_desc)).getText().toString());
        ImageView image = view(4, R.id.iv_mod_image);
        // Glide loads the image off the main thread, so the test polls until a drawable is set.
        waitFor(() -> image.getDrawable() != null);
        assertNotNull(image.getDrawable());
        main.onBackPressed();
        assertEquals(0, main.pager.getCurrentItem());
    }
}
