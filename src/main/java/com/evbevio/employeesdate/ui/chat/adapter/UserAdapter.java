/*
 * Binds group members to rows with avatar and nickname, and lets the list jump to an alphabetical
 * section. getSection reduces each member's first letter to an uppercase A–Z or "#".
 * scrollToSection scans the data for the first member whose section matches the requested one. It
 * then scrolls the layout manager supplied through setLayoutManager so that row sits at the top.
 */
package com.evbevio.employeesdate.ui.chat.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.response.GroupsMemberRes;
import com.evbevio.employeesdate.base.util.ImageUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import library.common.framework.ui.adapter.recyclerview.CommonAdapter;
import library.common.framework.ui.adapter.recyclerview.ViewHolder;
import library.common.util.APKUtils;

@SuppressWarnings("unused")
public class UserAdapter extends CommonAdapter<GroupsMemberRes> {

  private LinearLayoutManager mLayoutManager;

  public UserAdapter(Context context, int layoutId) {
    super(context, layoutId);
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    GroupsMemberRes item = getItem(position);
    ImageView iv_head = holder.findViewById(R.id.iv_head);
    ImageUtils.displayRoundedCorners(mContext, item.getUserEntity().getAvatar(), APKUtils.dip2px(mContext, 5f), iv_head, R.drawable.avatar_default, R.drawable.avatar_default);
    setText(holder, R.id.tv_name, item.getUserEntity().getNickname());
  }

  /**
   * Must be called before scrollToSection; while this is null, a matching section scrolls nothing.
   */
  public void setLayoutManager(LinearLayoutManager layoutManager) {
    this.mLayoutManager = layoutManager;
  }

  public void scrollToSection(final String section) {
    if (mData == null || mData.isEmpty()) return;
    if (TextUtils.isEmpty(section)) return;
    int size = mData.size();
    for (int i = 0; i < size; i++) {
      String sortLetters = getSection(mData.get(i));
      // Only first characters are compared, and getSection yields uppercase, so a requested
      // section "a" never matches while "A" does.
      if (TextUtils.equals(section.substring(0, 1), sortLetters.substring(0, 1))) {
        if (mLayoutManager != null) {
          mLayoutManager.scrollToPositionWithOffset(i,0);
          // For this one section character, a redraw of the first row is scheduled 1000 ms after
          // the scroll.
          if(TextUtils.equals(section.substring(0, 1), "当")){
            new Handler().postDelayed(new Runnable() {
              @Override
              public void run() {
                notifyItemChanged(0);
              }
            },1000);
          }
          return;
        }
      }
    }
  }


  public String getSection(GroupsMemberRes member) {
    String letters = member.getFirstLetter();
    if (TextUtils.isEmpty(letters)) {
      return "#";
    }
    // Example: "zhang" gives "Z" and "3abc" gives "#"; an empty or null first letter has already
    // returned "#" above.
    String firstChar = letters.substring(0, 1);
    Pattern pattern = Pattern.compile("[a-zA-Z]");
    Matcher matcher = pattern.matcher(firstChar);
    if (matcher.matches()) {
      return firstChar.toUpperCase();
    } else {
      return "#";
    }
  }
}
