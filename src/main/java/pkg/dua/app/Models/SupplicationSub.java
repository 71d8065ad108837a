/*
 * Serializable sub-category holding an English name, an Urdu name, an int image reference and the
 * list of Dua records under it. SuppSub shows a list of these, and on a tap it passes getDuaList
 * and getName to Carousel.
 */
package pkg.dua.app.Models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SupplicationSub implements Serializable
{
    String name, urduName;
    int imageRef;
    /**
     * An empty ArrayList by default, so a no-argument instance has a non-null list. The
     * constructor and setDuaList store the caller's list reference as given, so that list is
     * shared rather than copied.
     */
    List<Dua> duaList = new ArrayList<>();

    public SupplicationSub()
    {

    }

    public SupplicationSub(String name, List<Dua> duaList, String urduName)
    {
        this.name = name;
        this.duaList = duaList;
        this.urduName = urduName;
    }

    public String getUrduName()
    {
        return urduName;
    }

    public void setUrduName(String urduName)
    {
        this.urduName = urduName;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public List<Dua> getDuaList()
    {
        return duaList;
    }

    public void setImageRef(int imageRef)
    {
        this.imageRef = imageRef;
    }

    public int getImageRef()
    {
        return imageRef;
    }

    public void setDuaList(List<Dua> duaList)
    {
        this.duaList = duaList;
    }

    @Override
    public String toString()
    {
        return "SupplicationSub{" +
                "name='" + name + '\'' +
                "urduName='" + urduName + '\'' +
                ", duaList=" + duaList +
                '}';
    }
}
