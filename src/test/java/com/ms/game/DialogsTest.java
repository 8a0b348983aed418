/*
 * Shows each UIHelper dialog, presses its buttons on the latest AlertDialog, and reads back what
 * reached HandleHelper.stopHandler. That method is shadowed to log its id and object under
 * ShadowHandleHelper.TAG, so the log holds one "dialog" report per reporting press, in order. The
 * no-network test also switches the mobile network through the ConnectivityManager shadow, since
 * the retry button's outcome depends on it.
 */
package com.ms.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import evvovo.ms.utils.ShadowHandleHelper;
import evvovo.ms.utils.UIHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * UIHelper's dialogs; each button reports to the game's native side through HandleHelper.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    private AppActivity activity;

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /** Presses a button of the latest dialog, as a user would, and returns that dialog. */
    private static AlertDialog press(int button) {
        // Runs tasks queued on the main looper first, so a dialog shown from a posted task exists
        // before the latest one is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        // Idles again so work the click handler posted, such as a report or a new dialog, is done
        // before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private static List<String> reports() {
        List<String> reports = new ArrayList<String>();
        // Each message is the id and the JSON object joined by a space, as the shadow logs them.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(ShadowHandleHelper.TAG)) {
            reports.add(item.msg);
        }
        return reports;
    }

    @Test
    public void yesNoAndOkDialogsReportTheirButton() {
        UIHelper.showYesNoDialog("Title", "Sure?", "Yes", "No", 3);
        press(DialogInterface.BUTTON_NEGATIVE);
        UIHelper.showYesNoDialog("Title", "Sure?", "Yes", "No", 3);
        press(DialogInterface.BUTTON_POSITIVE);
        UIHelper.showOkDialog("Title", "Done", "OK", 5);
        press(DialogInterface.BUTTON_POSITIVE);
        // The JSON carries the type passed to the dialog and the button, 0 for positive and 1 for
        // negative, so No on dialog 3 gives button 1.
        assertEquals(List.of("dialog {\"type\":3,\"button\":1}", "dialog {\"type\":3,\"button\":0}",
                "dialog {\"type\":5,\"button\":0}"), reports());
    }

    @Test
    public void noNetworkDialogRetriesUntilTheNetworkIsBack() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED));
        UIHelper.showNoNetwork();
        // While offline, retry reports nothing and a fresh dialog replaces the pressed one.
        AlertDialog first = press(DialogInterface.BUTTON_POSITIVE);
        assertNotSame(first, ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(reports().isEmpty());

        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        // Once the network is back, retry on that new dialog reports type 1, button 0, and cancel
        // on a later one reports button 1.
        press(DialogInterface.BUTTON_POSITIVE);
        UIHelper.showNoNetwork();
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(List.of("dialog {\"type\":1,\"button\":0}", "dialog {\"type\":1,\"button\":1}"), reports());
    }
}
