package library.common.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.io.File;

public class APKUtils {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * versionName of the installed package, "" if the package cannot be found.
     */
    public static String getVerName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The external cache dir when storage is mounted, else the internal one. A non-null subDir is
     * created inside it.
     */
    public static String getDiskCacheDir(Context context, String subDir) {
        File dir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = context.getExternalCacheDir();
        }
        if (dir == null) {
            dir = context.getCacheDir();
        }
        if (subDir != null) {
            dir = new File(dir, subDir);
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
