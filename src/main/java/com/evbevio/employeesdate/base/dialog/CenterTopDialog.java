/*
 * Builds a full-width dialog pinned to the top of the screen with a transparent background, and
 * fills its single text view with a larger title line over a smaller message line.
 */
package com.evbevio.employeesdate.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evbevio.employeesdate.base.R;
import com.evbevio.employeesdate.base.util.DensityUtil;

public class CenterTopDialog extends Dialog {
    private View dialogContent;

    public CenterTopDialog(Context context) {
        super(context, R.style.CenterTopDialogTheme);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setGravity(Gravity.TOP);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setWindowAnimations(R.style.CenterTopDialogAnimation);

        // Inflated with no parent, so the root's layout params are dropped; the view is kept so
        // setDialogContent can reach its text view later.
        dialogContent = LayoutInflater.from(context)
                .inflate(R.layout.layout_dialog_top_center, null);
        setContentView(dialogContent);
    }

    public void setDialogContent(String title, String message) {
        if (dialogContent == null) {
            return;
        }

        // Title and message must be non-null, since their lengths are read below. E.g. title "Hi",
        // message "Yes": text "Hi\nYes", 16sp over 0..3 (title plus newline), 12sp over 3..6.
        SpannableString spanString = new SpannableString(title + "\n" + message);

        spanString.setSpan(new AbsoluteSizeSpan(DensityUtil.sp2px(getContext(), 16)), 0, title.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new AbsoluteSizeSpan(DensityUtil.sp2px(getContext(), 12)), title.length() + 1, title.length() + 1 + message.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView tvMessage = dialogContent.findViewById(R.id.tv_permission_message);
        tvMessage.setText(spanString);
    }
}
