/*
 * Realm-persistable settings record: a language string, reference and translation flags, and
 * separate int font values for Urdu, English and Arabic text. As in Realm_Dua, the public getters,
 * setters, constructor and toString route through the realmGet$/realmSet$ methods of the proxy
 * interface. Those methods read and write the fields directly here, but a RealmObjectProxy
 * subclass can override them. Both constructors inject the object context first when the instance
 * is a proxy.
 */
package pkg.dua.app.Models;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.pkg_dua_app_Models_Realm_SettingsRealmProxyInterface;

import java.io.Serializable;

public class Realm_Settings extends RealmObject implements Serializable, pkg_dua_app_Models_Realm_SettingsRealmProxyInterface
{
    /**
     * Only the realmGet$/realmSet$ methods below touch these fields, so a proxy override sees
     * every read and write.
     */
    String language;
    boolean reference, translation;
    /**
     * These are plain ints with no range checks anywhere in this class, and the no-argument
     * constructor leaves them at zero.
     */
    int font_urdu, font_english, font_arabic;

    public Realm_Settings()
    {
        if (this instanceof RealmObjectProxy)
        {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Parameter order is language, reference, translation, then the font values as Urdu, English,
     * Arabic. Because the three ints share a type, a swapped argument compiles silently. Injection
     * precedes the realmSet$ calls so a proxy is ready before the values are written.
     */
    public Realm_Settings(String language, boolean reference, boolean translation, int font_urdu, int font_english, int font_arabic)
    {
        if (this instanceof RealmObjectProxy)
        {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$language(language);
        realmSet$reference(reference);
        realmSet$translation(translation);
        realmSet$font_urdu(font_urdu);
        realmSet$font_english(font_english);
        realmSet$font_arabic(font_arabic);
    }

    public int getFont_urdu()
    {
        return realmGet$font_urdu();
    }

    public void setFont_urdu(int font_urdu)
    {
        realmSet$font_urdu(font_urdu);
    }

    public int getFont_english()
    {
        return realmGet$font_english();
    }

    public void setFont_english(int font_english)
    {
        realmSet$font_english(font_english);
    }

    public int getFont_arabic()
    {
        return realmGet$font_arabic();
    }

    public void setFont_arabic(int font_arabic)
    {
        realmSet$font_arabic(font_arabic);
    }

    public String getLanguage()
    {
        return realmGet$language();
    }

    public void setLanguage(String language)
    {
        realmSet$language(language);
    }

    /**
     * The two flags use is/set accessor names that delegate to realmGet$reference and
     * realmGet$translation.
     */
    public boolean isReference()
    {
        return realmGet$reference();
    }

    public void setReference(boolean reference)
    {
        realmSet$reference(reference);
    }

    public boolean isTranslation()
    {
        return realmGet$translation();
    }

    public void setTranslation(boolean translation)
    {
        realmSet$translation(translation);
    }

    @Override
    public String toString()
    {
        // Values are read through realmGet$, so the printed values come from any proxy override
        // rather than from the raw fields.
        return "Realm_Settings{" +
                "language='" + realmGet$language() + '\'' +
                ", reference=" + realmGet$reference() +
                ", translation=" + realmGet$translation() +
                ", font_urdu=" + realmGet$font_urdu() +
                ", font_english=" + realmGet$font_english() +
                ", font_arabic=" + realmGet$font_arabic() +
                '}';
    }

    /**
     * Each of these interface methods reads or writes exactly one field, without validation.
     */
    @Override
    public int realmGet$font_arabic()
    {
        return font_arabic;
    }

    @Override
    public int realmGet$font_english()
    {
        return font_english;
    }

    @Override
    public int realmGet$font_urdu()
    {
        return font_urdu;
    }

    @Override
    public String realmGet$language()
    {
        return language;
    }

    @Override
    public boolean realmGet$reference()
    {
        return reference;
    }

    @Override
    public boolean realmGet$translation()
    {
        return translation;
    }

    @Override
    public void realmSet$font_arabic(int font_arabic)
    {
        this.font_arabic = font_arabic;
    }

    @Override
    public void realmSet$font_english(int font_english)
    {
        this.font_english = font_english;
    }

    @Override
    public void realmSet$font_urdu(int font_urdu)
    {
        this.font_urdu = font_urdu;
    }

    @Override
    public void realmSet$language(String language)
    {
        this.language = language;
    }

    @Override
    public void realmSet$reference(boolean reference)
    {
        this.reference = reference;
    }

    @Override
    public void realmSet$translation(boolean translation)
    {
        this.translation = translation;
    }
}
