/*
 * Binds the about-me layout, fills the edit field from the stored user info, and turns two button
 * clicks into calls on the hosting AboutMeActivity. The template button asks the activity to fetch
 * a template. The save button wraps non-empty text in a JSON object and passes its string form to
 * editDetailInfo. Empty text only shows a toast.
 */
package com.evbevio.employeesdate.ui.member;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.evbevio.employeesdate.AppDroid;
import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.base.framework.CommonTitleBarDelegate;

import library.common.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AboutMeDelegate extends CommonTitleBarDelegate {

    @BindView(R.id.et_about)
    EditText etAbout;

    @Override
    public void initWidget() {
        super.initWidget();
        // The field starts with the about-me text held in the app-wide user info.
        etAbout.setText(AppDroid.Companion.get().getUserInfo().getAboutMe());
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_about_me;
    }

    @OnClick({R.id.tv_save, R.id.tv_template})
    public void onViewClicked(View view) {
        // The casts to AboutMeActivity require this delegate to be hosted by that activity.
        if (view.getId() == R.id.tv_template) {
            ((AboutMeActivity) getActivity()).aboutTemplate();
        } else if (view.getId() == R.id.tv_save) {
            String content = etAbout.getText().toString();
            // TextUtils.isEmpty rejects "" but lets whitespace such as " " through as content.
            if (!TextUtils.isEmpty(content)) {
                try {
                    JSONObject param = new JSONObject();
                    // For example, typing hi produces the request string {"aboutMe":"hi"}.
                    param.put("aboutMe", content);
                    LogUtils.d("requestData " + param.toString());
                    ((AboutMeActivity) getActivity()).editDetailInfo(param.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                showToast("内容不能为空");
            }
        }
    }
}
