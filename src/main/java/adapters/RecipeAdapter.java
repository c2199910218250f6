/*
 * Shows drinks read from a content-provider cursor as a grid of rows, each with a thumb and a
 * name. Each bind moves the cursor to the row's position, copies _id, name and thumb into a new
 * Cocktail and hands it to the ViewHolder. The ViewHolder loads the image with Picasso and, on a
 * tap, passes that Cocktail to the hosting activity. swapCursor replaces the data, and a null
 * cursor shows no rows.
 */
package adapters;

import android.app.Activity;
import android.database.Cursor;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.capstone.nik.mixology.Model.Cocktail;
import com.capstone.nik.mixology.R;
import com.squareup.picasso.Picasso;

/**
 * The grid of stored drinks (rows _id, name, thumb); a tap hands the drink to the activity.
 */
public class RecipeAdapter extends RecyclerView.Adapter<RecipeAdapter.ViewHolder> {

    /**
     * The hosting activity must implement this interface, because ViewHolder casts its activity to
     * it on every tap.
     */
    public interface OnCocktailClickListener {
        void onCocktailClick(Cocktail cocktail);
    }

    private Cursor cursor;
    private final Activity activity;

    public RecipeAdapter(Cursor cursor, Activity activity) {
        this.cursor = cursor;
        this.activity = activity;
    }

    public void swapCursor(Cursor cursor) {
        this.cursor = cursor;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(parent, activity);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // All rows share one cursor, so it must be positioned before every read. Columns are
        // looked up by name, so the cursor must carry _id, name and thumb.
        cursor.moveToPosition(position);
        Cocktail cocktail = new Cocktail();
        cocktail.setId(cursor.getString(cursor.getColumnIndex("_id")));
        cocktail.setName(cursor.getString(cursor.getColumnIndex("name")));
        cocktail.setThumb(cursor.getString(cursor.getColumnIndex("thumb")));
        holder.bind(cocktail);
    }

    @Override
    public int getItemCount() {
        // A null cursor counts as no rows, for example before one is swapped in.
        return cursor == null ? 0 : cursor.getCount();
    }

    /**
     * One drink's thumb and name; SearchAdapter shows its rows the same way.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final Activity activity;
        private final ImageView thumb;
        private final TextView name;

        ViewHolder(ViewGroup parent, Activity activity) {
            super(activity.getLayoutInflater().inflate(R.layout.item_drink, parent, false));
            this.activity = activity;
            thumb = itemView.findViewById(R.id.drink_thumb);
            name = itemView.findViewById(R.id.drink_name);
        }

        void bind(Cocktail cocktail) {
            name.setText(cocktail.getName());
            // The empty glass drawable shows while the thumb loads.
            Picasso.get()
                    .load(cocktail.getThumb())
                    .placeholder(R.drawable.empty_glass)
                    .into(thumb);
            // The listener is set again on each bind, so a reused row reports the drink it now
            // shows. An activity that does not implement OnCocktailClickListener fails with
            // ClassCastException when a row is tapped.
            itemView.setOnClickListener(v -> ((OnCocktailClickListener) activity).onCocktailClick(cocktail));
        }
    }
}
