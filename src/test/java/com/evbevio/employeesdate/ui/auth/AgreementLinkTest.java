/*
 * Checks that the login screen's agreement and privacy links start WebViewActivity with a title
 * and a page URL built on the stub backend's base URL, so the addresses come from the server's
 * config.
 */
package com.evbevio.employeesdate.ui.auth;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.evbevio.employeesdate.AppTestCase;
import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.ui.home.WebViewActivity;

import org.junit.Test;

/** A2: the agreement and privacy links open the pages that the server's config names. */
public class AgreementLinkTest extends AppTestCase {

    @Test
    public void loginLinksOpenConfiguredPages() {
        LoginActivity login = start(LoginActivity.class);
        click(login.findViewById(R.id.tv_agreement));
        Intent page = nextStarted(WebViewActivity.class);
        assertEquals("用户协议", page.getStringExtra("title"));
        assertEquals(backend.url() + "/docs/agreement.html", page.getStringExtra("url"));

        // Only the URL is checked for the second link.
        click(login.findViewById(R.id.tv_privacy));
        page = nextStarted(WebViewActivity.class);
        assertEquals(backend.url() + "/docs/privacy.html", page.getStringExtra("url"));
    }
}
