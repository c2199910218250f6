/*
 * Shows a drink's ingredient list in a RecyclerView. setItems replaces the whole list and redraws
 * it, and each row puts one Measures entry's ingredient and measure into the two text views of
 * item_ingredient.
 */
package adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.capstone.nik.mixology.Model.Measures;
import com.capstone.nik.mixology.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A drink's ingredients, each with its measure.
 */
public class IngredientsAdapter extends RecyclerView.Adapter<IngredientsAdapter.ViewHolder> {
    /**
     * Starts empty, so getItemCount returns 0 before setItems is called. setItems must not pass
     * null, because the count reads the list's size.
     */
    private List<Measures> items = new ArrayList<>();
    private final Activity activity;

    public IngredientsAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Keeps the given list itself, not a copy, and then redraws every row.
     */
    public void setItems(List<Measures> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false lets RecyclerView attach the row itself, while the parent still supplies
        // the row's layout params.
        return new ViewHolder(activity.getLayoutInflater().inflate(R.layout.item_ingredient, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.ingredient.setText(items.get(position).getIngredient());
        // A null measure shows as empty text.
        holder.measure.setText(items.get(position).getMeasure());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView ingredient;
        final TextView measure;

        ViewHolder(View view) {
            super(view);
            ingredient = view.findViewById(R.id.ingredient);
            measure = view.findViewById(R.id.measure);
        }
    }
}
