/*
 * Realm-persistable counterpart of Dua, with the same ten fields and the same constructor
 * parameter order. The public getters and setters, the ten-argument constructor and toString never
 * touch the fields directly. They go through the realmGet$/realmSet$ methods of the proxy
 * interface, which a RealmObjectProxy subclass can override to work on a managed Realm object. In
 * this class those methods simply read and write the fields. Both constructors first inject the
 * object context when the instance is such a proxy.
 */
package pkg.dua.app.Models;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.pkg_dua_app_Models_Realm_DuaRealmProxyInterface;

import java.io.Serializable;

public class Realm_Dua extends RealmObject implements Serializable, pkg_dua_app_Models_Realm_DuaRealmProxyInterface
{
    /**
     * Only the realmGet$/realmSet$ methods below read or write these fields. Reading them anywhere
     * else would bypass a proxy's overrides.
     */
    String name, Note;
    boolean isFavorite, isLearned;
    int res_audio, res_image;
    String Dua_arabic, Eng_trans, Urdu_trans, Reference_eng;

    public Realm_Dua()
    {
        // On a plain instance the instanceof check fails and the constructor does nothing.
        if (this instanceof RealmObjectProxy)
        {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Uses the same parameter order as Dua's constructor, with note last. Context injection comes
     * before the realmSet$ calls, so on a proxy the overridden setters run with the context
     * already in place.
     */
    public Realm_Dua(String name, boolean isFavorite, boolean isLearned, int res_audio, int res_image, String dua_arabic, String eng_trans, String urdu_trans, String reference_eng, String note)
    {
        if (this instanceof RealmObjectProxy)
        {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$name(name);
        realmSet$isFavorite(isFavorite);
        realmSet$isLearned(isLearned);
        realmSet$res_audio(res_audio);
        realmSet$res_image(res_image);
        realmSet$Dua_arabic(dua_arabic);
        realmSet$Eng_trans(eng_trans);
        realmSet$Urdu_trans(urdu_trans);
        realmSet$Reference_eng(reference_eng);
        realmSet$Note(note);
    }

    /**
     * This accessor, like every public getter and setter below, delegates to the matching
     * realmGet$ or realmSet$ method instead of the field.
     */
    public String getNote()
    {
        return realmGet$Note();
    }

    public void setNote(String note)
    {
        realmSet$Note(note);
    }

    public String getName()
    {
        return realmGet$name();
    }

    public void setName(String name)
    {
        realmSet$name(name);
    }

    public boolean isFavorite()
    {
        return realmGet$isFavorite();
    }

    public void setFavorite(boolean favorite)
    {
        realmSet$isFavorite(favorite);
    }

    public boolean isLearned()
    {
        return realmGet$isLearned();
    }

    public void setLearned(boolean learned)
    {
        realmSet$isLearned(learned);
    }

    public int getRes_audio()
    {
        return realmGet$res_audio();
    }

    public void setRes_audio(int res_audio)
    {
        realmSet$res_audio(res_audio);
    }

    public int getRes_image()
    {
        return realmGet$res_image();
    }

    public void setRes_image(int res_image)
    {
        realmSet$res_image(res_image);
    }

    public String getDua_arabic()
    {
        return realmGet$Dua_arabic();
    }

    public void setDua_arabic(String dua_arabic)
    {
        realmSet$Dua_arabic(dua_arabic);
    }

    public String getEng_trans()
    {
        return realmGet$Eng_trans();
    }

    public void setEng_trans(String eng_trans)
    {
        realmSet$Eng_trans(eng_trans);
    }

    public String getUrdu_trans()
    {
        return realmGet$Urdu_trans();
    }

    public void setUrdu_trans(String urdu_trans)
    {
        realmSet$Urdu_trans(urdu_trans);
    }

    public String getReference_eng()
    {
        return realmGet$Reference_eng();
    }

    public void setReference_eng(String reference_eng)
    {
        realmSet$Reference_eng(reference_eng);
    }

    @Override
    public String toString()
    {
        // Prints under the label Dua{, the same as Dua.toString. Values are read through realmGet$
        // so a proxy reports its own values.
        return "Dua{" +
                "name='" + realmGet$name() + '\'' +
                ", isFavorite=" + realmGet$isFavorite() +
                ", isLearned=" + realmGet$isLearned() +
                ", res_audio=" + realmGet$res_audio() +
                ", res_image=" + realmGet$res_image() +
                ", Dua_arabic='" + realmGet$Dua_arabic() + '\'' +
                ", Eng_trans='" + realmGet$Eng_trans() + '\'' +
                ", Urdu_trans='" + realmGet$Urdu_trans() + '\'' +
                ", Reference_eng='" + realmGet$Reference_eng() + '\'' +
                '}';
    }

    /**
     * These interface methods back the accessors above. Each reads exactly one field with no
     * checks.
     */
    @Override
    public String realmGet$Dua_arabic()
    {
        return Dua_arabic;
    }

    @Override
    public String realmGet$Eng_trans()
    {
        return Eng_trans;
    }

    @Override
    public String realmGet$Note()
    {
        return Note;
    }

    @Override
    public String realmGet$Reference_eng()
    {
        return Reference_eng;
    }

    @Override
    public String realmGet$Urdu_trans()
    {
        return Urdu_trans;
    }

    @Override
    public boolean realmGet$isFavorite()
    {
        return isFavorite;
    }

    @Override
    public boolean realmGet$isLearned()
    {
        return isLearned;
    }

    @Override
    public String realmGet$name()
    {
        return name;
    }

    @Override
    public int realmGet$res_audio()
    {
        return res_audio;
    }

    @Override
    public int realmGet$res_image()
    {
        return res_image;
    }

    /**
     * The setters store values without validation, so null strings and any int are accepted. On
     * this class they change only the in-memory field.
     */
    @Override
    public void realmSet$Dua_arabic(String dua_arabic)
    {
        this.Dua_arabic = dua_arabic;
    }

    @Override
    public void realmSet$Eng_trans(String eng_trans)
    {
        this.Eng_trans = eng_trans;
    }

    @Override
    public void realmSet$Note(String note)
    {
        this.Note = note;
    }

    @Override
    public void realmSet$Reference_eng(String reference_eng)
    {
        this.Reference_eng = reference_eng;
    }

    @Override
    public void realmSet$Urdu_trans(String urdu_trans)
    {
        this.Urdu_trans = urdu_trans;
    }

    @Override
    public void realmSet$isFavorite(boolean isFavorite)
    {
        this.isFavorite = isFavorite;
    }

    @Override
    public void realmSet$isLearned(boolean isLearned)
    {
        this.isLearned = isLearned;
    }

    @Override
    public void realmSet$name(String name)
    {
        this.name = name;
    }

    @Override
    public void realmSet$res_audio(int res_audio)
    {
        this.res_audio = res_audio;
    }

    @Override
    public void realmSet$res_image(int res_image)
    {
        this.res_image = res_image;
    }
}
