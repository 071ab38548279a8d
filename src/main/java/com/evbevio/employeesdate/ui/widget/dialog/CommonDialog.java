/*
 * Shows a standard cancel/confirm AlertDialog, then restyles its buttons, title and message once
 * the dialog is on screen.
 */
package com.evbevio.employeesdate.ui.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.evbevio.employeesdate.R;

public class CommonDialog {
    /**
     * Both buttons share one listener, which can tell them apart by the which argument
     * (BUTTON_POSITIVE or BUTTON_NEGATIVE). A null or empty title or message is simply left out.
     */
    public static void showDialog(Context context, String title, String msg, DialogInterface.OnClickListener onClickListener){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)){
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(msg)){
            builder.setMessage(msg);
        }
        builder.setNegativeButton(context.getString(R.string.cancel),onClickListener);
        builder.setPositiveButton(context.getString(R.string.sure),onClickListener);
        // The buttons and the window's title and message views exist only after show() creates the
        // dialog, so all styling has to come after this call.
        AlertDialog dialog = builder.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK);
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
        Window alterDialogWindow = dialog.getWindow();
        TextView tvTitle = alterDialogWindow.findViewById(R.id.alertTitle);
        // Sizes are in dip: 18 for the title and 16 for the message, both shown in black.
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        tvTitle.setTextColor(Color.BLACK);
        TextView tvMsg = alterDialogWindow.findViewById(android.R.id.message);
        tvMsg.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        tvMsg.setTextColor(Color.BLACK);
    }
}
