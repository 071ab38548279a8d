/*
 * Shows an app-upgrade prompt built from a serializable version object passed in the arguments.
 * onCreateView binds the layout and fills it from that object, and onStart fixes the window at
 * three quarters of the screen width and blocks outside-tap and back-key dismissal. A forced
 * upgrade also hides the close icon. Tapping update passes the version to an optional listener and
 * then dismisses.
 */
package com.evbevio.employeesdate.ui.widget.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.bean.ConfigInfo;

public class UpgradeDialog extends DialogFragment {

    /**
     * Read from the arguments in onCreateView and passed back to the listener when update is
     * tapped.
     */
    ConfigInfo.AppInfo.AppVersion versionInfo;

    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_update)
    TextView tvUpdate;

    /**
     * Optional; when null, tapping update only dismisses the dialog.
     */
    public OnUpgradeListener onUpgradeListener;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Removes the title bar, and the default ColorDrawable, whose colour is 0 and so
        // transparent, lets the layout's own background show.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable());
        View view = inflater.inflate(R.layout.dialog_upgrade_view, container, true);
        ButterKnife.bind(this, view);
        // Callers must put a ConfigInfo.AppInfo.AppVersion under "versionInfo", since refreshView
        // reads its fields straight away.
        versionInfo = (ConfigInfo.AppInfo.AppVersion) getArguments().getSerializable("versionInfo");
        refreshView(versionInfo);
        return view;
    }


    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(false);//设置点击外部不消失
            getDialog().setCancelable(false);
            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            // Width is 75% of the screen, truncated to an int, so a 1080 px wide screen gives 810
            // px; height wraps the content.
            getDialog().getWindow().setLayout((int) (screenWidth * 0.75), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }


    public void refreshView(ConfigInfo.AppInfo.AppVersion appVersion) {
        tvVersion.setText(String.format(getString(R.string.discover_new_versions), appVersion.getVersion()));
        tvContent.setText(appVersion.getVersionInfo());
        // An upgrade value of 1 hides the close icon. Because the dialog is also non-cancelable,
        // update then becomes the only way out. Any other value shows the icon.
        if (appVersion.getUpgrade() == 1) {
            ivClose.setVisibility(View.GONE);
        } else {
            ivClose.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.tv_update, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            // The listener is called before dismiss, so it still receives the version even though
            // the dialog closes right after.
            case R.id.tv_update:
                if (onUpgradeListener != null) {
                    onUpgradeListener.onUpgrade(versionInfo);
                }
                dismiss();
                break;
        }
    }

    public void setOnUpgradeListener(OnUpgradeListener onUpgradeListener) {
        this.onUpgradeListener = onUpgradeListener;
    }

    public interface OnUpgradeListener {
        void onUpgrade(ConfigInfo.AppInfo.AppVersion appVersion);
    }


}
