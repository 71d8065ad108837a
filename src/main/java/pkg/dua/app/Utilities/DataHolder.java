/*
 * Static fields shared across the app; all but languages start null, so XMLParser.getIconRef needs
 * mainIconsList and subIconsList filled before it runs.
 */
package pkg.dua.app.Utilities;

import java.util.HashMap;
import java.util.List;

import pkg.dua.app.Models.Dua;
import pkg.dua.app.Models.Realm_Settings;

public class DataHolder {

    public static String[] languages = {"English","Urdu"};

    public static Realm_Settings globalSettings= null;

    public static String initialLanguage= null;

    public static List<Dua> selectedDuaList= null;

    public static HashMap<String,Integer> mainIconsList= null;
    public static HashMap<String,Integer> subIconsList= null;


}
