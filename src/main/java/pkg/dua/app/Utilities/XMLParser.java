/*
 * Builds the supplication tree from the app's assets: each folder under Supplications is a main
 * category, each folder inside it is a subcategory, and each XML file inside that is a dua. Folder
 * names hold an English and an Urdu name split on '-', and the English part keys into DataHolder's
 * icon maps. getAllSupplications opens one pull parser per file and passes it to getDuaDetails,
 * which fills the Dua.
 */
package pkg.dua.app.Utilities;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import pkg.dua.app.Models.Dua;
import pkg.dua.app.Models.SupplicationMain;
import pkg.dua.app.Models.SupplicationSub;

public class XMLParser {


    /**
     * Logs each element at error level, tagged with its index, e.g. Array-0 for the first.
     */
    public static void printArray(String[] a)
    {
        for (int i=0;i<a.length;i++)
        {
            Log.e("Array-"+i,a[i]);
        }
    }


    /**
     * Looks up the icon resource id by the part of the name before the first '-', so "Morning -
     * Sabah" uses the key "Morning"; a key missing from the map gives a null Integer, and unboxing
     * it throws NullPointerException.
     */
    public static int getIconRef(String name,boolean isMainIcon)
    {
        int ref=0;
        String originalName=name.split("-")[0].trim();
        if(isMainIcon)
        {
            ref=DataHolder.mainIconsList.get(originalName);
        }
        else
        {
            ref=DataHolder.subIconsList.get(originalName);
        }
        return ref;
    }

    public static ArrayList<SupplicationMain> getAllSupplications(Context context)
    {
        ArrayList<SupplicationMain> arlSupplications=new ArrayList<>();
        // Any exception, such as a folder name without '-' or a missing icon, stops the walk; the
        // error is printed and the categories completed so far are returned.
        try
        {
            XmlPullParserFactory parserFactory = XmlPullParserFactory.newInstance();

            //Main Categories
            String[]categories=context.getAssets().list("Supplications");


            for(int i=0;i<categories.length;i++)
            {
                SupplicationMain main=new SupplicationMain();
                main.setName(categories[i].split("-")[0]);
                main.setUrduName(categories[i].split("-")[1]);
                main.setImageRef(getIconRef(categories[i],true));
                String[] subCategories=context.getAssets().list("Supplications/"+categories[i]);
                ArrayList<SupplicationSub> arlSubs=new ArrayList<>();
                for(int j=0;j<subCategories.length;j++)
                {
                    SupplicationSub sub=new SupplicationSub();
                    sub.setName(subCategories[j].split("-")[0]);
                    sub.setUrduName(subCategories[j].split("-")[1]);
                    sub.setImageRef(getIconRef(subCategories[j],false));

                    String duaPath="Supplications/"+categories[i]+"/"+subCategories[j];
                    String[] duas=context.getAssets().list(duaPath);
                    ArrayList<Dua> arlDuas=new ArrayList<>();

                    for(int k=0;k<duas.length;k++)
                    {
                        Dua dua =new Dua();
                        dua.setName(duas[k].replace(".xml",""));

                        XmlPullParser xpp=parserFactory.newPullParser();
                        InputStream open=context.getAssets().open(duaPath+"/"+duas[k]);
                        xpp.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
                        xpp.setInput(open,null);

                        Dua duaTxt =getDuaDetails(xpp,dua);
                        open.close();

                        arlDuas.add(duaTxt);
                    }

                    sub.setDuaList(arlDuas);
                    arlSubs.add(sub);
                }

                main.setSubCategories(arlSubs);
                arlSupplications.add(main);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }


        //Return supplications list
        return arlSupplications;
    }


    /**
     * Walks the events until END_DOCUMENT, keeping the text of each key element as the map key for
     * the text of the next string element, so <key>Note</key><string>x</string> maps Note to x;
     * known keys are then copied onto dua.
     */
    public static Dua getDuaDetails(XmlPullParser xpp,Dua dua) throws XmlPullParserException,IOException
    {
        String keyTmp="";

        HashMap<String,String>map=new HashMap<>();

        int eventType=xpp.getEventType();
        while (eventType!= XmlPullParser.END_DOCUMENT) {

            if(eventType== XmlPullParser.START_TAG)
            {
                switch (xpp.getName())
                {
                    case "key":
                        // Moves to the element's text; an empty key element gives END_TAG instead,
                        // so the previous key is kept.
                        xpp.next();
                        if(xpp.getEventType()== XmlPullParser.TEXT)
                        {
                            keyTmp =xpp.getText();
                        }
                        break;
                    case "string":
                        xpp.next();
                        if(xpp.getEventType()== XmlPullParser.TEXT)
                        {
                            map.put(keyTmp,xpp.getText());
                            // Clearing the key means a string element with no key before it is
                            // stored under the empty key, not the last one used.
                            keyTmp="";
                        }
                        break;

                }
            }

            // For a key or string element the inner next() already reached its text, so this step
            // moves past that text to the following event.
            xpp.next();
            eventType=xpp.getEventType();
        }

        // The Arabic, English and Urdu texts are trimmed when present and set to null when absent;
        // Note is stored untrimmed, and the reference is cut down by extractReference.
        if(map.get("Dua_arabic")!=null)
        {
            dua.setDua_arabic(map.get("Dua_arabic").trim());
        }
        else
        {
            dua.setDua_arabic(map.get("Dua_arabic"));
        }

        if(map.get("Eng_trans")!=null)
        {
            dua.setEng_trans(map.get("Eng_trans").trim());
        }
        else
        {
            dua.setEng_trans(map.get("Eng_trans"));
        }

        if(map.get("Urdu_trans")!=null)
        {
            dua.setUrdu_trans(map.get("Urdu_trans").trim());
        }
        else
        {
            dua.setUrdu_trans(map.get("Urdu_trans"));
        }

        if(map.get("Note")!=null)
        {
            dua.setNote(map.get("Note"));
        }

        if(map.get("Reference_eng")!=null)
        {
            dua.setReference_eng(extractReference(map.get("Reference_eng")));
        }


        return dua;
    }


    /**
     * Returns the span from the first '[' through the first ']', e.g. "Muslim [2723] end" gives
     * "[2723]"; if either bracket is missing it returns an empty string.
     */
    public static String extractReference(String refer)
    {
        String referenceTxt="";
        if(refer.contains("[") && refer.contains("]"))
        {
            referenceTxt=refer.substring(refer.indexOf("["),refer.indexOf("]")+1);
        }
        return referenceTxt;
    }


}
