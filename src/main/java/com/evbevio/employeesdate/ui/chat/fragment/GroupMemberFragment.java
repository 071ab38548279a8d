/*
 * Loads the members of one group, filtered by sex, and hands them to GroupMemberDelegate for
 * display. getInstance packs the group id and sex into the fragment arguments, and onCreate reads
 * them back and fires the first request. The user_groupsMember result either fills the grid, shows
 * an empty state or shows an error, and both the empty and error states retry through
 * groupsMember.
 */
package com.evbevio.employeesdate.ui.chat.fragment;

import android.os.Bundle;
import android.view.View;

import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.response.GroupsMemberRes;
import com.evbevio.employeesdate.base.framework.BaseFragment;
import com.evbevio.employeesdate.logic.UserLogic;

import java.util.List;

public class GroupMemberFragment extends BaseFragment<GroupMemberDelegate> {


  UserLogic userLogic;
  String groupId;
  /**
   * Overwritten in onCreate from the arguments. Bundle.getInt returns 0 when no "sex" was stored,
   * so a fragment not built by getInstance requests with 0 rather than SEX_MAN.
   */
  int sex = GroupMemberFragment.SEX_MAN;

  public static int SEX_MAN = 1;
  public static int SEX_WOMAN = 2;


  public static GroupMemberFragment getInstance(String groupId, int sex) {
    GroupMemberFragment memberFragment = new GroupMemberFragment();
    Bundle bundle = new Bundle();
    bundle.putString("groupId", groupId);
    bundle.putInt("sex", sex);
    memberFragment.setArguments(bundle);
    return memberFragment;
  }

  @Override
  protected Class<GroupMemberDelegate> getDelegateClass() {
    return GroupMemberDelegate.class;
  }

  @Override
  protected void onCreate() {
    super.onCreate();
    groupId = getArguments().getString("groupId");
    sex = getArguments().getInt("sex");
    userLogic = findLogic(new UserLogic(this));
    groupsMember();
  }


  /**
   * Shows the loading view first; the success or failure callback for user_groupsMember is what
   * replaces it.
   */
  public void groupsMember() {
    viewDelegate.showLoadView();
    userLogic.groupsMember(groupId, sex);
  }

  @Override
  protected void onSuccess(int requestId, Object dataSet, String responseCode) {
    super.onSuccess(requestId, dataSet, responseCode);
    if (requestId == R.id.user_groupsMember) {
      viewDelegate.hideLoadView();
      // An empty list counts as a successful load with nothing to show, not as an error, and
      // offers a retry.
      List<GroupsMemberRes> members = (List<GroupsMemberRes>) dataSet;
      if(members.size()>0){
        viewDelegate.setData(members);
      }else {
        viewDelegate.showLoadEmpty(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            groupsMember();
          }
        });
      }
    }

  }

  @Override
  protected void onFailure(int requestId, Object dataSet, String responseCode, String errmsg) {
    super.onFailure(requestId, dataSet, responseCode, errmsg);
    if (requestId == R.id.user_groupsMember) {
      viewDelegate.showLoadError(errmsg, new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          groupsMember();
        }
      });
      viewDelegate.showToast(errmsg);
    }
  }
}
