/*
 * Exercises the basic-information and partner-requirement lists of MyInformationActivity. Values
 * are chosen with the area, linkage and single pickers, the nickname is edited through
 * EditInfoActivity, and a custom profession is set through CustomizeActivity. Each test checks
 * both the redrawn row and the stored backend detail. open signs in and waits until the user list
 * has its rows and loaded values, so taps never hit empty rows. shown reads a row's value from the
 * adapter's property map.
 */
package com.evbevio.employeesdate.ui.member.fragment;

import static com.evbevio.employeesdate.ui.member.MyInformationActivityTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.evbevio.employeesdate.AppTestCase;
import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.bean.PropertyInfo;
import com.evbevio.employeesdate.ui.member.CustomizeActivity;
import com.evbevio.employeesdate.ui.member.EditInfoActivity;
import com.evbevio.employeesdate.ui.member.MyInformationActivity;
import com.evbevio.employeesdate.ui.member.adapter.InfoAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendState;

/** E5 (basic information fields), E6 (custom industry and profession), E7 (partner requirements). */
public class BasicInfoFragmentTest extends AppTestCase {

    /**
     * Adapter positions of rows. NICKNAME, PROFESSION and ORIGN index the user list, while AGE
     * indexes the requirement list, so NICKNAME and AGE both being 0 refer to different lists.
     */
    static final int NICKNAME = 0, PROFESSION = 6, ORIGN = 10, AGE = 0;

    private BackendState.User me() {
        return backend.state().user(BackendState.ZHANG_WEI);
    }

    private MyInformationActivity open() {
        signIn(BackendState.ZHANG_WEI);
        MyInformationActivity a = start(MyInformationActivity.class);
        // Row count and values are checked separately. Twelve rows with an empty property map
        // would still make shown return empty strings.
        waitFor("profile rows", () -> rows(a, BasicInfoFragment.TYPE_USER).getAdapter().getItemCount() == 12
                && ((InfoAdapter) rows(a, BasicInfoFragment.TYPE_USER).getAdapter()).getPropertyMap().size() > 0);
        return a;
    }

    /** The value the list holds for the key, once reloaded. */
    private static String shown(RecyclerView list, String key) {
        PropertyInfo p = ((InfoAdapter) list.getAdapter()).getPropertyMap().get(key);
        // A missing key gives an empty string, so the waits that call startsWith or equals keep
        // waiting instead of throwing.
        return p == null ? "" : p.getText();
    }

    @Test
    public void editsFieldsWithEachPickerAndTheTextInput() {
        MyInformationActivity a = open();
        RecyclerView list = rows(a, BasicInfoFragment.TYPE_USER);

        // area picker: 浙江 / 杭州 / second county
        tapRow(list, ORIGN, 0);
        // One index per column: province, city, county. The row joins the parts with spaces, while
        // the stored detail joins them with commas, as the two checks below show.
        pick(3, 0, 1);
        waitFor("origin shown", () -> shown(list, "orignValue").startsWith("浙江 "));
        assertTrue(me().detail.get("orign"), me().detail.get("orign").startsWith("浙江,"));

        // linkage picker: 金融 / 风控
        tapRow(list, PROFESSION, 0);
        // Picker positions 1 and 2 are stored as the key followed by 2 and 23, not as the
        // positions. The row shows only the first column's name.
        pick(1, 2);
        waitFor("profession shown", () -> "金融".equals(shown(list, "professionValue")));
        assertEquals("professionValue,2,23", me().detail.get("profession"));

        // text input: empty is refused, then saved
        tapRow(list, NICKNAME, 0);
        // The row only fires the Intent. The editor is started from it so that it receives the
        // extras that prefill the current nickname.
        Intent edit = nextStarted(EditInfoActivity.class);
        EditInfoActivity e = start(EditInfoActivity.class, edit);
        EditText input = e.findViewById(R.id.et_info);
        assertEquals("张伟", input.getText().toString());
        // An empty value is refused with a toast and the editor stays open. Only the non-empty
        // retry finishes it.
        input.setText("");
        click(e.findViewById(R.id.v_right));
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        input.setText("阿伟");
        click(e.findViewById(R.id.v_right));
        waitFor("nickname saved", e::isFinishing);
        assertEquals("阿伟", me().nickname());
    }

    @Test
    public void setsCustomIndustryAndProfession() {
        MyInformationActivity a = open();
        // Taps the customize view inside the profession row, not the row itself.
        tapRow(rows(a, BasicInfoFragment.TYPE_USER), PROFESSION, R.id.tv_customize);
        CustomizeActivity c = start(CustomizeActivity.class, nextStarted(CustomizeActivity.class));
        android.widget.Spinner industry = c.findViewById(R.id.spinner_industry);
        // The initial selection comes from loaded data. Position 0 acts as "no industry", as the
        // next refusal shows.
        assertEquals("IT/互联网", industry.getSelectedItem().toString());

        industry.setSelection(0);
        click(c.findViewById(R.id.tv_save));
        assertEquals("请选择行业", ShadowToast.getTextOfLatestToast());
        // A real industry without an occupation still fails, on the second check.
        industry.setSelection(3);
        click(c.findViewById(R.id.tv_save));
        assertEquals("请输入职业", ShadowToast.getTextOfLatestToast());
        ((EditText) c.findViewById(R.id.et_occupation)).setText("校长");
        click(c.findViewById(R.id.tv_save));
        waitFor("saved", c::isFinishing);
        // A custom profession stores the chosen industry position 3 with 0 for the profession
        // part. The free text is stored separately.
        assertEquals("professionValue,3,0", me().detail.get("profession"));
        assertEquals("校长", me().professionCustomer);
    }

    @Test
    public void setsPartnerRequirements() {
        MyInformationActivity a = open();
        // Switches to the partner-requirement tab, which fills the TYPE_OTHER list.
        a.findViewById(R.id.rb_member_other_info).performClick();
        RecyclerView list = rows(a, BasicInfoFragment.TYPE_OTHER);
        // Five rows but four values: one row has no entry in the property map.
        waitFor("requirements", () -> list.getAdapter().getItemCount() == 5
                && ((InfoAdapter) list.getAdapter()).getPropertyMap().size() == 4);
        tapRow(list, AGE, 0);
        // Picker index 4 is stored as value 5, one above the index.
        pick(4); // 不限
        // Saving and redrawing the row happen separately, so each is awaited on its own.
        waitFor("age requirement saved", () -> "ageValue,5".equals(me().soulmate.get("age")));
        waitFor("row redrawn", () -> "不限".equals(shown(list, "ageValue")));
    }
}
