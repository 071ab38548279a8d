/*
 * Checks that Home shows a forced upgrade when the backend's config names a newer version, and
 * that confirming it leads to the package installer. The expected order is numeric part by part:
 * 1.10.0 must count as newer than 1.6.666 because 10 is greater than 6, although a plain string
 * compare would rank it older. Storage permissions are granted before Home starts, and the
 * downloaded package is checked with the helper shared with SettingActivityTest.
 */
package com.evbevio.employeesdate.ui.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evbevio.employeesdate.AppTestCase;
import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.ui.mine.SettingActivityTest;
import com.evbevio.employeesdate.ui.widget.dialog.UpgradeDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import stub.backend.BackendState;

/** C9: Home offers a newer version named by the config, downloads it and hands it to the installer. */
public class UpgradeTest extends AppTestCase {

    @Test
    public void upgradeTheAppFromHome() throws Exception {
        // newer than the installed 1.6.666, part by part
        backend.state().appVersion = "1.10.0";
        // With upgrade set to 1, the dialog is expected to be the forced kind, which the hidden
        // close icon checks below.
        backend.state().upgrade = 1;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE");
        signIn(BackendState.ZHANG_WEI);
        HomeActivity home = start(HomeActivity.class);
        UpgradeDialog upgrade = dialog(home, UpgradeDialog.class);
        View box = upgrade.getDialog().getWindow().getDecorView();
        assertEquals("发现新版本 1.10.0", ((TextView) box.findViewById(R.id.tv_version)).getText().toString());
        assertEquals(backend.state().versionInfo, ((TextView) box.findViewById(R.id.tv_content)).getText().toString());
        // a forced upgrade cannot be closed
        assertEquals(View.GONE, box.findViewById(R.id.iv_close).getVisibility());
        click(box.findViewById(R.id.tv_update));

        // Confirming must start an ACTION_VIEW intent typed as an Android package archive, which
        // hands the file to the system installer.
        Intent install = nextStartedAction(Intent.ACTION_VIEW);
        assertEquals("application/vnd.android.package-archive", install.getType());
        SettingActivityTest.assertInstalled("1.10.0", install);
    }
}
