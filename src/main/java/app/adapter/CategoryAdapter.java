/*
 * Binds each Category to a row whose root is a TextView showing the category's name resource, and
 * passes a row tap to whatever CategoryClickListener is in the public listener field. The list is
 * kept by reference, so the caller fills it and must notify the adapter after changing it.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.model.Category;

import com.callevex.melonmods2.R;

import java.util.ArrayList;

/**
 * The home page's category strip. A tap reaches the listener only once it is set.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.Holder> {
    public interface CategoryClickListener {
        void onCategoryClicked(Category category);
    }

    public final FragmentActivity activity;
    public final ArrayList<Category> categories;
    public CategoryClickListener listener;

    public CategoryAdapter(FragmentActivity activity, ArrayList<Category> categories) {
        this.activity = activity;
        this.categories = categories;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against parent without being attached, so the RecyclerView adds it
        // itself; the layout's root must be a TextView for the cast in onBindViewHolder.
        return new Holder(activity.getLayoutInflater().inflate(R.layout.item_category, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final Category category = categories.get(position);
        ((TextView) holder.itemView).setText(category.nameRes);
        // The listener field is read at tap time rather than at bind time, so a listener set after
        // rows were bound still receives their taps.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onCategoryClicked(category);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(View view) {
            super(view);
        }
    }
}
