/*
 * Reads the dua list from its arguments and shows it in a HorizontalInfiniteCycleViewPager, as
 * HorizontalPagerFragment does. It passes true where that class passes false, inflates
 * fragment_two_way, and keeps no reference to its adapter, so it has no pause handling.
 */
package pkg.dua.app.Carousel.screens;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gigamole.infinitecycleviewpager.HorizontalInfiniteCycleViewPager;

import java.util.List;

import pkg.dua.app.Carousel.adapters.HorizontalPagerAdapter;
import pkg.dua.app.Models.Dua;
import pkg.dua.app.R;

public class TwoWayPagerFragment extends Fragment {
    List<Dua> duas;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The "duas" key matches the one MainPagerAdapter stores.
        duas = (List<Dua>) getArguments().getSerializable("duas");
        return inflater.inflate(R.layout.fragment_two_way, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        HorizontalInfiniteCycleViewPager hicvp = view.findViewById(R.id.hicvp);
        hicvp.setAdapter(new HorizontalPagerAdapter(getContext(), true, duas));
    }
}
