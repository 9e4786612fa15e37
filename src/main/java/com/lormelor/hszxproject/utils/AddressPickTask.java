package com.lormelor.hszxproject.utils;

import android.app.Activity;

import com.lormelor.hszxproject.MyApplication;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import cn.addapp.pickers.entity.City;
import cn.addapp.pickers.entity.County;
import cn.addapp.pickers.entity.Province;
import cn.addapp.pickers.listeners.OnAddressPickListener;
import cn.addapp.pickers.picker.AddressPicker;

/**
 * Loads the province / city / county list from assets/city.json off the main thread, then opens
 * the address picker over it. With showAll the list starts with "全部", whose choice is reported
 * through onAllSubmit. A city without counties is reported with a null county.
 */
public class AddressPickTask {
    private static final String ADDRESS_FILE = "city.json";
    private static final String ALL = "全部";

    private final Activity activity;
    private final boolean showAll;
    private final Callback callback;

    public AddressPickTask(Activity activity, boolean showAll, Callback callback) {
        this.activity = activity;
        this.showAll = showAll;
        this.callback = callback;
    }

    public void execute() {
        ThreadUtils.getInstance().runOnThread(new Runnable() {
            @Override
            public void run() {
                List<Province> provinces;
                try {
                    provinces = load();
                } catch (Exception e) {
                    e.printStackTrace();
                    provinces = new ArrayList<>();
                }
                final List<Province> data = provinces;
                MyApplication.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onLoaded(data);
                    }
                });
            }
        });
    }

    private List<Province> load() throws Exception {
        InputStream in = activity.getAssets().open(ADDRESS_FILE);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
        }
        JSONArray provinceArray = new JSONArray(out.toString("UTF-8"));
        List<Province> provinces = new ArrayList<>();
        for (int i = 0; i < provinceArray.length(); i++) {
            JSONObject p = provinceArray.getJSONObject(i);
            Province province = new Province(p.getString("areaId"), p.getString("areaName"));
            List<City> cities = new ArrayList<>();
            JSONArray cityArray = p.optJSONArray("cities");
            for (int j = 0; cityArray != null && j < cityArray.length(); j++) {
                JSONObject c = cityArray.getJSONObject(j);
                City city = new City(c.getString("areaId"), c.getString("areaName"));
                List<County> counties = new ArrayList<>();
                JSONArray countyArray = c.optJSONArray("counties");
                for (int k = 0; countyArray != null && k < countyArray.length(); k++) {
                    JSONObject o = countyArray.getJSONObject(k);
                    counties.add(new County(o.getString("areaId"), o.getString("areaName")));
                }
                city.setCounties(counties);
                cities.add(city);
            }
            province.setCities(cities);
            provinces.add(province);
        }
        return provinces;
    }

    private void onLoaded(List<Province> provinces) {
        if (provinces.isEmpty()) {
            callback.onAddressInitFailed();
            return;
        }
        if (activity.isFinishing()) {
            return;
        }
        final Province all = new Province("", ALL);
        if (showAll) {
            List<City> allCities = new ArrayList<>();
            allCities.add(new City("", ALL));
            all.setCities(allCities);
            provinces.add(0, all);
        }
        AddressPicker picker = new AddressPicker(activity, provinces);
        picker.setTitleText("选择地区");
        picker.setOnAddressPickListener(new OnAddressPickListener() {
            @Override
            public void onAddressPicked(Province province, City city, County county) {
                if (province == all) {
                    callback.onAllSubmit();
                } else {
                    callback.onAddressPicked(province, city, county);
                }
            }
        });
        picker.show();
    }

    public interface Callback {
        void onAddressInitFailed();

        void onAddressPicked(Province province, City city, County county);

        void onAllSubmit();
    }
}
