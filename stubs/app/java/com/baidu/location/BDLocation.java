/*
 * Stand-in for the Baidu Location SDK (com.baidu.location, a device: location fixes).
 * One location fix: coordinates, address parts and nearby POIs.
 */
package com.baidu.location;

import java.util.ArrayList;
import java.util.List;

/**
 * getAddrStr joins province, city, district and street. It drops nulls and any part equal to the
 * one just before it. For example, 广东省, 深圳市, null, 深南大道 gives 广东省深圳市深南大道, and all nulls give null.
 * The copy constructor puts the same Poi objects into a new list.
 */
public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeCacheLocation = 65;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    private int locType = TypeGpsLocation;
    private double latitude;
    private double longitude;
    private String province;
    private String city;
    private String district;
    private String street;
    private String locationDescribe;
    private List<Poi> poiList = new ArrayList<>();

    public BDLocation() {
    }

    /** Copy, so each delivery hands listeners their own object. */
    public BDLocation(BDLocation other) {
        this.locType = other.locType;
        this.latitude = other.latitude;
        this.longitude = other.longitude;
        this.province = other.province;
        this.city = other.city;
        this.district = other.district;
        this.street = other.street;
        this.locationDescribe = other.locationDescribe;
        this.poiList = new ArrayList<>(other.poiList);
    }

    public int getLocType() {
        return locType;
    }

    public void setLocType(int locType) {
        this.locType = locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    /**
     * The full address: province, city, district and street joined, as the SDK gives it (a city
     * that is its own province, like 北京市, appears once).
     */
    public String getAddrStr() {
        StringBuilder sb = new StringBuilder();
        String last = null;
        for (String part : new String[]{province, city, district, street}) {
            if (part != null && !part.equals(last)) {
                sb.append(part);
            }
            last = part;
        }
        return sb.length() == 0 ? null : sb.toString();
    }

    public String getLocationDescribe() {
        return locationDescribe;
    }

    public void setLocationDescribe(String locationDescribe) {
        this.locationDescribe = locationDescribe;
    }

    public List<Poi> getPoiList() {
        return poiList;
    }

    public void setPoiList(List<Poi> poiList) {
        this.poiList = poiList == null ? new ArrayList<Poi>() : poiList;
    }
}
