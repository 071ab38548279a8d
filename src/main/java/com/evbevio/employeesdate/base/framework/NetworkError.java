/*
 * Turns a request failure into a user-facing message and checks connectivity to tell an offline
 * device apart from a failing request. A connection failure gets the no-network message only when
 * isNetworkAvailable reports no connection. A JSON parse error gets its own parse-error message,
 * and timeouts and any other error get the generic failure message.
 */
package com.evbevio.employeesdate.base.framework;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.JsonParseException;
import com.evbevio.employeesdate.base.R;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeoutException;

import library.common.framework.logic.permissions.MPermissions;

public class NetworkError {
    /**
     * The error is matched by instanceof, so null or any unlisted type falls through to the
     * generic failure message.
     */
    public static String errorMsg(Context context, Object error) {
        String message;
        if(error instanceof ConnectException) {
            if(!isNetworkAvailable(context))
                message = context.getString(R.string.common_request_no_network);
            else
                message = context.getString(R.string.common_request_failure);
        } else if(error instanceof TimeoutException || error instanceof SocketTimeoutException){
            message = context.getString(R.string.common_request_failure);
        } else if(error instanceof JsonParseException){
                message = context.getString(R.string.common_request_parse_error);
        } else {
            message = context.getString(R.string.common_request_failure);
        }
        return message;
    }

    public static boolean isNetworkAvailable(Context context) {
        boolean hasPermission = MPermissions.hasAllPermissionsGranted(context, new String[]{Manifest.permission.ACCESS_NETWORK_STATE});
        // Without the permission the state cannot be checked, so assume available
        if(!hasPermission)return true;
        ConnectivityManager mgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // A null active network means there is no default network and counts as unavailable; a
        // network that is still connecting counts as available.
        NetworkInfo info = mgr.getActiveNetworkInfo();

        return info != null && info.isConnectedOrConnecting();
    }

}
