/*
 * Builds the loading, empty and error placeholder views for one screen, and shows a progress
 * dialog and two kinds of toast. The constructor hands contentView to the base helper. The
 * activity is used to finish the screen on back taps, to host the progress dialog and to reach
 * resources. Call showNavBack before a placeholder is built, because each builder reads the flag
 * once. Both toasts live in static fields shared by every instance, and showing one cancels the
 * other.
 */
package com.evbevio.employeesdate.base.framework.load;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.evbevio.employeesdate.base.R;
import com.evbevio.employeesdate.base.util.ImageUtils;

import java.lang.reflect.Field;

import library.common.framework.ui.widget.AbstractLoadHelper;

public class LoadHelper extends AbstractLoadHelper{
    ProgressDialog progressDialog;
    boolean mShowNavBack;
    /**
     * Must be a FragmentActivity, because showProgress casts it to host the dialog.
     */
    Activity activity;

    public LoadHelper(View contentView, Activity activity) {
        super(contentView);
        this.activity = activity;
    }

    @Override
    public void showProgress(String message, boolean cancellable) {
        showProgress(message, cancellable, null);
    }

    @Override
    public void showProgress(String message, boolean cancellable, DialogInterface.OnCancelListener onCancelListener) {
        // A dialog that is still visible is reused, so repeated calls update its text instead of
        // stacking dialogs. One still being added is dismissed and replaced. The listener passed
        // here is kept only when a new dialog is created.
        if(progressDialog != null && progressDialog.isVisible()){
            progressDialog.setMessage(message, cancellable);
        }else{
            hideProgress();
            progressDialog = ProgressDialog.show((FragmentActivity) activity, message, cancellable);
            progressDialog.setCancelListener(onCancelListener);
        }
    }

    @Override
    public void hideProgress() {
        // The field is not cleared. After a dismissal isVisible turns false, so the next
        // showProgress builds a new dialog. Allowing state loss keeps a hide after the state is
        // saved from throwing.
        if(progressDialog != null)
            progressDialog.dismissAllowingStateLoss();
    }

    public void showNavBack(){
        // Nothing turns the flag off again, and views already built keep the visibility they had.
        mShowNavBack = true;
    }

