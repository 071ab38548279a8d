/*
 * Shows a list of profile properties in a RecyclerView and turns a tap on a row into an edit
 * request. The owning BasicInfoFragment first supplies the row definitions through setData, then
 * the current values through setProperityInfoList, which the adapter keeps as a key-to-value map.
 * onItemClick picks an editor from the row's type string: a single-choice picker, a separate edit
 * screen, an address picker or a two-level linked picker. Each picker callback builds a one-field
 * JSON object and hands it to the fragment's editDetailInfo, so the delegate works only while
 * attached to a BasicInfoFragment.
 */
package com.evbevio.employeesdate.ui.member.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.LinkagePicker;
import cn.qqtheme.framework.picker.SinglePicker;

import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.bean.PropertiesInfo;
import com.evbevio.employeesdate.api.bean.PropertyInfo;
import com.evbevio.employeesdate.base.framework.NoTitleBarDelegate;
import com.evbevio.employeesdate.ui.member.EditInfoActivity;
import com.evbevio.employeesdate.ui.member.adapter.InfoAdapter;
import com.evbevio.employeesdate.util.AddressPickTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import library.common.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class BasicInfoDelegate extends NoTitleBarDelegate {

  @BindView(R.id.rv) RecyclerView rv;

  /**
   * Holds both the row definitions and the key-to-value map; onItemClick reads both back from it.
   */
  InfoAdapter infoAdapter;
  /**
   * Profile kind, one of BasicInfoFragment's TYPE_ constants; initWidget overwrites this default
   * with the bundle's "type" entry, and the input branch forwards it to the edit screen.
   */
  int type = BasicInfoFragment.TYPE_USER;

  @Override public void initWidget(Bundle bundle) {
    super.initWidget(bundle);
    // getInt yields 0, which equals TYPE_ALL, when the bundle has no "type" entry.
    type = bundle.getInt("type");
    infoAdapter = new InfoAdapter(this, R.layout.item_info);
    rv.setLayoutManager(new LinearLayoutManager(getActivity()));
    rv.setAdapter(infoAdapter);
  }

  /**
   * Replaces the row definitions wholesale and redraws every row; the fragment calls this when the
   * property list request succeeds.
   */
  public void setData(List<PropertiesInfo> list) {
    infoAdapter.setDataSource(list);
    infoAdapter.notifyDataSetChanged();
  }

  /**
   * Indexes the current values by key so each row can find its own value. Entries that are null or
   * have an empty key are dropped, and when two share a key the later one wins, e.g. of two
   * "ageValue" entries the second is kept.
   */
  public void setProperityInfoList(List<PropertyInfo> list) {
    HashMap<String, PropertyInfo> map = new HashMap<>();
    for (PropertyInfo info : list) {
      if (info != null && !TextUtils.isEmpty(info.getKey())) {
        map.put(info.getKey(), info);
      }
    }
    infoAdapter.setPropertyMap(map);
  }

  @Override protected int getContentLayoutId() {
    return R.layout.fragment_basic_info;
  }

  /**
   * Dispatches on the row's type string; a type matching no branch, or a "select" row with no
   * values, does nothing.
   */
  public void onItemClick(int position) {
    PropertiesInfo item = infoAdapter.getItem(position);
    if (item.getType().equals("select") && item.getValues().size() > 0) {
      // Offers the row's own values, starting at the first with wrap-around scrolling off; tapping
      // outside does not dismiss it.
      SinglePicker<PropertyInfo> picker = new SinglePicker<>(getActivity(), item.getValues());
      picker.setCancelTextColor(Color.parseColor("#6B747E"));
      picker.setSubmitTextColor(Color.parseColor("#643CFE"));
      picker.setTopLineColor(Color.parseColor("#DFDFDF"));
      picker.setDividerColor(Color.parseColor("#643CFE"));
      picker.setTextColor(Color.parseColor("#643CFE"));
      picker.setCanceledOnTouchOutside(false);
      picker.setSelectedIndex(0);
      picker.setCycleDisable(true);
      picker.setOnItemPickListener(new SinglePicker.OnItemPickListener<PropertyInfo>() {
        // Here item is the picked PropertyInfo, shadowing the row, so the JSON field and the
        // stored value both come from the option's key: for key "eduValue" and value "3" the body
        // is {"edu":"eduValue,3"}.
        @Override public void onItemPicked(int index, PropertyInfo item) {
          try {
            JSONObject json = new JSONObject();
            json.put(item.getKey().replace("Value", ""), item.getKey() + "," + item.getValue());
            LogUtils.d("requestData " + json.toString());
            // getFragment must return the BasicInfoFragment owning this delegate, or the cast
            // throws; the fragment decides which request the body becomes.
            BasicInfoFragment fragment = (BasicInfoFragment) getFragment();
            fragment.editDetailInfo(json.toString());
          } catch (JSONException e) {
            e.printStackTrace();
          }
        }
      });
      picker.show();
    } else if (item.getType().equals("input")) {
      // Prefers the value already loaded for this key so the edit screen starts from it; if none
      // is loaded yet, a blank PropertyInfo carrying only the key is passed instead.
      PropertyInfo info = infoAdapter.getPropertyMap().get(item.getKey());
      if (info == null) {
        info = new PropertyInfo();
        info.setKey(item.getKey());
      }
      EditInfoActivity.start(getActivity(), this.type, item.getTitle(), info);
    } else if (item.getType().equals("areapicker")) {
      // Three-level address picker with the province and county columns both shown.
      AddressPickTask task = new AddressPickTask(getActivity());
      task.setHideProvince(false);
      task.setHideCounty(false);
      task.setCallback(new AddressPickTask.Callback() {
        @Override public void onAddressInitFailed() {
          showToast("数据初始化失败");
        }

        @Override public void onAddressPicked(Province province, City city, County county) {
          {
            try {
              JSONObject json = new JSONObject();
              // County is optional: with all three parts the value is "Province,City,County", and
              // with a null county it stops at "Province,City". Unlike the select and linked
              // pickers, address values hold only area names, not the key.
              json.put(item.getKey().replace("Value", ""),
                  province.getAreaName()
                      + ","
                      + city.getAreaName()
                      + ((county == null) ? "" : "," + county.getAreaName()));
              LogUtils.d("requestData " + json.toString());
              BasicInfoFragment fragment = (BasicInfoFragment) getFragment();
              fragment.editDetailInfo(json.toString());
            } catch (JSONException e) {
              e.printStackTrace();
            }
          }
        }
      });
      task.execute("上海", "上海", "徐汇");
    } else if (item.getType().equals("citypicker")) {
      AddressPickTask task = new AddressPickTask(getActivity());
      // County column hidden, so the value has two parts only.
      task.setHideCounty(true);
      task.setCallback(new AddressPickTask.Callback() {
        @Override public void onAddressInitFailed() {
          showToast("数据初始化失败");
        }

        @Override public void onAddressPicked(Province province, City city, County county) {
          try {
            JSONObject json = new JSONObject();
            // The county argument is ignored here; for key "cityValue" the body is
            // {"city":"Province,City"} filled with the chosen names.
            json.put(item.getKey().replace("Value", ""),
                province.getAreaName() + "," + city.getAreaName());
            LogUtils.d("requestData " + json.toString());
            BasicInfoFragment fragment = (BasicInfoFragment) getFragment();
            fragment.editDetailInfo(json.toString());
          } catch (JSONException e) {
            e.printStackTrace();
          }
        }
      });
      task.execute("上海市", "徐汇区");
    } else if (item.getType().equals("mutipleSelect")) {
      LinkagePicker.DataProvider dataProvider;
      dataProvider = new LinkagePicker.DataProvider() {

        // Two linked columns: the first-level texts, then the children of the selected first
        // entry.
        @Override public boolean isOnlyTwo() {
          return true;
        }

        @Override public List<String> provideFirstData() {
          ArrayList<String> firstList = new ArrayList<String>();
          for (int i = 0; i < item.getValues().size(); i++) {
            firstList.add(item.getValues().get(i).getText());
          }
          return firstList;
        }

        @Override public List<String> provideSecondData(int firstIndex) {
          ArrayList<String> secondList = new ArrayList<String>();
          // firstIndex indexes item.getValues() directly, matching the order provideFirstData
          // listed them in.
          List<PropertyInfo.ChildsInfo> childsInfos = item.getValues().get(firstIndex).getChildsInfo();
          for (int i = 0; i < childsInfos.size(); i++) {
            secondList.add(childsInfos.get(i).getText());
          }
          return secondList;
        }

        @Override public List<String> provideThirdData(int firstIndex, int secondIndex) {

          return null;
        }
      };
      LinkagePicker picker = new LinkagePicker(getActivity(), dataProvider);
      picker.setCancelTextColor(Color.parseColor("#6B747E"));
      picker.setSubmitTextColor(Color.parseColor("#643CFE"));
      picker.setTopLineColor(Color.parseColor("#DFDFDF"));
      picker.setDividerColor(Color.parseColor("#643CFE"));
      picker.setTextColor(Color.parseColor("#643CFE"));
      picker.setCycleDisable(true);
      picker.setUseWeight(true);
      // Opens on the first child of the first value.
      picker.setSelectedIndex(0, 0);
      picker.setContentPadding(10, 0);
      picker.setOnStringPickListener(new LinkagePicker.OnStringPickListener() {
        @Override public void onPicked(String first, String second, String third) {
          // The listener gets display texts only, so they are matched back to options by text; the
          // first option with equal text wins, and a text with no match ends the pick without any
          // request.
          PropertyInfo firstItem = null;
          for (int i = 0; i < item.getValues().size(); i++) {
            if (item.getValues().get(i).getText().equals(first)) {
              firstItem = item.getValues().get(i);
              break;
            }
          }
          if (firstItem == null) {
            return;
          }
          PropertyInfo.ChildsInfo secondItem = null;
          for (int i = 0; i < firstItem.getChildsInfo().size(); i++) {
            if (firstItem.getChildsInfo().get(i).getText().equals(second)) {
              secondItem = firstItem.getChildsInfo().get(i);
              break;
            }
          }
          if (secondItem == null) {
            return;
          }
          try {
            JSONObject json = new JSONObject();
            // Sends the key plus both codes: for key "jobValue", first value "2" and second value
            // "5" the body is {"job":"jobValue,2,5"}.
            json.put(item.getKey().replace("Value", ""),
                item.getKey() + "," + firstItem.getValue() + "," + secondItem.getValue());
            LogUtils.d("requestData " + json.toString());
            BasicInfoFragment fragment = (BasicInfoFragment) getFragment();
            fragment.editDetailInfo(json.toString());
          } catch (JSONException e) {
            e.printStackTrace();
          }

        }
      });
      picker.show();
    }
  }
}
