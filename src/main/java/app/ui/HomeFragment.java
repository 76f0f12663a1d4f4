/*
 * Shows a row of categories and a grid of the shared mods filtered to one category. View creation
 * builds a fixed list of seven categories and gives it to the category adapter. The adapter's
 * click callback reloads the grid with the chosen category's key, and the grid starts on "Items".
 * Tapping a grid cell stores that mod as the shared selection and asks the main activity to show
 * its details.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.callevex.melonmods2.ApplicationMods;
import com.callevex.melonmods2.MainActivity;
import com.callevex.melonmods2.R;
import com.callevex.melonmods2.utils.InnerGridView;

import app.adapter.CategoryAdapter;
import app.adapter.ModAdapter;
import app.model.Category;
import app.model.ModItem;

import java.util.ArrayList;

public class HomeFragment extends Fragment {

    public ArrayList<Category> categories =  new ArrayList<>();

    public RecyclerView categoriesView;
    public CategoryAdapter categoryAdapter;

    public InnerGridView modsGrid;
    public ModAdapter modsAdapter;

    public FragmentActivity activity;

    public ArrayList<ModItem> mods = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);

        activity = getActivity();

        modsGrid = (InnerGridView) view.findViewById(R.id.gv_mods);

        ArrayList<Category> cats = new ArrayList<>();
        cats.add(new Category("Cars", R.string.cat_tanks));
        cats.add(new Category("Buildings", R.string.cat_people));
        cats.add(new Category("Weapons", R.string.cat_weapons));
        cats.add(new Category("Military vehicle", R.string.cat_military));
        cats.add(new Category("NPC", R.string.cat_npc));
        cats.add(new Category("Items", R.string.cat_items));
        cats.add(new Category("Packs", R.string.cat_packs));

        // The field is replaced with the new list rather than filled in place, so nothing should
        // hold the old list.
        categories = cats;

        categoriesView = (RecyclerView) view.findViewById(R.id.rv_categories);
        categoryAdapter = new CategoryAdapter(activity, categories);
        categoriesView.setAdapter(categoryAdapter);

        // category.category is the key that loadCategory compares with each mod's category.
        categoryAdapter.listener = new CategoryAdapter.CategoryClickListener() {
            @Override
            public void onCategoryClicked(Category category) {
                loadCategory(category.category);
            }
        };

        // modsGrid is looked up above because loadCategory sets its adapter straight away.
        loadCategory("Items");

        return view;
    }

    /**
     * Matching uses exact, case-sensitive equals and keeps the order of ApplicationMods.mods. A
     * key that no mod has leaves an empty grid. Each call creates a fresh adapter and click
     * handler over the refilled list.
     */
    public final void loadCategory(String cat) {
        // The list is cleared in place because the tap handler below reads this same field.
        mods.clear();

        for (ModItem mod : ApplicationMods.mods) {
            if (mod.category.equals(cat)) {
                mods.add(mod);
            }
        }

        modsAdapter = new ModAdapter(activity, mods);
        modsGrid.setAdapter(modsAdapter);
        modsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (activity != null && activity instanceof MainActivity) {
                    // position indexes the mods list filled above, which is the same list the
                    // adapter shows.
                    ApplicationMods.selectedMod = mods.get(position);
                    ((MainActivity)activity).showModInfo();
                }
            }
        });
    }
}
