/*
 * Shows one image per page of a pager, taking its icons from the shared icon map when the adapter
 * is built. Each page view is inflated when the pager asks for it and added to the pager's
 * container. That same view is used as the page key, so the key check and page removal both work
 * on it.
 */
package pkg.dua.app.Carousel.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import pkg.dua.app.R;
import pkg.dua.app.Utilities.DataHolder;

/**
 * Carousel pages of the sub-category icons in DataHolder.subIconsList, one icon a page.
 */
public class VerticalPagerAdapter extends PagerAdapter {

    private LayoutInflater mLayoutInflater;
    private List<Integer> icons;

    public VerticalPagerAdapter(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
        // Copies the map's values once, in the map's iteration order. Entries added to the map
        // later are not paged, and every position indexes this copy.
        icons = new ArrayList<>(DataHolder.subIconsList.values());
    }

    @Override
    public int getCount() {
        return icons.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mLayoutInflater.inflate(R.layout.vertical_item, container, false);
        ((ImageView) view.findViewById(R.id.img_item)).setImageResource(icons.get(position));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
