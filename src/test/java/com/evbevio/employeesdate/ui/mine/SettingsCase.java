package com.evbevio.employeesdate.ui.mine;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evbevio.employeesdate.AppDroid;
import com.evbevio.employeesdate.AppTestCase;
import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.ui.home.HomeActivity;
import com.evbevio.employeesdate.ui.home.fragment.MineFragment;

/** The way into the settings screens: Home, the Mine tab, the settings icon. */
public abstract class SettingsCase extends AppTestCase {

    protected HomeActivity home;

    /** The settings screen with my info cached by Home and the config loaded. */
    protected SettingActivity openSettings(int userId) {
        signIn(userId);
        home = start(HomeActivity.class);
        Fragment[] mine = new Fragment[1];
        waitFor("mine tab and my info", () -> {
            for (Fragment f : home.getSupportFragmentManager().getFragments())
                if (f instanceof MineFragment && f.getView() != null) mine[0] = f;
            return mine[0] != null && AppDroid.Companion.get().getUserInfo() != null;
        });
        click(mine[0].getView().findViewById(R.id.iv_title_setting));
        SettingActivity settings = start(SettingActivity.class, nextStarted(SettingActivity.class));
        TextView contact = settings.findViewById(R.id.tv_contact);
        waitFor("config", () -> contact.getText().length() > 0);
        return settings;
    }
}
