/*
 * Feeds a grid with one cell per SupplicationSub, filling each new or reused single_item cell with
 * the size of its dua list, its image and its name in the language held in
 * DataHolder.globalSettings. It mirrors the main grid adapter, with the dua list in place of
 * subcategories.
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
import pkg.dua.app.Models.SupplicationSub;
import pkg.dua.app.R;
import pkg.dua.app.Utilities.DataHolder;

public class SuppSubGridAdapter extends BaseAdapter {

    /**
     * Kept by reference, so the caller's later edits to this list show on the next redraw.
     */
    List<SupplicationSub> supplicationSubList;
    Context context;

    public SuppSubGridAdapter(List<SupplicationSub> supplicationSubList, Context context) {
        this.supplicationSubList = supplicationSubList;
        this.context = context;
    }

    @Override
    public int getCount() {
        // Number of times getView method call depends upon supplicationSubList.size()
        return supplicationSubList.size();

    }

    @Override
    public Object getItem(int position) {

        return supplicationSubList.get(position);
    }

    @Override
    public long getItemId(int position) {

        // Position is used as the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View grid;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Reusing convertView skips inflating; every field below is overwritten because the cell
        // may hold another item's values.
        if (convertView == null) {

            grid = inflater.inflate(R.layout.single_item, parent, false);
        } else {

            grid = convertView;

        }

        TextView textView = grid.findViewById(R.id.grid_text);
        TextView textViewgroupcount = grid.findViewById(R.id.grid_text2);

        ImageView imageView = grid.findViewById(R.id.imageRef);

        //set Groups Text
        int count = supplicationSubList.get(position).getDuaList().size();
        // The number is the size of getDuaList, e.g. 5 duas gives "5 Groups".
        textViewgroupcount.setText(count + " Groups");

        //set Supplication Images

        try {
            // Any exception here is caught and logged with the item's name, so the cell is still
            // returned.
            imageView.setImageResource(supplicationSubList.get(position).getImageRef());
        } catch (Exception e) {
            Log.e("==============> Sub Supps", supplicationSubList.get(position).getName());
        }

        Realm_Settings settings = DataHolder.globalSettings;
        // Only "English" or "Urdu" sets the name text; the settings object must already be loaded
        // before the grid draws.
        if (settings.getLanguage().equals("English")) {
            textView.setText(supplicationSubList.get(position).getName());
        } else if (settings.getLanguage().equals("Urdu")) {
            textView.setText(supplicationSubList.get(position).getUrduName());
        }

        return grid;
    }
}
