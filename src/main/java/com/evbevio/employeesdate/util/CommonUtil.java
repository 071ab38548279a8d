/*
 * Holds the application Context set by init and builds three groups of helpers on it. The first is
 * a directory tree for cache, HTTP data, image and file storage, placed under external storage or,
 * if none is mounted, the internal files directory. The second is a set of typed read and write
 * wrappers over one private SharedPreferences file. The third covers resource lookup, asset text,
 * the Wi-Fi MAC address, view and screen bitmaps, and query-string building. init must run first:
 * until then the path fields stay null, and the preference writers and resource helpers
 * dereference mContext. The string, int, long and set readers fall back to their defaults when
 * there is no context. Each path getter recreates its directory if it has disappeared since init.
 */
package com.evbevio.employeesdate.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import library.common.util.LogUtils;

public class CommonUtil {
    /**
     * Storing getApplicationContext() rather than the caller's context keeps this static field
     * from holding on to an Activity.
     */
    private static Context mContext;

    public static void init(Context context){
        mContext = context.getApplicationContext();
        // The context must be set before this call, because the directory setup falls back to
        // mContext.getFilesDir() when external storage is not mounted.
        createAppCacheDir();
    }

    public static String APP_DIR = "/rainbow/";
    /**
     * CACHE_ROOT and Rainbow_ROOT stay null until init computes them, and all three are public and
     * non-final.
     */
    public static String CACHE_ROOT = null;
    public static String Rainbow_ROOT = null;
    /**
     * Name of the SharedPreferences file opened by getSysShare, not a directory.
     */
    public static final String APP_CACHE_PATH = "RBSysCache";
    /**
     * Each subpath ends in '/' so it can be appended straight onto a root; files/ sits under
     * Rainbow_ROOT, while data/ and images/ sit under CACHE_ROOT.
     */
    public static final String CACHE_FILES_PATH = "files/";
    public static final String CACHE_IMAGE_PATH = "images/";
    public static final String CACHE_HTTP_DATA_PATH = "data/";

    private static void createAppCacheDir(){
        String sdDir = getSdCardDir();
        // Null means external storage is not mounted, so the app's private files directory is used
        // instead.
        if(sdDir == null){
            sdDir = mContext.getFilesDir().getAbsolutePath();
        }
        // For a root R this gives R/rainbow/, R/rainbow/cache/, R/rainbow/cache/data/,
        // R/rainbow/files/ and R/rainbow/cache/images/.
        sdDir = sdDir+APP_DIR;
        CACHE_ROOT = sdDir+"cache/";
        Rainbow_ROOT = sdDir;

        File appDir = new File(sdDir);
        // A regular file at the path would block mkdirs, so it is deleted first; when nothing
        // exists there, delete just returns false.
        if (!appDir.isDirectory()) {
            appDir.delete();
        }
        if (!appDir.exists()) {
            appDir.mkdirs();
        }

        // The same delete-then-create steps repeat for each directory below, and mkdirs also
        // creates any missing parents.
        File cacheDir = new File(CACHE_ROOT);
        if (!cacheDir.isDirectory()) {
            cacheDir.delete();
        }
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }

        File file = new File(CACHE_ROOT+CACHE_HTTP_DATA_PATH);
        if (!file.isDirectory()) {
            file.delete();
        }
        if (!file.exists()) {
            file.mkdirs();
        }

        file = new File(Rainbow_ROOT+CACHE_FILES_PATH);
        if (!file.isDirectory()) {
            file.delete();
        }
        if (!file.exists()) {
            file.mkdirs();
        }

        file = new File(CACHE_ROOT+CACHE_IMAGE_PATH);
        if (!file.isDirectory()) {
            file.delete();
        }
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /**
     * Only MEDIA_MOUNTED counts, so a read-only mount returns false and the internal directory is
     * used.
     */
    public static boolean isSD(){
        String state = Environment.getExternalStorageState();
        if(state.equals(Environment.MEDIA_MOUNTED)){
            return true;
        }
        return false;
    }

