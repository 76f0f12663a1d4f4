/*
 * Shows, as a clickable grid, the mods whose ids appear in a saved preference string. On view
 * creation the host activity is captured and the favorites list is rebuilt from the shared mod
 * list. Only then is the grid bound, so the adapter and the tap handler read the same filled list.
 * A tap stores that mod as the shared selection and asks the main activity to show its details.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.callevex.melonmods2.ApplicationMods;
import com.callevex.melonmods2.MainActivity;
import com.callevex.melonmods2.R;
import com.callevex.melonmods2.utils.InnerGridView;

import app.adapter.ModAdapter;
import app.model.ModItem;

import java.util.ArrayList;

public class FavoritesFragment extends Fragment {
    public FragmentActivity activity;

    public ArrayList<ModItem> favoriteMods = new ArrayList<>();

    public InnerGridView favoritesGrid;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();

        View view = inflater.inflate(R.layout.fragment_fav, container, false);

        favoritesGrid = (InnerGridView) view.findViewById(R.id.gv_mods);

        loadFavorites();

        bindGrid();

        return view;
    }

    /**
     * Grid positions index favoriteMods directly, so that list must not change without calling
     * this again.
     */
    public final void bindGrid() {
        ModAdapter adapter = new ModAdapter(activity, favoriteMods);
        favoritesGrid.setAdapter(adapter);
        favoritesGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (activity != null && activity instanceof MainActivity) {
                    ApplicationMods.selectedMod = favoriteMods.get(position);
                    ((MainActivity)activity).showModInfo();
                }
            }
        });
    }

    /**
     * Keeps the order of ApplicationMods.mods and needs activity set first for the preferences
     * lookup.
     */
    public final void loadFavorites() {
        favoriteMods.clear();

        SharedPreferences pref = activity.getSharedPreferences("MY_PREF", Context.MODE_PRIVATE);
        String savedData = pref.getString("mods", "");
        for (int i = 0; i < ApplicationMods.mods.size(); i++) {
            // This is a substring test on "mods_<id>_": id 7 matches a saved string holding
            // "mods_7_", and the trailing underscore keeps it from matching "mods_71_". An empty
            // saved string matches nothing.
            if (savedData.contains("mods_" + ApplicationMods.mods.get(i).id + "_")) {
                favoriteMods.add(ApplicationMods.mods.get(i));
            }
        }
    }
}
