/*
 * Shows the top-level supplication categories in a grid and opens the sub-category screen for the
 * tapped one. onCreateView inflates the layout, then onViewCreated reads the category list from
 * the fragment arguments under "supplications" and binds it through setGridViewAdapter. A tap puts
 * the chosen category's sub-category list and name into a new SuppSub's arguments. It then
 * replaces the content of main_frameLayout and adds the step to the back stack, so Back returns to
 * this grid.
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

import java.io.Serializable;
import java.util.List;

import pkg.dua.app.Adapters.SuppMainGridAdapter;
import pkg.dua.app.Models.SupplicationMain;
import pkg.dua.app.R;

public class SuppMain extends Fragment
{
    GridView gv;
    /**
     * Kept as a field because the click listener indexes into it by grid position, so it must be
     * the same list the adapter was given.
     */
    List<SupplicationMain> supplications;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        gv = view.findViewById(R.id.grid);

        //Get supplications arrayList
        supplications = (List<SupplicationMain>)getArguments().getSerializable("supplications");

        //Gridview adapter
        setGridViewAdapter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_supp_main, container, false);
    }

    /**
     * Must run after gv and supplications are set in onViewCreated, since both are used here.
     */
    public void setGridViewAdapter()
    {
        SuppMainGridAdapter adapter = new SuppMainGridAdapter(supplications, getContext());
        gv.setAdapter(adapter);

        gv.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                //Creating instance of the supplication sub fragment to show sub-category supplications
                SuppSub suppSub = new SuppSub();

                //Adding the data in the arguments for transferring it to the next fragment
                Bundle data = new Bundle();
                // SuppSub reads "suppSub" and "suppName" back in its onViewCreated. The cast
                // succeeds only if the list's runtime type implements Serializable, as ArrayList
                // does.
                data.putSerializable("suppSub", (Serializable) supplications.get(position).getSubCategories());
                data.putString("suppName", supplications.get(position).getName());
                suppSub.setArguments(data);

                //Transaction
                FragmentTransaction transaction = getActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.main_frameLayout, suppSub)
                        .addToBackStack(null);
                // addToBackStack records the replace so Back restores this grid, and nothing
                // changes until commit is called.
                transaction.commit();
            }
        });
    }
}
