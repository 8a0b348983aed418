/*
 * Shows modal alert dialogs on the UI thread and reports each button press to native code through
 * HandleHelper.stopHandler. Each report uses id "dialog" and a JSON string holding the dialog type
 * and the button index. Positive buttons report 0 and negative buttons 1; showNoNetwork always
 * reports type 1, while the other two pass on the caller's type. Every dialog is non-cancelable,
 * so only a button closes it, and the no-network and yes/no dialogs also swallow all key events.
 */
package evvovo.ms.utils;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.ms.game.AppActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class UIHelper {
    public static native void nativeOnDialogResponse(int type, int button);

    /**
     * The retry button reports only once the network is back; otherwise it shows a fresh copy of
     * this dialog, so retry can repeat any number of times.
     */
    public static void showNoNetwork() {
        AppActivity.instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(AppActivity.instance);
                builder.setPositiveButton("Thử lại", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        boolean network = NetworkUtility.checkNetworkAvaiable();
                        if (network) {
                            // Sends {"type":1,"button":0}; the dialog itself closes on the click,
                            // as AlertDialog buttons do.
                            JSONObject obj = new JSONObject();
                            try {
                                obj.put("type", 1);
                                obj.put("button", 0);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            HandleHelper.stopHandler("dialog", obj.toString());
                            return;
                        }
                        // Builds and shows a new dialog; the one just clicked is dismissed after
                        // this listener returns.
                        UIHelper.showNoNetwork();
                    }
                });
                builder.setNegativeButton("Thoát", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The exit button sends {"type":1,"button":1}, and nothing else happens on
                        // the Java side; any further action is up to the native handler.
                        JSONObject obj = new JSONObject();
                        try {
                            obj.put("type", 1);
                            obj.put("button", 1);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        HandleHelper.stopHandler("dialog", obj.toString());
                    }
                });
                // Returning true consumes every key, including back, so keys cannot close the
                // dialog.
                builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        return true;
                    }
                });
                builder.setTitle("Thông báo");
                builder.setMessage("Bạn cần có kết nối mạng");
                builder.setCancelable(false);
                AlertDialog alert = builder.create();
                alert.show();
            }
        });
    }

    /**
     * The type is passed back unchanged so the native side can tell which dialog answered; for
     * example, type 5 with the cancel button gives {"type":5,"button":1}.
     */
    public static void showYesNoDialog(final String title, final String message, final String okTxt, final String cancelTxt, final int type) {
        AppActivity.instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(AppActivity.instance);
                builder.setPositiveButton(okTxt, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        JSONObject obj = new JSONObject();
                        try {
                            obj.put("type", type);
                            obj.put("button", 0);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        HandleHelper.stopHandler("dialog", obj.toString());
                    }
                });
                builder.setNegativeButton(cancelTxt, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        JSONObject obj = new JSONObject();
                        try {
                            obj.put("type", type);
                            obj.put("button", 1);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        HandleHelper.stopHandler("dialog", obj.toString());
                    }
                });
                // Keys are consumed here just as in showNoNetwork.
                builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        return true;
                    }
                });
                builder.setTitle(title);
                builder.setMessage(message);
                builder.setCancelable(false);
                AlertDialog alert = builder.create();
                alert.show();
            }
        });
    }

    /**
     * Single-button variant: the only report it can send is button 0 with the caller's type.
     */
    public static void showOkDialog(final String title, final String message, final String okTxt, final int type) {
        AppActivity.instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(AppActivity.instance);
                builder.setPositiveButton(okTxt, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        JSONObject obj = new JSONObject();
                        try {
                            obj.put("type", type);
                            obj.put("button", 0);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        HandleHelper.stopHandler("dialog", obj.toString());
                    }
                });
                // Returning false leaves keys to default handling, but setCancelable(false) below
                // still keeps back from closing the dialog.
                builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        return false;
                    }
                });
                builder.setTitle(title);
                builder.setMessage(message);
                builder.setCancelable(false);
                AlertDialog alert = builder.create();
                alert.show();
            }
        });
    }
}
