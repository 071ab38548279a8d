/*
 * Opens the self-introduction editor from the profile screen with its text prefilled. An empty
 * save is refused with a toast. The text is then filled from the server template and saved; the
 * screen finishes and the backend holds exactly that template.
 */
package com.evbevio.employeesdate.ui.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.evbevio.employeesdate.AppTestCase;
import com.evbevio.employeesdate.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendState;

/** E10: write my self-introduction, with the template. */
public class AboutMeActivityTest extends AppTestCase {

    @Test
    public void opensFromProfileFillsFromTemplateAndSaves() {
        signIn(BackendState.LI_NA);
        MyInformationActivity info = start(MyInformationActivity.class);
        TextView aboutMe = info.findViewById(R.id.tv_about_me);
        waitFor("header", () -> aboutMe.getText().toString().startsWith("我是李娜"));
        click(aboutMe);
        // The intent the profile screen started is replayed through start to get a live
        // AboutMeActivity.
        AboutMeActivity a = start(AboutMeActivity.class, nextStarted(AboutMeActivity.class));
        EditText text = a.findViewById(R.id.et_about);
        assertTrue(text.getText().toString().startsWith("我是李娜"));

        text.setText("");
        click(a.findViewById(R.id.tv_save));
        // An empty text is rejected at once with a toast.
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());

        click(a.findViewById(R.id.tv_template));
        // The template loads asynchronously, so the test waits for non-empty text.
        waitFor("template", () -> text.getText().length() > 0);
        String template = text.getText().toString();
        click(a.findViewById(R.id.tv_save));
        // Finishing shows that the save got its answer.
        waitFor("saved", a::isFinishing);
        assertEquals(template, backend.state().user(BackendState.LI_NA).aboutMe);
    }
}
