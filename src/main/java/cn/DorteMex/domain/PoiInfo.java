/*
 * Holds one place picked on a map: its address parts, a LatLng position, a selected flag, and
 * free-text detail and reason. Equality and hashing use only the selected flag and the address,
 * name, city, province and district strings. Two entries with different positions, detail or
 * reason therefore compare equal.
 */
package cn.DorteMex.domain;

import androidx.annotation.NonNull;

import com.baidu.mapapi.model.LatLng;

import java.io.Serializable;
import java.util.Objects;

public class PoiInfo implements Serializable {
    private String address;
    private LatLng location;
    private String name;
    private String city;
    private String province;
    private boolean selected;
    private String district;
    private String detailAddress;
    private String reason;

    /**
     * Checks selected first, then each string through the null-safe helper below. location,
     * detailAddress and reason are left out, matching hashCode.
     */
    @Override
    public boolean equals(@NonNull Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof PoiInfo))
            return false;
        PoiInfo other = (PoiInfo) obj;
        return isSelected() == other.isSelected()
                && equals(getAddress(), other.getAddress())
                && equals(getName(), other.getName())
                && equals(getCity(), other.getCity())
                && equals(getProvince(), other.getProvince())
                && equals(getDistrict(), other.getDistrict());
    }

    /**
     * Two nulls count as equal, but a null and a non-null do not. The reference check also
     * short-circuits when both point at the same string before equals is called.
     */
    private boolean equals(String first, String second) {
        return (first == second) || (first != null && first.equals(second));
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public LatLng getLocation() {
        return location;
    }

    public void setLocation(LatLng location) {
        this.location = location;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * Hashes the same six values that equals compares, so equal objects get equal hashes. Changing
     * any of these six while the object is a HashMap key or HashSet member leaves it under its old
     * hash, where lookups no longer find it.
     */
    @Override
    public int hashCode() {
        return Objects.hash(getAddress(), getName(), getCity(), getProvince(), isSelected(), getDistrict());
    }


    /**
     * Prints location through LatLng's own toString and omits detailAddress and reason.
     */
    @Override
    public String toString() {
        return "PoiInfo{" +
                "address='" + address + '\'' +
                ", location=" + location +
                ", name='" + name + '\'' +
                ", city='" + city + '\'' +
                ", province='" + province + '\'' +
                ", selected=" + selected +
                ", district='" + district + '\'' +
                '}';
    }
}
