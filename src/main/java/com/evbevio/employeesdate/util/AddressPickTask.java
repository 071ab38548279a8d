/*
 * Loads the province, city and county tree off the main thread. Back on the main thread, it shows
 * an AddressPicker with the given names preselected, or calls onAddressInitFailed when nothing
 * loaded. The hide flags and callback are read in onPostExecute, so set them before execute.
 */
package com.evbevio.employeesdate.util;

import android.app.Activity;
import android.os.AsyncTask;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.AddressPicker;

/**
 * 读取 assets/city.json 中的省市区数据，然后显示地址选择器。
 * execute 的参数是默认选中的名称：(省, 市, 区) 或 (省, 市)。
 */
public class AddressPickTask extends AsyncTask<String, Void, ArrayList<Province>> {

    private final Activity activity;
    private Callback callback;
    /**
     * Stays empty when execute passes fewer names.
     */
    private String selectedProvince = "";
    private String selectedCity = "";
    private String selectedCounty = "";
    private boolean hideProvince = false;
    private boolean hideCounty = false;

    public AddressPickTask(Activity activity) {
        this.activity = activity;
    }

    public void setHideProvince(boolean hideProvince) {
        this.hideProvince = hideProvince;
    }

    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected ArrayList<Province> doInBackground(String... params) {
        // Missing trailing names keep their empty defaults, so passing (Province, City) leaves the
        // county name empty.
        if (params != null) {
            if (params.length > 0) {
                selectedProvince = params[0];
            }
            if (params.length > 1) {
                selectedCity = params[1];
            }
            if (params.length > 2) {
                selectedCounty = params[2];
            }
        }
        ArrayList<Province> data = new ArrayList<>();
        try (InputStream in = activity.getAssets().open("city.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            // Reads the whole asset into memory, 4 KB at a time, before parsing.
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            // Expects a JSON array of provinces. Each has areaId and areaName and an optional
            // cities array, whose entries carry the same fields and an optional counties array.
            JSONArray provinces = new JSONArray(new String(out.toByteArray(), StandardCharsets.UTF_8));
            for (int i = 0; i < provinces.length(); i++) {
                JSONObject provinceJson = provinces.getJSONObject(i);
                Province province = new Province(provinceJson.getString("areaId"), provinceJson.getString("areaName"));
                List<City> cities = new ArrayList<>();
                JSONArray cityArray = provinceJson.optJSONArray("cities");
                // A missing cities or counties array yields an empty list rather than an error.
                for (int j = 0; cityArray != null && j < cityArray.length(); j++) {
                    JSONObject cityJson = cityArray.getJSONObject(j);
                    City city = new City();
                    city.setAreaId(cityJson.getString("areaId"));
                    city.setAreaName(cityJson.getString("areaName"));
                    JSONArray countyArray = cityJson.optJSONArray("counties");
                    for (int k = 0; countyArray != null && k < countyArray.length(); k++) {
                        JSONObject countyJson = countyArray.getJSONObject(k);
                        County county = new County();
                        county.setAreaId(countyJson.getString("areaId"));
                        county.setAreaName(countyJson.getString("areaName"));
                        // Relies on getCounties returning a list on a newly created City.
                        city.getCounties().add(county);
                    }
                    cities.add(city);
                }
                province.setCities(cities);
                data.add(province);
            }
        } catch (Exception e) {
            // Any read or parse error is only logged. Provinces finished before it are still
            // returned, and if there were none, the empty list leads to onAddressInitFailed.
            e.printStackTrace();
        }
        return data;
    }

    @Override
    protected void onPostExecute(ArrayList<Province> result) {
        // result is never null, since doInBackground always returns its list.
        if (result.size() > 0) {
            AddressPicker picker = new AddressPicker(activity, result);
            picker.setHideProvince(hideProvince);
            picker.setHideCounty(hideCounty);
            picker.setSelectedItem(selectedProvince, selectedCity, selectedCounty);
            // Picks go to the callback, which AddressPicker receives as its OnAddressPickListener.
            picker.setOnAddressPickListener(callback);
            picker.show();
        } else if (callback != null) {
            // Failure is reported only when a callback was set.
            callback.onAddressInitFailed();
        }
    }

    public interface Callback extends AddressPicker.OnAddressPickListener {

        void onAddressInitFailed();
    }
}
