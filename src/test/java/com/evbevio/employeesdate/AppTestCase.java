package com.evbevio.employeesdate;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.evbevio.employeesdate.api.bean.Token;
import com.evbevio.employeesdate.ui.widget.dialog.ShowTipDialog;
import com.evbevio.employeesdate.util.AppUtils;
import com.evbevio.employeesdate.util.SPUtil;
import com.hyphenate.chat.EMChatService;
import com.hyphenate.easeui.EaseUI;
import com.luck.picture.lib.utils.DoubleUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stub.backend.BackendServer;
import stub.backend.BackendState;

/**
 * Base of the screen tests: a fresh backend stand-in per test, the app pointed at it through
 * server.address, and the waits a real device would do (network threads, then the main looper).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = new BackendServer().start(0);
        System.setProperty("server.address", backend.url());
        EMChatService.reset();
        EaseUI.getInstance().setUserProfileProvider(null); // an earlier test's HomeActivity set it
    }

    /**
     * PictureSelector ignores a call within 600 ms of its last one by SystemClock.elapsedRealtime(), kept in a static
     * that outlives a test while Robolectric's clock restarts at 100 ms in each: a device has been up longer.
     */
    @Before
    public void resetPictureSelectorGuard() throws Exception {
        Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, -600);
    }

    /** FileProvider keeps the folders of the first app it served in a static; each test's app has new ones. */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** What agreeing to the first-run terms did at an earlier launch: the third-party SDKs are up. */
    protected void agreed() {
        SPUtil.getInstance().put("isFirst", false);
        AppUtils.Companion.initThirdSDK(RuntimeEnvironment.getApplication());
    }

    /** Logs a seeded user in as the login screen would leave it (terms agreed): token stored, not frozen. */
    protected void signIn(int userId) {
        agreed();
        Token token = new Token();
        token.setToken(backend.state().issueToken(userId));
        token.setRegisterState(2);
        token.setFrozenState(1);
        AppDroid.Companion.get().setToken(token);
    }

    /** The user's certification fee paid: an order the billing side reports paid (no stand-in answers paid). */
    protected void paidFee(int userId) {
        BackendState.PayOrder order = new BackendState.PayOrder();
        order.userId = userId;
        order.amount = backend.state().certFee;
        backend.state().orders.add(order);
        backend.state().markPaid(userId);
    }

    /** Runs the main looper (and lets the network threads work) until the condition holds. */
    protected void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets the main looper's clock run, for countdowns and delayed posts. */
    protected void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    protected <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The next Activity the app started, waiting for it; null after 15 s. */
    protected Intent nextStarted(Class<? extends Activity> expected) {
        final Intent[] found = new Intent[1];
        waitFor("start of " + expected.getSimpleName(), () -> {
            Intent i;
            while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(expected.getName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Clicks a view and lets ButterKnife's click guard reset. */
    protected void click(View view) {
        assertTrue("not clickable: " + view, view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the list row at the position (or its child view), as a finger would: DOWN then UP. */
    protected void tapRow(RecyclerView list, int position, int childId) {
        waitFor("row " + position, () -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        View target = childId == 0 ? row : row.findViewById(childId);
        int[] at = new int[2];
        int[] origin = new int[2];
        target.getLocationInWindow(at);
        list.getLocationInWindow(origin);
        float x = at[0] - origin[0] + target.getWidth() / 2f;
        float y = at[1] - origin[1] + target.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger pulling a pull-to-refresh list: up at its end (load more) or down at its top (refresh). */
    protected void pull(View refreshLayout, boolean up) {
        long t = SystemClock.uptimeMillis();
        float y = up ? 60 : 540;
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, up ? 280 : 320, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, 100, y, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 100, y, 0));
    }

    /** The next started intent with the given action (a dial, an installer), waiting for it. */
    protected Intent nextStartedAction(String action) {
        final Intent[] found = new Intent[1];
        waitFor(action, () -> {
            Intent i;
            while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null)
                if (action.equals(i.getAction())) found[0] = i;
            return found[0] != null;
        });
        return found[0];
    }

    protected String waitForToast(String what) {
        waitFor(what, () -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** The shown dialog fragment of the given type. */
    @SuppressWarnings("unchecked")
    protected <T extends DialogFragment> T dialog(FragmentActivity activity, Class<T> type) {
        final Object[] found = new Object[1];
        waitFor(type.getSimpleName(), () -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && ((DialogFragment) f).getDialog() != null) {
                    found[0] = f;
                    return true;
                }
            }
            return false;
        });
        return (T) found[0];
    }

    /** The text of the shown ShowTipDialog (the app's message box), which is then closed. */
    protected String tipText(FragmentActivity activity) {
        ShowTipDialog tip = dialog(activity, ShowTipDialog.class);
        String text = ((TextView) tip.getDialog().findViewById(R.id.tv_tips)).getText().toString();
        tip.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        return text;
    }

    /** In the shown cn.qqtheme picker, taps item items[i] of column i (-1 keeps it), then "确定". */
    protected void pick(int... items) {
        waitFor("picker", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.picker_columns) != null);
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        ViewGroup columns = d.findViewById(R.id.picker_columns);
        for (int i = 0; i < items.length; i++) {
            if (items[i] >= 0) {
                click(((ViewGroup) ((ViewGroup) columns.getChildAt(i)).getChildAt(0)).getChildAt(items[i]));
            }
        }
        click(d.findViewById(R.id.picker_submit));
    }

    /** Draws the activity's window into target/screens/NAME.png. */
    protected static File screenshot(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = new File(System.getProperty("user.dir"), "target/screens");
        dir.mkdirs();
        File out = new File(dir, name + ".png");
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        return out;
    }
}