    @Override
    public View loadingView(String emptyText, int imageResId, int bgColor) {
        View view = inflate(R.layout.layout_load_loading);
        ImageView iv = view.findViewById(R.id.iv);
        ImageUtils.displayLocal(mContext, R.drawable.load, iv);
        // Consume clicks so they don't reach the content underneath
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        View backView = view.findViewById(R.id.v_loadBack);
        // The back button is hidden unless showNavBack was called; when it is shown, a tap
        // finishes the host activity.
        backView.setVisibility(mShowNavBack ? View.VISIBLE : View.GONE);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.finish();
            }
        });
        return view;
    }

    @Override
    public View emptyView(String emptyText, int imageResId, String btnText, int bgColor, View.OnClickListener listener) {
        View view = inflate(R.layout.layout_load_empty);
        TextView tv_empty = view.findViewById(R.id.tv_empty);
        View backView = view.findViewById(R.id.v_loadBack);
        backView.setVisibility(mShowNavBack ? View.VISIBLE : View.GONE);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.finish();
            }
        });
        // Null or empty text falls back to the shared no-data string.
        if (!TextUtils.isEmpty(emptyText)){
            tv_empty.setText(emptyText);
        }else {
            tv_empty.setText(R.string.common_nodata);
        }

        // bgColor goes to setBackgroundResource, so it is treated as a resource id; 0 or a
        // negative value keeps the layout's own background.
        if (bgColor > 0){
            view.setBackgroundResource(bgColor);
        }

        ImageView iv_empty = view.findViewById(R.id.iv_empty);
        // An id of 0 or below selects the default no-data picture.
        if (imageResId > 0){
            iv_empty.setImageResource(imageResId);
        }else {
            iv_empty.setImageResource(R.drawable.nodata);
        }



        // A tap anywhere on the placeholder runs the caller's listener.
        view.setOnClickListener(listener);
        return view;
    }

    @Override
    public View errorView(String emptyText, int imageResId, String btnText, int bgColor, View.OnClickListener listener) {
        View view = inflate(R.layout.layout_load_error);
        TextView tv_error = view.findViewById(R.id.tv_error);
        ImageView iv_error = view.findViewById(R.id.iv_error);
        View backView = view.findViewById(R.id.v_loadBack);
        backView.setVisibility(mShowNavBack ? View.VISIBLE : View.GONE);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.finish();
            }
        });
        if (bgColor > 0){
            view.setBackgroundResource(bgColor);
        }

        // Without text, the generic request-failure message is shown, the same one NetworkError
        // returns for unmatched errors.
        if (!TextUtils.isEmpty(emptyText)){
            tv_error.setText(emptyText);
        }else {
            tv_error.setText(R.string.common_request_failure);
        }

        // An id of 0 or below falls back to the no-network picture.
        if (imageResId > 0){
            iv_error.setImageResource(imageResId);
        }else {
            iv_error.setImageResource(R.drawable.nonetwork);
        }

        TextView tv_refresh = view.findViewById(R.id.tv_refresh);

        view.setOnClickListener(listener);
        // The refresh label gets the same listener as the whole view, so both run the same action.
        tv_refresh.setOnClickListener(listener);
        return view;
    }


    /**
     * Static, so one toast is reused across every screen, and it is built from the application
     * context rather than the activity.
     */
    private static Toast mToast = null;
    private static Toast mSuccessToast = null;
    /**
     * Text view inside the success toast's custom layout, captured when that toast is first built.
     */
    static TextView tvToast;

    @Override
    public void showToast(CharSequence text){
        // Cancels the success toast first so the two never overlap.
        if (mSuccessToast != null){
            mSuccessToast.cancel();
        }

        // The toast is built only once. Later calls only swap its text, so the centered gravity
        // and text size set here persist.
        if (mToast == null){
            mToast = Toast.makeText(activity.getApplicationContext(),text,Toast.LENGTH_SHORT);
            mToast.setGravity(Gravity.CENTER,0,0);

           View view = mToast.getView();
           // If the default view or its message TextView is missing, the toast keeps its default
           // text size.
           if (view != null) {
               TextView messageView = view.findViewById(android.R.id.message);
               if (messageView != null) {
                   messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX,activity.getResources().getDimensionPixelSize(R.dimen.dp_15));
               }
           }
        }else {
            mToast.setText(text);
        }
        mToast.show();
    }

    public void showSuccessToast(CharSequence text){
        if (mToast != null){
            mToast.cancel();
        }

        // Built once, on first use, with a custom layout and a full-screen window; later calls
        // only update tvToast and show it again.
        if (mSuccessToast == null){
            mSuccessToast = Toast.makeText(activity.getApplicationContext(),text, Toast.LENGTH_SHORT);
            initToast(mSuccessToast);
            View view = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.layout_success_toast, null);
            tvToast = view.findViewById(R.id.tv_toast);
            mSuccessToast.setView(view);
            mSuccessToast.setGravity(Gravity.CENTER,0,0);
            mSuccessToast.getView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        }

        tvToast.setText(text);
        mSuccessToast.show();

    }

    // Uses reflection on the Toast's internal TN to make its window fill the screen
    private static void initToast(Toast toast) {
        try {
            Field mTN;
            mTN = toast.getClass().getDeclaredField("mTN");
            mTN.setAccessible(true);
            Object mTNObject = mTN.get(toast);

            WindowManager.LayoutParams params = null;
            Field tnParams = mTNObject.getClass().getDeclaredField("mParams");
            tnParams.setAccessible(true);
            params = (WindowManager.LayoutParams) tnParams.get(mTNObject);

            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels only the plain toast; a success toast stays on screen.
     */
    public void cancelToast(){
        if (mToast != null){
            mToast.cancel();
        }
    }

}
