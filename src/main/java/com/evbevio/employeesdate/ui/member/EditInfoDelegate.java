/*
 * Shows a single text field for one property, with a save action in the title bar's right text.
 * setData sets the title, the hint and the starting text from the PropertyInfo. Save sends
 * non-empty text to EditInfoActivity.editDetailInfo, and empty text only shows a toast.
 */
package com.evbevio.employeesdate.ui.member;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.bean.PropertyInfo;
import com.evbevio.employeesdate.base.framework.CommonTitleBarDelegate;

public class EditInfoDelegate extends CommonTitleBarDelegate {

    @BindView(R.id.et_info)
    EditText etInfo;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_edit_info;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // This title is replaced by the property's own title when the activity calls setData.
        setTitle(R.string.member_edit);
        setRightText(R.string.member_save);

        setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = etInfo.getText().toString();
                // Whitespace-only text passes this check and is sent.
                if (!TextUtils.isEmpty(content)) {
                    ((EditInfoActivity) getActivity()).editDetailInfo(content);
                } else {
                    showToast("内容不能为空");
                }
            }
        });
    }

    public void setData(String title, PropertyInfo info) {
        setTitle(title);
        // For a title such as Nickname the hint reads "编辑Nickname，不超过30个字符". The 30-character
        // limit appears in the hint only, and this code doesn't check the length.
        etInfo.setHint("编辑" + title + "，不超过30个字符");
        // For the nicknameValue key a null or empty text becomes "". Other keys pass the text to
        // setText unchanged.
        if (info.getKey().equals("nicknameValue")) {
            etInfo.setText(TextUtils.isEmpty(info.getText()) ? "" : info.getText());
        } else {
            etInfo.setText(info.getText());
        }


    }
}
