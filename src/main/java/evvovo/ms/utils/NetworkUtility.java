/*
 * Network helpers: a connectivity check over Wi-Fi and mobile, with a variant that uses the
 * AppActivity singleton as its context, and a lookup of the device's first IPv4 address.
 */
package evvovo.ms.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ms.game.AppActivity;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class NetworkUtility {
    public static boolean checkNetworkAvaiable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService("connectivity");
        NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        boolean available = true;
        // Falls back to the mobile network when Wi-Fi is not connected
        if (wifiInfo == null || !wifiInfo.isConnectedOrConnecting()) {
            NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            // Wi-Fi counts even while it is still connecting, but mobile counts only when fully
            // connected.
            if (mobileInfo == null || !mobileInfo.isConnected()) {
                available = false;
            }
        }
        return available;
    }

    public static boolean checkNetworkAvaiable() {
        return checkNetworkAvaiable(AppActivity.instance);
    }

    public static String getLocalIpAddress() {
        try {
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            while (en.hasMoreElements()) {
                NetworkInterface intf = en.nextElement();
                Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses();
                while (enumIpAddr.hasMoreElements()) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    // Returns the first non-loopback IPv4 address in interface order and skips
                    // IPv6 addresses.
                    if (!inetAddress.isLoopbackAddress() && (inetAddress instanceof Inet4Address)) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException ex) {
            ex.printStackTrace();
        }
        // Reached with an empty string when no address qualifies or when listing the interfaces
        // throws SocketException.
        return "";
    }
}
