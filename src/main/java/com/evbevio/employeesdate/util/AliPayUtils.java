/*
 * Turns a payment parameter bean into a key=value&key=value order string. buildOrderParamMap
 * copies ten fields under their wire key names into a HashMap, buildOrderParam joins every entry
 * with '&', and buildKeyValue writes each pair with its value URL-encoded as UTF-8. Pairs appear
 * in the map's iteration order, which a HashMap does not fix.
 */
package com.evbevio.employeesdate.util;

import com.evbevio.employeesdate.api.bean.AliPayParams;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AliPayUtils {

    /**
     * Each getter result is stored unchanged, and null values are allowed by HashMap.
     */
    public static Map<String, String> buildOrderParamMap(AliPayParams params) {
        Map<String, String> keyValues = new HashMap<>();

        keyValues.put("app_id", params.getApp_id());

        keyValues.put("biz_content", params.getBiz_content());

        keyValues.put("charset", params.getCharset());

        keyValues.put("format", params.getFormat());

        keyValues.put("method", params.getMethod());

        keyValues.put("notify_url", params.getNotify_url());

        keyValues.put("sign", params.getSign());

        keyValues.put("sign_type", params.getSign_type());

        keyValues.put("timestamp", params.getTimestamp());

        keyValues.put("version", params.getVersion());

        return keyValues;
    }

    /**
     * 构造支付订单参数列表
     */
    public static String buildOrderParam(Map<String, String> paramMap) {
        // Copying the keys into a list lets the loop index them, so the last pair can be written
        // without a trailing '&'.
        List<String> keys = new ArrayList<String>(paramMap.keySet());

        StringBuilder orderParam = new StringBuilder();
        // The loop stops one short of the end; with a single key it does not run, and only the
        // tail pair is written.
        for (int i = 0; i < keys.size() - 1; i++) {
            String key = keys.get(i);
            orderParam.append(buildKeyValue(key, paramMap.get(key), true));
            orderParam.append("&");
        }

        // The map must hold at least one key, because an empty map makes this index -1 and get
        // throws.
        String tailKey = keys.get(keys.size() - 1);
        orderParam.append(buildKeyValue(tailKey, paramMap.get(tailKey), true));

        return orderParam.toString();
    }

    /**
     * 拼接键值对
     */
    public static String buildKeyValue(String key, String value, boolean isEncode) {
        StringBuilder sb = new StringBuilder();
        sb.append(key);
        sb.append("=");
        if (isEncode) {
            try {
                // Spaces become '+', and characters other than letters, digits and .-*_ become %XX
                // UTF-8 escapes; for example, a=b is written as a%3Db.
                sb.append(URLEncoder.encode(value, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                // UTF-8 is a charset every JVM must support, so this raw fallback is not expected
                // to run.
                sb.append(value);
            }
        } else {
            sb.append(value);
        }
        return sb.toString();
    }
}
