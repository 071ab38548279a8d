/*
 * Drives the basic-info screen for one profile kind chosen by the "type" argument, leaving drawing
 * to BasicInfoDelegate and requests to UserLogic. On creation it loads the property definitions
 * once; each time it is shown it reloads the current values, from soulmateInfo for TYPE_OTHER and
 * from baseInfo otherwise. Edits from the delegate go through editDetailInfo, and a successful
 * edit triggers the same reload so the rows show the saved value. Results arrive in onSuccess and
 * onFailure keyed by request id.
 */
package com.evbevio.employeesdate.ui.member.fragment;

import android.os.Bundle;
import android.os.Message;

import com.evbevio.employeesdate.AppDroid;
import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.bean.PropertiesInfo;
import com.evbevio.employeesdate.api.bean.UserInfo;
import com.evbevio.employeesdate.api.response.SoulmateInfoRes;
import com.evbevio.employeesdate.base.framework.BaseFragment;
import com.evbevio.employeesdate.base.util.EventUtils;
import com.evbevio.employeesdate.logic.UserLogic;

import java.util.List;

public class BasicInfoFragment extends BaseFragment<BasicInfoDelegate>  {

  /**
   * Profile kinds kept in the "type" argument; every type but TYPE_USER is edited through
   * spouseConditionEdit, and only TYPE_OTHER reads its values from soulmateInfo.
   */
  public static int TYPE_ALL = 0;
  public static int TYPE_USER = 1;
  public static int TYPE_OTHER = 2;

  int type = TYPE_USER;
  UserLogic userLogic;

  /**
   * Create the fragment here, since onCreate reads "type" back from the arguments.
   */
  public static BasicInfoFragment getInstance(int type) {
    BasicInfoFragment fragment = new BasicInfoFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("type", type);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override protected Class<BasicInfoDelegate> getDelegateClass() {
    return BasicInfoDelegate.class;
  }

  @Override protected void onCreate() {
    super.onCreate();
    type = getArguments().getInt("type");
    // Definitions are requested once, here; values come later from onShow.
    userLogic = findLogic(new UserLogic(this));
    properityListNoAuth();
  }

  @Override public void onShow() {
    super.onShow();
    //资料信息
    if(type == TYPE_OTHER){
      soulmateInfo();
    }else{
      baseInfoView();
    }
  }

  public void baseInfoView() {
    userLogic.baseInfo();
  }

  public void properityListNoAuth() {
    viewDelegate.showProgress();
    userLogic.properityListNoAuth(type);
  }

  public void soulmateInfo() {
    userLogic.soulmateInfo();
  }

  /**
   * TYPE_USER saves to the user's own details; TYPE_ALL and TYPE_OTHER both go to
   * spouseConditionEdit.
   */
  public void editDetailInfo(String json){
    viewDelegate.showProgress();
    if(type == TYPE_USER){
      userLogic.editDetailInfo(json);
    }else {
      userLogic.spouseConditionEdit(json);
    }
  }

  public void spouseConditionEdit(String json){
    viewDelegate.showProgress();
    userLogic.spouseConditionEdit(json);
  }

  @Override protected void onResponse(Message msg) {
    // A value edited elsewhere is saved only for TYPE_USER, and unlike editDetailInfo without
    // showing progress; other types ignore the message.
    if (msg.what == R.id.notify_edit_value){
      String json = (String) msg.obj;
      if(type == TYPE_USER) {
        userLogic.editDetailInfo(json);
      }
    }else if (msg.what == R.id.notify_avatar){
      // An avatar change reloads values only on the user's own profile.
      if(type == TYPE_USER) this.baseInfoView();
    }
    else {
      super.onResponse(msg);
    }
  }

  @Override
  protected void onSuccess(int requestCode, Object result, String code) {
    super.onSuccess(requestCode, result, code);
    switch (requestCode) {
      case R.id.user_base_info:
        viewDelegate.hideProgress();
        UserInfo userInfo = (UserInfo) result;
        AppDroid.Companion.get().setUserInfo(userInfo);
        // A null user or property list leaves the current rows unchanged, though the null user is
        // still stored globally.
        if(userInfo != null && userInfo.getProperityInfoList() != null){
          viewDelegate.setProperityInfoList(userInfo.getProperityInfoList());
        }
        EventUtils.postMessage(R.id.refresh_userInfo);
        break;
      case R.id.user_editDetailInfo:
        // The progress shown by editDetailInfo stays up here and is hidden by the reload's own
        // success or failure case.
        if(type == TYPE_USER) {
          baseInfoView();
        }else {
          soulmateInfo();
        }
        break;
      case R.id.user_properityListNoAuth:
        viewDelegate.hideProgress();
        // Unchecked cast; the list becomes the row definitions that the value map is matched
        // against.
        List<PropertiesInfo> properties = (List<PropertiesInfo>) result;
        viewDelegate.setData(properties);
        break;
      case R.id.user_soulmateInfo:
        viewDelegate.hideProgress();
        SoulmateInfoRes soulmateInfoRes = (SoulmateInfoRes) result;
        if(soulmateInfoRes != null && soulmateInfoRes.getProperityInfoList() != null){
          viewDelegate.setProperityInfoList(soulmateInfoRes.getProperityInfoList());
        }
        break;
    }
  }

  @Override
  protected void onFailure(int requestCode, Object result, String errorCode, String errmsg) {
    super.onFailure(requestCode, result, errorCode, errmsg);
    switch (requestCode) {
      case R.id.user_base_info:
      case R.id.user_editDetailInfo:
      case R.id.user_properityListNoAuth:
      case R.id.user_soulmateInfo:
        // Each request this fragment starts clears progress and shows the server message on
        // failure; other ids are left to the base class.
        viewDelegate.hideProgress();
        viewDelegate.showToast(errmsg);
        break;
    }
  }
}
