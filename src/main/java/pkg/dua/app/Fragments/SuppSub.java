/*
 * Shows the sub-categories of one supplication category in a grid under a heading, and opens the
 * Carousel screen for the tapped entry. onViewCreated takes the heading text from the "suppName"
 * argument and the list from "suppSub", both written by SuppMain, and passes the list to
 * setGridViewAdapter. A tap places the chosen entry's dua list and name into a new Carousel's
 * arguments. It then replaces main_frameLayout with that Carousel and adds the step to the back
 * stack.
 */
package pkg.dua.app.Fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import java.io.Serializable;
import java.util.List;

import pkg.dua.app.Adapters.SuppSubGridAdapter;
import pkg.dua.app.Models.SupplicationSub;
import pkg.dua.app.R;

public class SuppSub extends Fragment
{
    GridView gv;
    TextView categoryName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_supp_sub, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        gv = view.findViewById(R.id.grid_supp_sub);
        categoryName = view.findViewById(R.id.tv_supp_sub_name);

        // Both keys read below must be present, because the text and the list are used without
        // null checks.
        Bundle data = getArguments();

        categoryName.setText(data.getString("suppName"));

        setGridViewAdapter((List<SupplicationSub>)data.getSerializable("suppSub"));
    }

    /**
     * suppSub is final so the anonymous listener can capture it. A grid position maps to the same
     * index of this list because the adapter received this same list.
     */
    public void setGridViewAdapter(final List<SupplicationSub> suppSub)
    {
        SuppSubGridAdapter adapter = new SuppSubGridAdapter(suppSub, getContext());
        gv.setAdapter(adapter);

        gv.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                //Carousel is the fragments for the showing selected Duas
                Carousel carousel = new Carousel();

                Bundle data = new Bundle();
                // A Bundle needs a Serializable value here, so the dua list is cast. The cast
                // succeeds only if its runtime type implements Serializable, as ArrayList does.
                data.putSerializable("duas", (Serializable) suppSub.get(position).getDuaList());
                data.putString("suppSubName", suppSub.get(position).getName());
                carousel.setArguments(data);

                //Transaction
                FragmentTransaction transaction = getActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.main_frameLayout, carousel)
                        .addToBackStack(null);
                // As in SuppMain, the back-stack entry lets Back return to this sub-category grid.
                transaction.commit();
            }
        });
    }
}
