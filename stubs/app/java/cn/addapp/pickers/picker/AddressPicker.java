/*
 * Stand-in for the address picker of the android-pickers fork cn.addapp.pickers (not on Maven
 * Central): linked province, city and county wheels over the given area tree; 确定 hands the
 * chosen areas to the listener (county null when the city has none or the county wheel is
 * hidden).
 */
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

import cn.addapp.pickers.common.PickerDialog;
import cn.addapp.pickers.entity.Area;
import cn.addapp.pickers.entity.City;
import cn.addapp.pickers.entity.County;
import cn.addapp.pickers.entity.Province;
import cn.addapp.pickers.listeners.OnAddressPickListener;

/**
 * Wheels are plain NumberPickers holding positions in the province, city and county lists.
 * setSelectedItem looks names up in order, so each lower list comes from the position just set,
 * and a name not found gives position 0. Changing a province resets city and county to 0, and
 * changing a city resets county. setHideCounty only takes effect if called before the wheels are
 * built. On 确定 nothing is sent without a listener or provinces, and an empty city list gives a
 * null city.
 */
public class AddressPicker extends PickerDialog {

    private final List<Province> mProvinces;
    private int mProvince, mCity, mCounty;
    private boolean mHideCounty;
    private NumberPicker mProvinceWheel, mCityWheel, mCountyWheel;
    private OnAddressPickListener mListener;

    public AddressPicker(Activity activity, List<Province> provinces) {
        super(activity);
        mProvinces = provinces == null ? new ArrayList<Province>() : provinces;
    }

    public void setHideCounty(boolean hideCounty) {
        mHideCounty = hideCounty;
    }

    /** Opens on the areas with these names, where they are found. */
    public void setSelectedItem(String province, String city, String county) {
        mProvince = Math.max(indexOf(mProvinces, province), 0);
        mCity = Math.max(indexOf(cities(), city), 0);
        mCounty = Math.max(indexOf(counties(), county), 0);
    }

    public void setOnAddressPickListener(OnAddressPickListener listener) {
        mListener = listener;
    }

    @Override
    protected View makeCenterView() {
        LinearLayout row = newWheelRow();
        mProvinceWheel = newWheel(row);
        mCityWheel = newWheel(row);
        mCountyWheel = newWheel(row);
        mCountyWheel.setVisibility(mHideCounty ? View.GONE : View.VISIBLE);
        setItems(mProvinceWheel, names(mProvinces), mProvince);
        setItems(mCityWheel, names(cities()), mCity);
        setItems(mCountyWheel, names(counties()), mCounty);
        mProvinceWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                mProvince = newVal;
                mCity = 0;
                mCounty = 0;
                setItems(mCityWheel, names(cities()), 0);
                setItems(mCountyWheel, names(counties()), 0);
            }
        });
        mCityWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                mCity = newVal;
                mCounty = 0;
                setItems(mCountyWheel, names(counties()), 0);
            }
        });
        mCountyWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                mCounty = newVal;
            }
        });
        return row;
    }

    @Override
    protected void onSubmit() {
        if (mListener == null || mProvinces.isEmpty()) {
            return;
        }
        List<City> cities = cities();
        List<County> counties = counties();
        City city = cities.isEmpty() ? null : cities.get(mCity);
        County county = mHideCounty || counties.isEmpty() ? null : counties.get(mCounty);
        mListener.onAddressPicked(mProvinces.get(mProvince), city, county);
    }

    private List<City> cities() {
        if (mProvince >= mProvinces.size() || mProvinces.get(mProvince).getCities() == null) {
            return new ArrayList<>();
        }
        return mProvinces.get(mProvince).getCities();
    }

    private List<County> counties() {
        List<City> cities = cities();
        if (mCity >= cities.size() || cities.get(mCity).getCounties() == null) {
            return new ArrayList<>();
        }
        return cities.get(mCity).getCounties();
    }

    private static String[] names(List<? extends Area> areas) {
        String[] names = new String[areas.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = areas.get(i).getAreaName();
        }
        return names;
    }

    private static int indexOf(List<? extends Area> areas, String name) {
        for (int i = 0; i < areas.size(); i++) {
            if (areas.get(i).getAreaName() != null && areas.get(i).getAreaName().equals(name)) {
                return i;
            }
        }
        return -1;
    }
}
