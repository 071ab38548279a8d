// Stand-in for the old EaseUI kit (the app's customised copy): a confirm dialog.
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.evbevio.employeesdate.R;

public class DialogUtil {

    /** Shows {@code msg} with cancel and confirm; {@code onConfirm} runs on confirm. */
    public static void showTipDialog(Context context, String msg, DialogInterface.OnClickListener onConfirm) {
        new AlertDialog.Builder(context)
                .setMessage(msg)
                .setNegativeButton(R.string.ease_cancel, null)
                .setPositiveButton(R.string.ease_confirm, onConfirm)
                .show();
    }
}
