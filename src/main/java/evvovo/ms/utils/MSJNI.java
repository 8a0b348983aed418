/*
 * Static helpers for the game's native side that act through the AppActivity singleton: calling,
 * texting, email, opening URLs, vibrating, closing the activity, and reading device and package
 * details. Methods that start or finish an activity post that work to the UI or GL thread, while
 * the query methods run on the caller's thread. openApp ties several together: it reads the game's
 * own version code, finds the target package's launcher activity, and uses isAppInstalled to
 * choose between the store page and a launch that carries a text report.
 */
package evvovo.ms.utils;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.provider.Settings;

import com.ms.game.AppActivity;

import java.util.List;

public class MSJNI {
    /**
     * Extra names that openApp puts on the launch intent: the user name, the report text, and this
     * game's package name.
     */
    private static final String keyAccount = "Account";
    private static final String keyContent = "HoTroInterContent";
    private static final String keyMyPackage = "PackageName";

    public static void callPhoneNumber(String number) {
        // ACTION_CALL places the call directly, unlike Wrapper.callPhoneNumber, which only opens
        // the dialer.
        final Intent t = new Intent("android.intent.action.CALL");
        t.setData(Uri.parse("tel:" + number));
        AppActivity.instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppActivity.instance.startActivity(t);
            }
        });
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    public static void openURLUpdate(String URL) {
        final Intent t = new Intent("android.intent.action.VIEW");
        t.setData(Uri.parse(URL));
        // Posted to the GL thread rather than the UI thread that the other starters in this class
        // use.
        AppActivity.instance.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                AppActivity.instance.startActivity(t);
            }
        });
    }

    // Launches the support app with a report about the game and device, or opens its store page if it is missing.
    public static void openApp(final String packageHotro, final String userName) {
        AppActivity.instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PackageInfo pinfo = null;
                try {
                    // A failed lookup is ignored, leaving versionNumber at 0 in the report.
                    pinfo = AppActivity.instance.getPackageManager().getPackageInfo(AppActivity.instance.getPackageName(), 0);
                } catch (Exception e) {
                }
                int versionNumber = 0;
                if (pinfo != null) {
                    versionNumber = pinfo.versionCode;
                }
                String activityName = "";
                // Lists every launcher activity on the device so the one belonging to the target
                // package can be picked out.
                Intent launcherQuery = new Intent("android.intent.action.MAIN");
                launcherQuery.addCategory("android.intent.category.LAUNCHER");
                launcherQuery.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                List<ResolveInfo> resolveInfoList = AppActivity.instance.getPackageManager().queryIntentActivities(launcherQuery, 0);
                for (ResolveInfo info : resolveInfoList) {
                    // The package match ignores case, and if the package has several launcher
                    // activities, the last one listed wins.
                    if (info.activityInfo.packageName.equalsIgnoreCase(packageHotro)) {
                        activityName = info.activityInfo.name;
                    }
                }
                // Installed means the package has a launch intent; when it has none, the store
                // page opens instead of the launch.
                if (!MSJNI.isAppInstalled(packageHotro)) {
                    Intent storeIntent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageHotro));
                    storeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    AppActivity.instance.startActivity(storeIntent);
                } else {
                    Intent launchIntent = new Intent("android.intent.action.MAIN");
                    launchIntent.addCategory("android.intent.category.LAUNCHER");
                    // Uses the activity class found above; if none matched, the class name stays
                    // empty.
                    launchIntent.setComponent(new ComponentName(packageHotro, activityName));
                    launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Plain text with one "Key: value" line each. Only the version code, user
                    // name, device model and OS release vary: for example, version code 42 gives
                    // the line "GameVersion:  Sam_gg 42", and a failed lookup gives "Sam_gg 0".
                    String report = "GameVersion:  Sam_gg " + versionNumber + "\n"
                            + "Account: " + userName + "\n"
                            + "PlayerServer: VietName\n"
                            + "PlayerRole: User\n"
                            + "PlayerLevel: 0\n"
                            + "DeviceType: " + Build.MODEL + "\n"
                            + "DeviceOS: Android\n"
                            + "OSVersion: " + Build.VERSION.RELEASE + "\n"
                            + "AvailableMemory: 0\n"
                            + "Description:Loi game\n";
                    launchIntent.putExtra(MSJNI.keyContent, report);
                    System.out.print(report);
                    launchIntent.putExtra(MSJNI.keyMyPackage, AppActivity.instance.getPackageName());
                    launchIntent.putExtra(MSJNI.keyAccount, userName);
                    AppActivity.instance.startActivity(launchIntent);
                }
            }
        });
    }

    /**
     * An app that is installed but has no launcher entry counts as not installed here.
     */
    public static boolean isAppInstalled(String packageName) {
        PackageManager manager = AppActivity.instance.getPackageManager();
        Intent i = manager.getLaunchIntentForPackage(packageName);
        return i != null;
    }

    public static String getStringResourceByName(String name) {
        return AppActivity.instance.getStringResourceByName(name);
    }

    public static String getVersionCode() {
        // Returns a fixed string, the same code as Wrapper.getVersionCode with a pk parameter
        // appended, not a value read from the package manager.
        return "17102425&pk=club.langnho.phatloc";
    }

    public static void sendMessage(String phonenumber, String msg) {
        // SENDTO with an smsto: URI opens a messaging app with the recipient filled in and the
        // body passed as sms_body.
        final Intent t = new Intent("android.intent.action.SENDTO", Uri.parse("smsto:" + phonenumber));
        t.putExtra("sms_body", msg);
        AppActivity.instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppActivity.instance.startActivity(t);
            }
        });
    }

    public static void sendEmail(String addr, String subject, String body) {
        final Intent t = new Intent("android.intent.action.SEND");
        // The message/rfc822 type limits the chooser to mail apps, and the address is wrapped in
        // an array because EXTRA_EMAIL takes a string array.
        t.setType("message/rfc822");
        t.putExtra("android.intent.extra.EMAIL", new String[]{addr});
        t.putExtra("android.intent.extra.SUBJECT", subject);
        t.putExtra("android.intent.extra.TEXT", body);
        AppActivity.instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppActivity.instance.startActivity(Intent.createChooser(t, "Send Email"));
            }
        });
    }

    public static String getIMEI() {
        // Returns the ANDROID_ID secure setting, the same value as Wrapper.getDeviceId, not a
        // hardware identifier.
        return Settings.Secure.getString(AppActivity.instance.getContentResolver(), "android_id");
    }

    public static void closeGame() {
        AppActivity.instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppActivity.instance.finish();
            }
        });
    }

    public static void vibrate(long milisecond) {
        // If the vibrator service comes back null, the call does nothing.
        Vibrator v = (Vibrator) AppActivity.instance.getSystemService("vibrator");
        if (v != null) {
            v.vibrate(milisecond);
        }
    }

    public static String getOsVersion() {
        // Build.VERSION.SDK is the API level as a string, such as "28", not the release name.
        return Build.VERSION.SDK;
    }

    public static String getVersion() throws PackageManager.NameNotFoundException {
        // NameNotFoundException goes to the caller; a versionName of "1.0.22" gives "v1.0.22".
        PackageInfo pInfo = AppActivity.instance.getPackageManager().getPackageInfo(AppActivity.instance.getPackageName(), 0);
        return "v" + pInfo.versionName;
    }

    public static boolean checkInstallApp(String packageApp) {
        // Same test as isAppInstalled, but the package manager comes from
        // AppActivity.getContext().
        PackageManager p = AppActivity.getContext().getPackageManager();
        Intent i = p.getLaunchIntentForPackage(packageApp);
        return i != null;
    }
}
