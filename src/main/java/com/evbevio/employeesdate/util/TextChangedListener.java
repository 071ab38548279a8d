package com.evbevio.employeesdate.util;

import android.text.TextWatcher;

/**
 * A TextWatcher where only afterTextChanged needs to be written.
 */
public abstract class TextChangedListener implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
