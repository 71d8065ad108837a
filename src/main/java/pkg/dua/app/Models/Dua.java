/*
 * Plain serializable record for one dua. It holds a name, the Arabic text, English and Urdu
 * translations, an English reference, a note, favourite and learned flags, and two int values for
 * audio and image. It travels inside SupplicationSub lists through fragment argument Bundles,
 * which requires Serializable. Its fields mirror those of Realm_Dua, without any persistence
 * behaviour.
 */
package pkg.dua.app.Models;

import java.io.Serializable;

public class Dua implements Serializable
{
    String name, Note;
    boolean isFavorite, isLearned;
    int res_audio, res_image;
    String Dua_arabic, Eng_trans, Urdu_trans, Reference_eng;

    /**
     * Leaves every field at its Java default: null strings, false flags and zero ints.
     */
    public Dua()
    {

    }

    /**
     * The parameter order differs from the field declarations: the flags and the two ints come
     * right after name, and note comes last after reference_eng. Callers must match this order,
     * because the string parameters cannot be told apart by type.
     */
    public Dua(String name, boolean isFavorite, boolean isLearned, int res_audio, int res_image, String dua_arabic, String eng_trans, String urdu_trans, String reference_eng, String note)
    {
        this.name = name;
        Note = note;
        this.isFavorite = isFavorite;
        this.isLearned = isLearned;
        this.res_audio = res_audio;
        this.res_image = res_image;
        this.Dua_arabic = dua_arabic;
        this.Eng_trans = eng_trans;
        Urdu_trans = urdu_trans;
        Reference_eng = reference_eng;
    }

    public String getNote()
    {
        return Note;
    }

    public void setNote(String note)
    {
        Note = note;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public boolean isFavorite()
    {
        return isFavorite;
    }

    public void setFavorite(boolean favorite)
    {
        isFavorite = favorite;
    }

    public boolean isLearned()
    {
        return isLearned;
    }

    public void setLearned(boolean learned)
    {
        isLearned = learned;
    }

    public int getRes_audio()
    {
        return res_audio;
    }

    public void setRes_audio(int res_audio)
    {
        this.res_audio = res_audio;
    }

    public int getRes_image()
    {
        return res_image;
    }

    public void setRes_image(int res_image)
    {
        this.res_image = res_image;
    }

    public String getDua_arabic()
    {
        return Dua_arabic;
    }

    public void setDua_arabic(String dua_arabic)
    {
        Dua_arabic = dua_arabic;
    }

    public String getEng_trans()
    {
        return Eng_trans;
    }

    public void setEng_trans(String eng_trans)
    {
        Eng_trans = eng_trans;
    }

    public String getUrdu_trans()
    {
        return Urdu_trans;
    }

    public void setUrdu_trans(String urdu_trans)
    {
        Urdu_trans = urdu_trans;
    }

    public String getReference_eng()
    {
        return Reference_eng;
    }

    public void setReference_eng(String reference_eng)
    {
        Reference_eng = reference_eng;
    }

    /**
     * Each string value is wrapped in single quotes, so a null field prints as 'null'.
     */
    @Override
    public String toString()
    {
        return "Dua{" +
                "name='" + name + '\'' +
                ", isFavorite=" + isFavorite +
                ", isLearned=" + isLearned +
                ", res_audio=" + res_audio +
                ", res_image=" + res_image +
                ", Dua_arabic='" + Dua_arabic + '\'' +
                ", Eng_trans='" + Eng_trans + '\'' +
                ", Urdu_trans='" + Urdu_trans + '\'' +
                ", Reference_eng='" + Reference_eng + '\'' +
                '}';
    }
}
