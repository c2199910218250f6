/*
 * Shows search results in RecipeAdapter's row layout by reusing its ViewHolder. Each bound
 * DrinkItem is copied into a new Cocktail with id, name and thumb, so taps reach the activity the
 * same way they do from the stored lists.
 */
package adapters;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.capstone.nik.mixology.Model.Cocktail;

import java.util.ArrayList;
import java.util.List;

import models.DrinkItem;

/**
 * The search results, in RecipeAdapter's rows; a tap hands the drink to the activity.
 */
public class SearchAdapter extends RecyclerView.Adapter<RecipeAdapter.ViewHolder> {

    /**
     * Because this extends RecipeAdapter's listener, an activity that implements this interface
     * also passes the cast that RecipeAdapter.ViewHolder makes on a tap.
     */
    public interface OnCocktailClickListener extends RecipeAdapter.OnCocktailClickListener {
    }

    private List<DrinkItem> items = new ArrayList<>();
    private final Activity activity;

    public SearchAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Keeps the given list itself. The list must be non-null, because getItemCount reads its size.
     */
    public void setItems(List<DrinkItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecipeAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecipeAdapter.ViewHolder(parent, activity);
    }

    @Override
    public void onBindViewHolder(@NonNull RecipeAdapter.ViewHolder holder, int position) {
        DrinkItem drink = items.get(position);
        Cocktail cocktail = new Cocktail();
        cocktail.setId(drink.getId());
        cocktail.setName(drink.getName());
        cocktail.setThumb(drink.getThumb());
        holder.bind(cocktail);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
