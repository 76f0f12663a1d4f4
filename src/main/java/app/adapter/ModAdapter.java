/*
 * Fills a grid with one view per ModItem, reusing recycled views. Each view loads the mod's image
 * through Glide and tints the star yellow or white by whether the stored favorites string contains
 * the mod's key. A star tap toggles that key in the stored string and calls notifyDataSetChanged,
 * so every visible star is tinted again from the new value.
 */
package app.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import app.model.ModItem;

import com.bumptech.glide.Glide;
import com.callevex.melonmods2.R;

import java.util.ArrayList;

/**
 * The mod grids' adapter: each item shows the mod's image and name, and a star that marks it as a
 * favorite by adding "mods_<id>_" to the "mods" string of the "MY_PREF" preferences.
 */
public class ModAdapter extends BaseAdapter {
    public final FragmentActivity activity;
    public final ArrayList<ModItem> mods;

    public ModAdapter(FragmentActivity activity, ArrayList<ModItem> mods) {
        this.activity = activity;
        this.mods = mods;
    }

    @Override
    public int getCount() {
        return mods.size();
    }

    @Override
    public Object getItem(int position) {
        return mods.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are list positions, so an item's id changes whenever the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A recycled view still carries the previous item's image, text, tint and star listener;
        // each is set again below for the new item.
        if (view == null) {
            view = activity.getLayoutInflater().inflate(R.layout.item_mod, parent, false);
        }
        ModItem mod = mods.get(position);
        Glide.with(activity).load(mod.imageUrl).into((ImageView) view.findViewById(R.id.iv_mod_image));
        ((TextView) view.findViewById(R.id.tv_name)).setText(mod.name);

        final SharedPreferences pref = activity.getSharedPreferences("MY_PREF", Context.MODE_PRIVATE);
        // Key example: id "abc" gives "mods_abc_", and a stored string "mods_x_mods_abc_" contains
        // it, so that star shows yellow.
        final String key = "mods_" + mod.id + "_";
        ImageView star = (ImageView) view.findViewById(R.id.iv_fav);
        boolean favorite = pref.getString("mods", "").contains(key);
        star.setColorFilter(ContextCompat.getColor(activity, favorite ? R.color.yellow : R.color.white));
        star.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String favs = pref.getString("mods", "");
                // Toggle: a key already present is removed wherever it occurs, otherwise it is
                // appended; e.g. "" becomes "mods_abc_", and a second tap turns it back into "".
                favs = favs.contains(key) ? favs.replace(key, "") : favs + key;
                // apply writes to disk in the background, but the in-memory preferences already
                // hold the new string, so the rebind triggered next reads it.
                pref.edit().putString("mods", favs).apply();
                notifyDataSetChanged();
            }
        });
        return view;
    }
}
