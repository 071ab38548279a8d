/*
 * Tests the declaration editor: it waits for the stored text to load, takes the template text,
 * checks that an empty save is refused with a toast, and saves the template as the server's motto.
 */
package com.evbevio.employeesdate.ui.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.widget.EditText;

import com.evbevio.employeesdate.AppTestCase;
import com.evbevio.employeesdate.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendState;

/** E9: write my love declaration, with the template. */
public class TaSaidActivityTest extends AppTestCase {

    @Test
    public void fillsFromTemplateAndSaves() {
        signIn(BackendState.ZHANG_WEI);
        TaSaidActivity a = start(TaSaidActivity.class);
        EditText said = a.findViewById(R.id.et_said);
        waitFor("my declaration", () -> "认真生活，认真爱。".equals(said.getText().toString()));

        click(a.findViewById(R.id.tv_template));
        // Any text that differs from the loaded one counts as the template, because its content is
        // not fixed.
        waitFor("template", () -> !"认真生活，认真爱。".equals(said.getText().toString()));
        String template = said.getText().toString();
        assertNotEquals("", template);

        said.setText("");
        click(a.findViewById(R.id.tv_save));
        // The empty check shows its toast right away, so the latest toast is read without waiting.
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());

        said.setText(template);
        click(a.findViewById(R.id.tv_save));
        // Saving finishes the screen once the server has accepted it.
        waitFor("saved", a::isFinishing);
        assertEquals(template, backend.state().user(BackendState.ZHANG_WEI).motto);
    }
}
