/*
 * Feeds a grid with one cell per SupplicationMain, filling each new or reused single_item cell
 * with the number of its subcategories, its image and its name in the language held in
 * DataHolder.globalSettings. getCount, getItem and getItemId read straight from the list given to
 * the constructor, and the position doubles as the item id.
 */
package pkg.dua.app.Adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import pkg.dua.app.Models.Realm_Settings;
import pkg.dua.app.Models.SupplicationMain;
import pkg.dua.app.R;
import pkg.dua.app.Utilities.DataHolder;

public class SuppMainGridAdapter extends BaseAdapter {

    /**
     * Stored by reference, so changes the caller makes to this list show once the grid redraws.
     */
    List<SupplicationMain> supplications;
    Context context;

    //Constructor To Initialize Values
    public SuppMainGridAdapter(List<SupplicationMain> supplications, Context context) {
        this.supplications = supplications;
        this.context = context;
    }

    @Override
    public int getCount() {
        // Number of times getView method call depends upon supplications.size()
        return supplications.size();
    }

    @Override
    public Object getItem(int position) {

        return supplications.get(position);
    }

    @Override
    public long getItemId(int position) {

        // The id is just the index, so it follows the position, not the item, if the list is
        // reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View grid;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A recycled cell still holds the previous item's values, which is why the count, image
        // and name are set again below.
        if (convertView == null) {

            grid = inflater.inflate(R.layout.single_item, parent, false);

        } else {

            grid = convertView;

        }

        TextView textView = grid.findViewById(R.id.grid_text);
        TextView textViewgroupcount = grid.findViewById(R.id.grid_text2);

        ImageView imageView = grid.findViewById(R.id.imageRef);

        //set Groups Text
        int count = supplications.get(position).getSubCategories().size();
        // The count is the size of the subcategory list, so an item with 3 subcategories shows "3
        // Groups".
        textViewgroupcount.setText(count + " Groups");

        //set Supplication Images
        try {
            // Any exception while setting the image is caught and logged with the item's name, so
            // the cell is still returned with its texts.
            imageView.setImageResource(supplications.get(position).getImageRef());
        } catch (Exception e) {
            Log.e("==============> Main Supps", supplications.get(position).getName());
        }
        // Show the name in the language chosen in user settings
        Realm_Settings settings = DataHolder.globalSettings;
        // Only "English" or "Urdu" sets the name; globalSettings must already be loaded, as it is
        // read without a null check.
        if (settings.getLanguage().equals("English")) {
            textView.setText(supplications.get(position).getName());
        } else if (settings.getLanguage().equals("Urdu")) {
            textView.setText(supplications.get(position).getUrduName());
        }

        return grid;
    }
}
