/*
 * Answers connectivity questions by asking the system ConnectivityManager. The static isGprsEnable
 * checks whether the mobile network is fully connected. getNetType reduces the state to one of
 * three int codes, preferring ethernet over wifi. getNetTypeStr returns a text label for the
 * active network, and isWifiConnected is built on it. getInstance hands out one shared object,
 * which holds no state of its own.
 */
package com.obnerel.commonsurport.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.obnerel.commonsurport.MLog;

/**
 * 检测网络工具类
 */
public class ConnectChecker {
    /**
     * Lazily created on the first getInstance call; the class keeps no fields, so the shared
     * object carries no state between calls.
     */
    private static ConnectChecker connectChecker;

    public static ConnectChecker getInstance() {
        if (connectChecker == null) {
            connectChecker = new ConnectChecker();
        }
        return connectChecker;
    }

    /**
     * 检查gprs是否可用
     * @param context context
     * @return 是否可用
     */
    public static boolean isGprsEnable(Context context) {
        // Any exception is logged at debug level and reported as false.
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) {
                return false;
            }
            NetworkInfo nw = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (nw != null) {
                NetworkInfo.State state = nw.getState();
                // Only the CONNECTED state counts; CONNECTING, SUSPENDED and the other states give
                // false.
                if (state != null && NetworkInfo.State.CONNECTED == state) {
                	return true;
                }
            }
            return false;
        } catch (Exception e) {
            MLog.d("T023:" + e.toString());
        }
        return false;
    }
    
    /**
     * Codes returned by getNetType. NET_NONET also covers a missing ConnectivityManager and a
     * thrown exception.
     */
    public static final int NET_NONET = 0;

    public static final int NET_WIFI = 1;

    public static final int NET_EARTNET = 2;

    public int getNetType(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) {
                return NET_NONET;
            }
            NetworkInfo eth = cm.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
            NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // Ethernet is tested first, so when both ethernet and wifi are connected the result is
            // NET_EARTNET.
            if (eth != null && eth.isConnected()) {
                return NET_EARTNET;
            } else if (wifi != null && wifi.isConnected()) {
                return NET_WIFI;
            } else {
                return NET_NONET;
            }
        } catch (Exception e) {
            MLog.w("tag", "getNetType()", e);
        }
        return NET_NONET;
    }

    /**
     * Returns "noNet" when there is no ConnectivityManager and "unKnow" when there is no active
     * network. It returns "wifi" when the type name matches wifi in any case, and otherwise the
     * active network's extra info string, which may be null. On an exception it returns whatever
     * label had been reached so far, or null.
     */
    public String getNetTypeStr(Context context) {
        String typeName = null;
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) {
                return "noNet";
            }
            NetworkInfo info = cm.getActiveNetworkInfo();
            cm.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
            if (info == null) {
            	return "unKnow";
            }	
            typeName = info.getTypeName();
            if ("wifi".equalsIgnoreCase(typeName)) {
            	typeName = "wifi";
            } else {
            	typeName = info.getExtraInfo();
            }
        } catch (Exception e) {
            MLog.w("tag", "getNetTypeStr()", e);
        }
        MLog.d("tag", "typeName=" + typeName);
        return typeName;
    }
    
    /**
     * Unlike isGprsEnable, a network that is still connecting already counts as connected here.
     */
    public boolean isConnected(Context context) {
    	ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    	NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnectedOrConnecting();
    }
    
    /**
     * True only when getNetTypeStr returns "wifi", so a connected wifi that is not the active
     * network gives false.
     */
    public boolean isWifiConnected(Context context) {
       String type = getNetTypeStr(context);
       if ("wifi".equalsIgnoreCase(type)) {
           return true;
       }
       return false;
   }
}
