// Stand-in for AndroidPicker's AddressPicker (cn.qqtheme.framework.picker): province, city and county columns over
// the given provinces; the province column or the county column can be hidden.
package cn.qqtheme.framework.picker;

import android.app.Activity;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

import java.util.ArrayList;
import java.util.List;

public class AddressPicker extends LinkagePicker {
    private final AddressProvider addressProvider;
    private boolean hideProvince;
    private float provinceWeight;
    private float cityWeight;
    private OnAddressPickListener onAddressPickListener;

    public AddressPicker(Activity activity, ArrayList<Province> provinces) {
        super(activity, new AddressProvider(provinces));
        addressProvider = (AddressProvider) provider;
    }

    public void setHideProvince(boolean hideProvince) {
        this.hideProvince = hideProvince;
    }

    public void setHideCounty(boolean hideCounty) {
        addressProvider.hideCounty = hideCounty;
    }

    public void setColumnWeight(float provinceWeight, float cityWeight) {
        this.provinceWeight = provinceWeight;
        this.cityWeight = cityWeight;
    }

    /** Selects by name; a name matches when one contains the other ("上海" and "上海市"). Unknown names select the first. */
    public void setSelectedItem(String province, String city, String county) {
        List<Province> provinces = addressProvider.provinces;
        int p = indexOf(addressProvider.provideFirstData(), province);
        int c = p < provinces.size() ? indexOf(addressProvider.provideSecondData(p), city) : 0;
        int t = p < provinces.size() ? indexOf(addressProvider.provideThirdData(p, c), county) : 0;
        selectedFirstIndex = p;
        selectedSecondIndex = c;
        selectedThirdIndex = t;
    }

    private static int indexOf(List<String> names, String name) {
        if (name == null || name.isEmpty()) {
            return 0;
        }
        for (int i = 0; i < names.size(); i++) {
            String n = names.get(i);
            if (n != null && (n.contains(name) || name.contains(n))) {
                return i;
            }
        }
        return 0;
    }

    public void setOnAddressPickListener(OnAddressPickListener listener) {
        onAddressPickListener = listener;
    }

    @Override
    protected void makeColumns() {
        super.makeColumns();
        firstColumn.setVisible(!hideProvince);
        if (provinceWeight > 0 && cityWeight > 0) {
            firstColumn.setWeight(provinceWeight);
            secondColumn.setWeight(cityWeight);
        }
    }

    /** The county is null when the county column is hidden or the city has none. */
    @Override
    protected void onSubmit() {
        if (onAddressPickListener == null || addressProvider.provinces.isEmpty()) {
            return;
        }
        Province province = addressProvider.provinces.get(selectedFirstIndex);
        List<City> cities = AddressProvider.cities(province);
        City city = cities.isEmpty() ? null : cities.get(selectedSecondIndex);
        County county = null;
        if (!addressProvider.hideCounty && city != null) {
            List<County> counties = AddressProvider.counties(city);
            county = counties.isEmpty() ? null : counties.get(selectedThirdIndex);
        }
        onAddressPickListener.onAddressPicked(province, city, county);
    }

    public interface OnAddressPickListener {
        void onAddressPicked(Province province, City city, County county);
    }

    private static class AddressProvider implements DataProvider {
        final List<Province> provinces;
        boolean hideCounty;

        AddressProvider(List<Province> provinces) {
            this.provinces = provinces == null ? new ArrayList<>() : provinces;
        }

        static List<City> cities(Province province) {
            return province.getCities() == null ? new ArrayList<>() : province.getCities();
        }

        static List<County> counties(City city) {
            return city.getCounties() == null ? new ArrayList<>() : city.getCounties();
        }

        @Override
        public boolean isOnlyTwo() {
            return hideCounty;
        }

        @Override
        public List<String> provideFirstData() {
            List<String> names = new ArrayList<>();
            for (Province province : provinces) {
                names.add(province.getAreaName());
            }
            return names;
        }

        @Override
        public List<String> provideSecondData(int firstIndex) {
            List<String> names = new ArrayList<>();
            if (firstIndex < provinces.size()) {
                for (City city : cities(provinces.get(firstIndex))) {
                    names.add(city.getAreaName());
                }
            }
            return names;
        }

        @Override
        public List<String> provideThirdData(int firstIndex, int secondIndex) {
            List<String> names = new ArrayList<>();
            if (firstIndex < provinces.size()) {
                List<City> cities = cities(provinces.get(firstIndex));
                if (secondIndex < cities.size()) {
                    for (County county : counties(cities.get(secondIndex))) {
                        names.add(county.getAreaName());
                    }
                }
            }
            return names;
        }
    }
}
