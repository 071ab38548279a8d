/*
 * Fills the progress dialog's content with the dialog_progress layout and one message label.
 * initWidget must run before setMessage, because it is what looks up the label.
 */
package com.evbevio.employeesdate.base.framework.load;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evbevio.employeesdate.base.R;
import com.evbevio.employeesdate.base.framework.NoTitleBarDelegate;

public class ProgressDelegate extends NoTitleBarDelegate{
    TextView tvProgressText;

    @Override
    public int getContentLayoutId() {
        return R.layout.dialog_progress;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        tvProgressText = get(R.id.tv_progressText);
    }

    public void setMessage(String text) {
        // Null or empty text hides the label, leaving the rest of the layout visible.
        if (TextUtils.isEmpty(text)) {
            tvProgressText.setVisibility(View.GONE);
        } else {
            tvProgressText.setVisibility(View.VISIBLE);
            tvProgressText.setText(text);
        }
    }
}
