// Stand-in for AndroidPicker's City (cn.qqtheme.framework.entity): an area with its counties.
package cn.qqtheme.framework.entity;

import java.util.ArrayList;
import java.util.List;

public class City extends Area {
    private List<County> counties = new ArrayList<>();

    public City() {
    }

    public List<County> getCounties() {
        return counties;
    }
}
