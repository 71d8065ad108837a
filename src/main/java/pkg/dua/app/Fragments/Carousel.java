/*
 * Shows a subcategory's duas. The name and list come from the arguments "suppSubName" and "duas",
 * the list fills a ViewPager of nested fragments, and a button swaps this screen for the full-list
 * player. That player fragment is created along with this one and is told to reset its audio on
 * pause, destroy and detach.
 */
package pkg.dua.app.Fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import pkg.dua.app.Carousel.adapters.MainPagerAdapter;
import pkg.dua.app.Models.Dua;
import pkg.dua.app.R;
import pkg.dua.app.Utilities.DataHolder;

public class Carousel extends Fragment {

    TextView subCategoryName;
    View view;
    /**
     * One instance for the life of this fragment, so every button click shows the same
     * AllListFragment and the lifecycle hooks reach its player.
     */
    AllListFragment fragment= new AllListFragment();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_carousel, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.view = view;
        subCategoryName = view.findViewById(R.id.tv_subCat_name);
        subCategoryName.setText(getArguments().getString("suppSubName"));
        List<Dua> duas = (List<Dua>) getArguments().getSerializable("duas");
        setCarousel(duas);
        setFAB(duas);
    }


    private void setCarousel(List<Dua> duas) {
        ViewPager mPager = view.findViewById(R.id.vp_main);
        // The child fragment manager keeps the pager's fragments nested under this one.
        mPager.setAdapter(new MainPagerAdapter(getChildFragmentManager(),duas));
    }


    private void setFAB(final List<Dua> duas) {
        getChildFragmentManager();
        FloatingActionButton fabAllList = view.findViewById(R.id.fab_all_list);
        fabAllList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // AllListFragment reads the list from DataHolder in onViewCreated, so it must be
                // set before the transaction commits.
                DataHolder.selectedDuaList = duas;

                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.main_frameLayout,fragment)
                        .commit();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        fragment.resetPlayer();
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        fragment.resetPlayer();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        fragment.resetPlayer();
    }

}
