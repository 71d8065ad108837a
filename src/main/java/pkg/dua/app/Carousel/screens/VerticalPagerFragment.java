/*
 * Shows a vertical infinite-cycle pager filled by a VerticalPagerAdapter that takes only a
 * Context, then starts it scrolling automatically.
 */
package pkg.dua.app.Carousel.screens;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gigamole.infinitecycleviewpager.VerticalInfiniteCycleViewPager;

import pkg.dua.app.Carousel.adapters.VerticalPagerAdapter;
import pkg.dua.app.R;

public class VerticalPagerFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_vertical, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        VerticalInfiniteCycleViewPager vicvp = view.findViewById(R.id.vicvp);
        vicvp.setAdapter(new VerticalPagerAdapter(getContext()));
        // The duration is set before auto-scroll starts, so the first automatic move already uses
        // it.
        vicvp.setScrollDuration(1000);
        vicvp.startAutoScroll(true);
    }
}
