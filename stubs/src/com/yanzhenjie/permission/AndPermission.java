// Stand-in for AndPermission (com.yanzhenjie.permission): with(...).runtime().permission(...) checks the platform's
// grant state. No served version has onStart, which the app's chain uses.
package com.yanzhenjie.permission;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.yanzhenjie.permission.option.Option;

public class AndPermission {

    public static Option with(Activity activity) {
        return new Option(activity);
    }

    public static Option with(Fragment fragment) {
        return new Option(fragment.requireContext());
    }
}