    public static String getSdCardDir(){
        if(!isSD()){
            return null;
        }
        String rootDir = Environment.getExternalStorageDirectory().getAbsolutePath();

        LogUtils.d("getSdCardDir", "sd dir path = "+rootDir);
        return rootDir;
    }

    /**
     * Recreates the cache root if it was removed after init, then returns the path with its
     * trailing slash.
     */
    public static String getAppCacheDirPath(){

        File file = new File(CACHE_ROOT);
        if(!file.exists()){
            file.mkdirs();
        }

        return CACHE_ROOT;
    }

    public static String getAppDirPath(){

        File file = new File(Rainbow_ROOT);
        if(!file.exists()){
            file.mkdirs();
        }

        return Rainbow_ROOT;
    }

    /**
     * Goes through getAppDirPath, so the app root is also recreated if it is missing before files/
     * is appended.
     */
    public static String getFilesDirPath(){

        File file = new File(getAppDirPath()+CACHE_FILES_PATH);
        if(!file.exists()){
            file.mkdirs();
        }

        return getAppDirPath()+CACHE_FILES_PATH;
    }

    /**
     * Goes through getAppCacheDirPath, so both cache/ and cache/data/ exist; the result ends in
     * '/' so a file name can be appended.
     */
    public static String getAppCacheHttpDataDirPath(){

        File file = new File(getAppCacheDirPath()+CACHE_HTTP_DATA_PATH);
        if(!file.exists()){
            file.mkdirs();
        }

        return getAppCacheDirPath()+CACHE_HTTP_DATA_PATH;
    }

    public static String getAppCacheImageDirPath(){

        File file = new File(getAppCacheDirPath()+CACHE_IMAGE_PATH);
        if(!file.exists()){
            file.mkdirs();
        }

        return getAppCacheDirPath()+CACHE_IMAGE_PATH;
    }

    /**
     * Returns null only for a null context; every other call opens the same private RBSysCache
     * file.
     */
    public static SharedPreferences getSysShare(Context context){
        if(context != null)
            return context.getSharedPreferences(APP_CACHE_PATH, Context.MODE_PRIVATE);
        else
            return null;
    }

