/*
 * One saved gas station address: praseFromJson fills the name, address, user id and PKID from a
 * JsonObjectWrapper, while location and distance are set separately through their setters.
 * compareTo orders stations by distance, so a list can be sorted nearest first once every distance
 * is filled in.
 */
package cn.DorteMex.domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonObjectWrapper;

import com.baidu.mapapi.model.LatLng;

public class GasstationAddress implements ListItem, Comparable<GasstationAddress>
{
    /**
     * Boxed Double so it can stay null until a distance is computed; compareTo needs it set on
     * both sides.
     */
    private Double distance;
    private LatLng location;

    private String UserID;
    private String GasstationName;
    private String Address;
    private int PKID;


    public String getUserID()
    {
        return UserID;
    }

    public void setUserID(String userID)
    {
        UserID = userID;
    }

    public String getGasstationName()
    {
        return GasstationName;
    }

    public void setGasstationName(String gasstationName)
    {
        GasstationName = gasstationName;
    }

    public String getAddress()
    {
        return Address;
    }

    public void setAddress(String address)
    {
        Address = address;
    }

    public int getPKID()
    {
        return PKID;
    }

    public void setPKID(int PKID)
    {
        this.PKID = PKID;
    }

    public LatLng getLocation()
    {
        return location;
    }

    public void setLocation(LatLng location)
    {
        this.location = location;
    }

    public Double getDistance()
    {
        return distance;
    }

    public void setDistance(Double distance)
    {
        this.distance = distance;
    }

    @Override
    public void praseFromJson(JsonObjectWrapper jsonObject)
    {
        setAddress(jsonObject.getString("Address"));
        setGasstationName(jsonObject.getString("GasstationName"));
        setUserID(jsonObject.getString("UserID"));
        // PKID is read as an int; location and distance are not read here and keep whatever they
        // held before.
        setPKID(jsonObject.getInt("PKID"));

    }

    @Override
    public GasstationAddress newObject()
    {
        return new GasstationAddress();
    }

    @Override
    public String toString()
    {
        // distance is left out of this text even though it drives ordering.
        return "GasstationAddress{" +
                "UserID='" + UserID + '\'' +
                ", GasstationName='" + GasstationName + '\'' +
                ", Address='" + Address + '\'' +
                ", PKID=" + PKID +
                ", location=" + location +
                '}';
    }

    @Override
    public int compareTo(GasstationAddress another)
    {
        // Double.compareTo gives ascending order, e.g. 1.2 against 3.5 is negative so the 1.2
        // station sorts first; a null distance on either side throws NullPointerException.
        return this.getDistance().compareTo(another.getDistance());
    }
}
