/*
 * Serializable top-level supplication category holding an English name, an Urdu name, an int image
 * reference and its list of SupplicationSub entries. SuppMain receives a list of these through
 * fragment arguments. On a tap it hands getSubCategories and getName to SuppSub.
 */
package pkg.dua.app.Models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SupplicationMain implements Serializable
{
    String name, urduName;
    int imageRef;
    /**
     * Starts as an empty ArrayList, so an instance from the no-argument constructor has a non-null
     * list. The three-argument constructor and setSubCategories store the caller's list as given,
     * and that list may be null. imageRef is set only through setImageRef.
     */
    List <SupplicationSub> subCategories = new ArrayList<>();

    public SupplicationMain()
    {

    }

    public SupplicationMain(String name, List<SupplicationSub> subCategories, String urduName)
    {
        this.name = name;
        this.urduName = urduName;
        this.subCategories = subCategories;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getUrduName()
    {
        return urduName;
    }

    public void setUrduName(String urduName)
    {
        this.urduName = urduName;
    }

    public void setImageRef(int imageRef)
    {
        this.imageRef = imageRef;
    }

    public int getImageRef()
    {
        return imageRef;
    }

    public List<SupplicationSub> getSubCategories()
    {
        return subCategories;
    }

    public void setSubCategories(List<SupplicationSub> subCategories)
    {
        this.subCategories = subCategories;
    }

    @Override
    public String toString()
    {
        return "SupplicationMain{" +
                "name='" + name + '\'' +
                "urduName='" + urduName + '\'' +
                ", subCategories=" + subCategories +
                '}';
    }
}
