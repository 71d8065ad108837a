/*
 * Builds a fixed placeholder tree of ten main supplications, where main i holds i+1 subcategories
 * and each subcategory holds five duas. getSupplications calls getSubSupplications, which calls
 * getDuas once per subcategory.
 */
package pkg.dua.app.Utilities;

import java.util.ArrayList;
import java.util.List;

import pkg.dua.app.Models.Dua;
import pkg.dua.app.Models.SupplicationMain;
import pkg.dua.app.Models.SupplicationSub;

public class DataGenerator {

    /**
     * Shared across calls and never reset, so dua numbering carries on between calls: one
     * getSupplications call creates 55 subcategories and 275 duas, taking the counter from 1 to
     * 276.
     */
    public static int duaCounter=1;



    public static List<SupplicationMain> getSupplications(){

        List<SupplicationMain> arlSupplications= new ArrayList<SupplicationMain>();

        for(int i=0;i<10;i++)
        {
            SupplicationMain supplicationMain = new SupplicationMain();
            supplicationMain.setName("Supplication "+i);
            supplicationMain.setSubCategories(getSubSupplications(i));
            arlSupplications.add(supplicationMain);
        }

        return arlSupplications;
    }


    public static List<SupplicationSub> getSubSupplications(int counter){

        List<SupplicationSub> lst_supplicationSub = new ArrayList<SupplicationSub>();

        // Runs counter+1 times, so counter 0 gives one subcategory and counter 9 gives ten.
        for(int i=0;i<counter+1;i++)
        {
            SupplicationSub supplicationSub = new SupplicationSub();

            supplicationSub.setName("SubSupplication "+counter+" - "+i);
            supplicationSub.setDuaList(getDuas());
            lst_supplicationSub.add(supplicationSub);
        }

        return  lst_supplicationSub;
    }


    public static List<Dua> getDuas(){

        List<Dua> lst_duas =new ArrayList<Dua>();
        for(int j=0;j<5;j++)
        {
            Dua dua = new Dua();
            dua.setName("Dua # "+duaCounter++);
            lst_duas.add(dua);
        }

        return  lst_duas;
    }

}