    /**
     * commit writes synchronously on the calling thread and its boolean result is dropped;
     * getSysShare(mContext) is dereferenced directly, so init must have run.
     */
    public static void addSysMap(String key, String value){
        SharedPreferences.Editor editor = getSysShare(mContext).edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static void addSysIntMap(String key, int value){
        SharedPreferences.Editor editor = getSysShare(mContext).edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static void addSysLongMap(String key, long value){
        SharedPreferences.Editor editor = getSysShare(mContext).edit();
        editor.putLong(key, value);
        editor.commit();
    }

    /**
     * This overload takes an explicit context and so works before init; a null context makes
     * getSysShare return null, and edit() then throws.
     */
    public static void addSysIntMap(Context context, String key, int value){
        SharedPreferences.Editor editor = getSysShare(context).edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static void addSysBoolMap(String key, boolean value){
        SharedPreferences.Editor editor = getSysShare(mContext).edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static void addSysSet(String key, Set<String> value){
        SharedPreferences.Editor editor = getSysShare(mContext).edit();
        editor.putStringSet(key, value);
        editor.commit();
    }


    /**
     * A missing key reads as an empty string rather than null.
     */
    public static String getSysMap(String key){
        return getSysMap(key, "");
    }

    /**
     * Returns defValue both for a missing key and when mContext is null, since getSysShare then
     * returns null.
     */
    public static String getSysMap(String key, String defValue){
        SharedPreferences shareP = getSysShare(mContext);
        if(shareP!= null)
            return shareP.getString(key, defValue);
        else
            return defValue;
    }

    /**
     * A missing key or a missing context reads as 0, so a stored 0 looks the same as no value.
     */
    public static int getSysIntMap(String key){
        return getSysIntMap(key, 0);
    }

    public static int getSysIntMap(String key, int defaultValue){
        SharedPreferences shareP = getSysShare(mContext);
        if(shareP!= null)
            return shareP.getInt(key, defaultValue);
        else
            return defaultValue;
    }

    public static long getSysLongMap(String key){
        return getSysLongMap(key, 0L);
    }

    public static long getSysLongMap(String key, long defaultValue){
        SharedPreferences shareP = getSysShare(mContext);
        if(shareP!= null)
            return shareP.getLong(key, defaultValue);
        else
            return defaultValue;
    }

    /**
     * Unlike the other readers, this one has no null check, so it needs init to have run.
     */
    public static boolean getSysBoolMap(String key, boolean defaultValue){
        return getSysShare(mContext).getBoolean(key, defaultValue);
    }

    /**
     * A missing key gives a new empty LinkedHashSet, never null.
     */
    public static Set<String> getSysSet(String key){
        SharedPreferences shareP = getSysShare(mContext);
        if(shareP!= null)
            return shareP.getStringSet(key, new LinkedHashSet<>());
        else
            return new LinkedHashSet<>();
    }

    /**
     * Returns true whenever the preferences are reachable, whether or not the key existed, and
     * false only when mContext is null.
     */
    public static boolean removeSysMap(String key){
        SharedPreferences shareP = getSysShare(mContext);
        if(shareP!= null){
            SharedPreferences.Editor editor = getSysShare(mContext).edit();
            editor.remove(key);
            editor.commit();
            return true;
        }

        return false;
    }


    /**
     * All four resource helpers resolve through mContext and therefore need init.
     */
    public static Drawable getDrawable(int resId){
        return mContext.getResources().getDrawable(resId);
    }

    public static String getString(int resId) {
        return mContext.getResources().getString(resId);
    }

    public static int getColor(int resId) {
        return mContext.getResources().getColor(resId);
    }

    /**
     * getDimensionPixelSize converts the dimension into whole pixels for the current screen
     * density.
     */
    public static int getDimens(int resId) {
        return mContext.getResources().getDimensionPixelSize(resId);
    }

    public static Context getContext(){ return mContext; };

    /**
     * Treats null and the literal strings "null" and "NULL" as empty; other spellings such as
     * "Null" pass through unchanged.
     */
    public static String null2Empty(String value){
        if(value == null || "null".equals(value) || "NULL".equals(value)){
            return "";
        }
        return value;
    }

    /**
     * 读取assets文件内容
     */
    public static String readAssetsFile(String fileName){
        // Stays empty if opening or reading the asset throws, so callers get "" rather than an
        // exception.
        String result = "";
        try {
            //  打开输入流
            InputStream in = mContext.getAssets().open(fileName);
            // available() is taken as the full asset size, one read fills the buffer, and the
            // bytes are then decoded as UTF-8.
            int length = in.available();
            byte [] buffer = new byte[length];
            in.read(buffer);
            in.close();
            result = new String(buffer, "utf-8");
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }


    public static final String KEY_LOCK_SCREEN = "lock_screen";

    /**
     * 获取手机MAC地址
     */
    public static String getMacAddress(Context context) {
        // 先通过NetworkInterface读取wlan0的地址
        String macAddress = null;
        try {
            Enumeration<NetworkInterface> all = NetworkInterface.getNetworkInterfaces();
            while (all.hasMoreElements()) {
                NetworkInterface nif = all.nextElement();

                // Only the interface named wlan0, in any letter case, is considered.
                if (!nif.getName().equalsIgnoreCase("wlan0")) continue;

                byte[] macBytes = nif.getHardwareAddress();
                // A missing or empty hardware address on wlan0 returns null at once, without
                // trying the WifiManager path below.
                if(macBytes == null || macBytes.length == 0){
                    return null;
                }
                StringBuilder macBuilder = new StringBuilder();
                for (byte b : macBytes) {
                    // Each byte becomes two uppercase hex digits and a colon; bytes 0x0A and 0xFF
                    // give 0A:FF: before trimming.
                    macBuilder.append(String.format("%02X:",b));
                }
                if (macBuilder.length() > 0) {
                    // Drops the trailing colon, leaving 0A:FF in that example.
                    macBuilder.deleteCharAt(macBuilder.length() - 1);
                }
                macAddress = macBuilder.toString();
                break;
            }
        } catch (SocketException ex) {
            // A SocketException while listing interfaces leaves the address empty so the fallback
            // below runs.
            macAddress = null;
        }

        // 取不到时再通过WifiManager获取
        if(TextUtils.isEmpty(macAddress)){
            // Reached when no wlan0 interface exists or listing failed; the result is whatever
            // WifiInfo reports.
            WifiManager wifi = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);

            WifiInfo info = wifi.getConnectionInfo();
            return info.getMacAddress();
        }


        return macAddress;
    }


    /**
     * 把当前View生成位图
     */
    public static Bitmap loadBitmapFromView(View v) {
        if(v == null){
            return null;
        }
        // RGB_565 stores no alpha, so transparent areas come out black; the view must already be
        // laid out, because Bitmap.createBitmap rejects a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(),
                Bitmap.Config.RGB_565);
        Canvas c = new Canvas(bitmap);
        // Shifting by the negative scroll offsets puts the currently visible, scrolled part of the
        // view at the bitmap's origin.
        c.translate(-v.getScrollX(), -v.getScrollY());
        v.draw(c);
        return bitmap;
    }

    /**
     * 获取当前activity屏幕生成图像
     */
    public static Bitmap screenshot(Activity activity) {
        Bitmap bitmap = null;
        View decorView = activity.getWindow().getDecorView();
        // Enabling and building the drawing cache renders the whole window into the bitmap that
        // getDrawingCache returns.
        decorView.setDrawingCacheEnabled(true);
        decorView.buildDrawingCache();
        if (decorView.getDrawingCache() != null) {
            try {
                // 获取状态栏高度
                Rect outRect = new Rect();
                decorView.getWindowVisibleDisplayFrame(outRect);
                // The top of the visible display frame is used as the status bar height.
                int statusBarHeight = outRect.top;
                Display display = activity.getWindowManager().getDefaultDisplay();

                int width = display.getWidth();
                int height = display.getHeight();

                // Crops from y = statusBarHeight across the display size; for example, a 1080x1920
                // display with a 72 px status bar yields a 1080x1848 bitmap.
                bitmap = Bitmap.createBitmap(decorView.getDrawingCache(), 0, statusBarHeight,
                        width, height - statusBarHeight);


                // The cache is released only after a successful crop.
                decorView.destroyDrawingCache();
            } catch (Exception e) {
                // Any failure, such as a crop larger than the cached bitmap, leaves the result
                // null.
                e.printStackTrace();
            }
        }

        return bitmap;
    }

    public static String wrapURL(String url, Map<String, ?> params) {
        // Null or empty params return the url unchanged.
        if (params != null && !params.isEmpty()) {
            int anchorIndex = url.indexOf('#');
            String anchor = null;
            // A fragment is split off only when '#' comes after index 0, and it is appended again
            // after the new parameters so it stays last.
            if (anchorIndex > 0) {
                anchor = url.substring(anchorIndex);
                url = url.substring(0, anchorIndex);
            }
            StringBuilder builder = new StringBuilder(url);
            // A '?' after index 0 means a query already exists, so new pairs continue it with '&';
            // for example, p?a=1#top with b = "x y" becomes p?a=1&b=x+y#top.
            if (url.indexOf('?') > 0) {
                builder.append('&');
            } else {
                builder.append('?');
            }

            int i = 0;
            String value;
            for(Iterator iterator = params.entrySet().iterator(); iterator.hasNext(); ++i) {
                Map.Entry<String, ?> param = (Map.Entry)iterator.next();

                // A null value is written as empty, giving key= in the output.
                if (param.getValue() == null) {
                    value = "";
                } else {
                    value = param.getValue().toString();
                }

                // A separator goes before every pair except the first, because the '?' or '&'
                // added above already precedes the first pair.
                if (i > 0) {
                    builder.append("&");
                }

                builder.append(param.getKey());
                builder.append("=");
                if (value != null) {
                    try {
                        // Only values are encoded and keys are appended as given, so keys must
                        // already be URL-safe.
                        builder.append(URLEncoder.encode(value, "UTF8"));
                    } catch (UnsupportedEncodingException e) {
                        throw new RuntimeException(e);
                    }
                }
            }

            if (anchor != null) {
                builder.append(anchor);
            }

            url = builder.toString();
        }

        return url;
    }
}
