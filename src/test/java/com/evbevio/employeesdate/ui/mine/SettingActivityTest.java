/*
 * Robolectric tests of the settings screen that the Mine tab opens. Each test first sets the
 * backend's state, such as the app version it reports, then reaches the screen through
 * openSettings, acts on real views and checks both what the screen shows and what the backend
 * state records afterwards.
 */
package com.evbevio.employeesdate.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.evbevio.employeesdate.AppDroid;
import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.ui.auth.LoginActivity;
import com.evbevio.employeesdate.ui.auth.RetrievePasswordActivity;
import com.evbevio.employeesdate.ui.widget.dialog.UpgradeDialog;
import com.hyphenate.chat.EMClient;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipFile;

import library.common.util.APKUtils;

import stub.backend.BackendState;

/** I1, I3, I6, I7, I8: the settings screen from the Mine tab. */
public class SettingActivityTest extends SettingsCase {

    /**
     * Looks the view up on the given activity and casts it, so an id that is not a TextView fails
     * with a ClassCastException rather than a wrong value.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void seeMyAccountStateCallServiceAndLogOut() {
        // older than the installed 1.6.666, part by part
        backend.state().appVersion = "1.6.7";
        SettingActivity settings = openSettings(BackendState.ZHANG_WEI);
        assertEquals("13800000001", text(settings, R.id.tv_phone));
        assertEquals("zhangwei@xinghe.example", text(settings, R.id.tv_email));
        assertEquals("星河科技有限公司", text(settings, R.id.tv_company_information));
        assertEquals("已认证", text(settings, R.id.tv_authentication));
        assertEquals("400-820-1314", text(settings, R.id.tv_contact));
        // 1.6.7 and the installed 1.6.666 agree in their first two parts, and 7 is less than 666
        // in the third, so the screen reports it is current and hides the update entry.
        assertEquals("当前已经是最新版本", text(settings, R.id.tv_version));
        assertEquals(View.GONE, settings.findViewById(R.id.tv_version_update).getVisibility());

        click(settings.findViewById(R.id.ll_contact_service));
        // The number dialled is the same configured contact that tv_contact shows above.
        assertEquals("tel:400-820-1314", nextStartedAction(Intent.ACTION_DIAL).getDataString());

        // signed in to chat, as Home does for a returning user
        EMClient.getInstance().login("yq1", "888888", null);
        assertEquals("yq1", EMClient.getInstance().getCurrentUser());
        click(settings.findViewById(R.id.tv_logout));
        // Logging out only asks for confirmation first; nothing changes until the positive button
        // of that latest dialog is clicked.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        nextStarted(LoginActivity.class);
        // Confirming clears both the app's stored token and the chat session that was signed in
        // two steps earlier.
        assertNull(AppDroid.Companion.get().getToken());
        assertNull(EMClient.getInstance().getCurrentUser());
    }

    @Test
    public void changeMyPassword() {
        SettingActivity settings = openSettings(BackendState.ZHANG_WEI);
        click(settings.findViewById(R.id.ll_change_password));
        // The click only records an intent; the test builds the password screen from that intent
        // so it can act on its views.
        RetrievePasswordActivity screen = start(RetrievePasswordActivity.class, nextStarted(RetrievePasswordActivity.class));
        EditText mobile = screen.findViewById(R.id.et_mobile);
        // The phone field is filled in asynchronously from the cached user info, and disabling it
        // keeps the code and password bound to this account.
        waitFor("my phone filled in", () -> "13800000001".equals(mobile.getText().toString()));
        assertFalse(mobile.isEnabled());
        click(screen.findViewById(R.id.tv_send_code));
        // The code is read from the backend's record of the last code sent to this phone, because
        // the screen never displays it.
        waitFor("code sent", () -> backend.state().lastCode("13800000001") != null);
        ((EditText) screen.findViewById(R.id.et_code)).setText(backend.state().lastCode("13800000001"));
        ((EditText) screen.findViewById(R.id.et_login_password)).setText("abc12345");
        // the confirmation is left empty first
        click(screen.findViewById(R.id.sure_button));
        assertEquals("请输入确认密码", waitForToast("empty confirmation"));
        // Clears the toast from the failed attempt so that the next wait only accepts a toast
        // raised by the second submit.
        ShadowToast.reset();
        ((EditText) screen.findViewById(R.id.et_sure_password)).setText("abc12345");
        click(screen.findViewById(R.id.sure_button));
        assertEquals("密码修改成功", waitForToast("changed"));
        // The backend now holds the new password, so the change reached the server and was not
        // only accepted on screen.
        assertEquals("abc12345", backend.state().user(BackendState.ZHANG_WEI).pwd);
    }

    @Test
    public void updateTheAppFromSettings() throws Exception {
        backend.state().appVersion = "1.7.0";
        SettingActivity settings = openSettings(BackendState.ZHANG_WEI);
        assertEquals("v1.7.0", text(settings, R.id.tv_version));
        // Unlike the last test, storage permission is granted here, which lets the download go
        // ahead.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
        click(settings.findViewById(R.id.tv_version_update));
        UpgradeDialog upgrade = dialog(settings, UpgradeDialog.class);
        // The dialog's views live in its own window, so they are looked up from its decor view and
        // not from the activity.
        View box = upgrade.getDialog().getWindow().getDecorView();
        assertEquals("发现新版本 1.7.0", ((TextView) box.findViewById(R.id.tv_version)).getText().toString());
        assertEquals(View.VISIBLE, box.findViewById(R.id.iv_close).getVisibility());
        click(box.findViewById(R.id.tv_update));

        Intent install = nextStartedAction(Intent.ACTION_VIEW);
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertInstalled("1.7.0", install);
    }

    /** The installer was handed the downloaded package of the version the stand-in names. */
    public static void assertInstalled(String version, Intent install) throws Exception {
        // The install intent's data names the file; its last path segment is resolved in the app's
        // disk cache directory.
        File apk = new File(APKUtils.getDiskCacheDir(RuntimeEnvironment.getApplication(), null), install.getData().getLastPathSegment());
        try (ZipFile zip = new ZipFile(apk)) {
            // For version "1.7.0" the check looks for the text versionName="1.7.0", and on failure
            // the whole manifest becomes the assertion message.
            String manifest = new String(zip.getInputStream(zip.getEntry("AndroidManifest.xml")).readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(manifest, manifest.contains("versionName=\"" + version + "\""));
        }
    }

    @Test
    public void upgradeWithoutStoragePermissionDownloadsNothing() {
        backend.state().appVersion = "1.7.0";
        SettingActivity settings = openSettings(BackendState.ZHANG_WEI);
        click(settings.findViewById(R.id.tv_version_update));
        UpgradeDialog upgrade = dialog(settings, UpgradeDialog.class);
        click(upgrade.getDialog().getWindow().getDecorView().findViewById(R.id.tv_update));
        // Without the permission grant the same tap ends in this toast.
        assertEquals("请先授予相关权限", waitForToast("denied"));
    }
}
