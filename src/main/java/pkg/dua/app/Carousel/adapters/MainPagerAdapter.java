/*
 * Supplies the pages of the carousel's main ViewPager as fragments, each given the same dua list
 * in a Bundle under "duas". Position 1 gets the two-way fragment, and every other position gets
 * the horizontal one.
 */
package pkg.dua.app.Carousel.adapters;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.io.Serializable;
import java.util.List;

import pkg.dua.app.Carousel.screens.HorizontalPagerFragment;
import pkg.dua.app.Carousel.screens.TwoWayPagerFragment;
import pkg.dua.app.Models.Dua;

public class MainPagerAdapter extends FragmentStatePagerAdapter {

    private static final int HORIZONTAL = 0;
    private static final int TWO_WAY = 1;

     /**
      * Three pages but only two constants, so position 2 reaches the default branch and shows a
      * second horizontal fragment.
      */
     private static final int COUNT = 3;

    private List<Dua> duas;

    public MainPagerAdapter(FragmentManager fm,List<Dua> duas) {
        super(fm);
        this.duas = duas;
    }

    @Override
    public Fragment getItem(int i) {
        Bundle args = new Bundle();
        // The cast requires the passed List implementation to be Serializable; a list that is not
        // throws ClassCastException here.
        args.putSerializable("duas", (Serializable) duas);
        Fragment fragResource=null;
        HorizontalPagerFragment hpf = new HorizontalPagerFragment();
        hpf.setArguments(args);
        TwoWayPagerFragment twpf = new TwoWayPagerFragment();
        twpf.setArguments(args);
        switch (i) {
            case TWO_WAY:
                fragResource = twpf;
                break;
            case HORIZONTAL:
            default:
                fragResource = hpf;
                break;
        }
        return fragResource;
    }

    @Override
    public int getCount() {
        return COUNT;
    }
}
