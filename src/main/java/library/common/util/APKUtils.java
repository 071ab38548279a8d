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
     * Compares two dotted version names part by part, as numbers where both parts are numbers
     * ("1.10.0" is newer than "1.9.0"); a missing part counts as 0.
     */
    public static int compareVersion(String v1, String v2) {
        String[] parts1 = v1.split("\\."), parts2 = v2.split("\\.");
        for (int i = 0; i < Math.max(parts1.length, parts2.length); i++) {
            String part1 = i < parts1.length ? parts1[i] : "0", part2 = i < parts2.length ? parts2[i] : "0";
            int result = part1.matches("\\d+") && part2.matches("\\d+") ? Long.compare(Long.parseLong(part1), Long.parseLong(part2)) : part1.compareTo(part2);
            if (result != 0) {
                return result;
            }
        }
        return 0;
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
