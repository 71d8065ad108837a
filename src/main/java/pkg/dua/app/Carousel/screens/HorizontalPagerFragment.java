/*
 * Shows the dua list from its arguments in a horizontal infinite-cycle pager, and resets that
 * pager's adapter player when the fragment pauses. The list is read in onCreateView and handed to
 * a HorizontalPagerAdapter in onViewCreated; the other lifecycle hooks only log.
 */
package pkg.dua.app.Carousel.screens;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gigamole.infinitecycleviewpager.HorizontalInfiniteCycleViewPager;

import java.util.List;

import pkg.dua.app.Carousel.adapters.HorizontalPagerAdapter;
import pkg.dua.app.Models.Dua;
import pkg.dua.app.R;

public class HorizontalPagerFragment extends Fragment {

    /**
     * Created in onViewCreated and kept so onPause can reach it.
     */
    HorizontalPagerAdapter adapter;
    List<Dua> duas;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The arguments come from MainPagerAdapter.getItem, which always stores the list under
        // "duas".
        duas = (List<Dua>) getArguments().getSerializable("duas");
        return inflater.inflate(R.layout.fragment_horizontal, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        HorizontalInfiniteCycleViewPager hicvp = view.findViewById(R.id.hicvp);
        adapter = new HorizontalPagerAdapter(getContext(), false,duas);
        hicvp.setAdapter(adapter);
    }

    @Override
    public void onPause() {
        Log.e("HPF LIFECYCLE","onPause");
        super.onPause();
        // Relies on onViewCreated having run, since adapter is only assigned there.
        adapter.resetPlayer();
    }

    @Override
    public void onStop() {
        Log.e("HPF LIFECYCLE","onStop");
        super.onStop();
    }

    @Override
    public void onDestroy() {
        Log.e("HPF LIFECYCLE","onDestroy");
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        Log.e("HPF LIFECYCLE","onDetach");
        super.onDetach();
    }
}
