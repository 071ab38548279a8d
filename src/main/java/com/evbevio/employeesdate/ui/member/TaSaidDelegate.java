/*
 * View side of TaSaidActivity: holds the edit box and forwards the template and save taps to the
 * activity.
 */
package com.evbevio.employeesdate.ui.member;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.response.TashuoRes;
import com.evbevio.employeesdate.base.framework.CommonTitleBarDelegate;

public class TaSaidDelegate extends CommonTitleBarDelegate {
    @BindView(R.id.et_said)
    EditText etSaid;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_ta_said;
    }

    @OnClick({R.id.tv_template, R.id.tv_save})
    public void onViewClicked(View view) {
        // One handler serves both buttons and the view id picks the action; getActivity() must be
        // a TaSaidActivity.
        if (view.getId() == R.id.tv_template) {
            ((TaSaidActivity)getActivity()).loveTemplate();
        } else if(view.getId() == R.id.tv_save) {
            String saidStr = etSaid.getText().toString();
            // Only an empty box is rejected; text made only of spaces has non-zero length and is
            // still sent.
            if (!TextUtils.isEmpty(saidStr))
                ((TaSaidActivity)getActivity()).tashuoEdit(saidStr);
            else
                showToast("内容不能为空");
        }
    }

    public void setData(TashuoRes tashuoRes) {
        etSaid.setText(tashuoRes.getTashuo());
    }
}
