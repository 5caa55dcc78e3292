/*
 * Sets up one hand-operated fix run for a rule. It builds a PermissionLauncher request from the
 * rule's permission list, gives that request and the execution listener to PermissionController,
 * counts the permissions not granted and opens the settings page of the first one. setListener has
 * to be called before init, because init hands the listener to the launcher only once.
 */
package android.support.v7.app.ActionBarDrawerToggle.permission6;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.ActionBarDrawerToggle.appinfo.AppInfoHelper;
import android.support.v7.app.ActionBarDrawerToggle.model.PermissionItem;
import android.support.v7.app.ActionBarDrawerToggle.permission.PermissionChecker;
import android.support.v7.app.ActionBarDrawerToggle.permission.PermissionFixManager;
import android.support.v7.app.ActionBarDrawerToggle.repair.PermissionController;
import android.support.v7.app.ActionBarDrawerToggle.request.PermissionLauncher;
import android.support.v7.app.ActionBarDrawerToggle.request.PermissionQuery;
import android.support.v7.app.ActionBarDrawerToggle.rom.OverlayPermissionHelper;
import android.support.v7.app.ActionBarDrawerToggle.rule.RuleInfo;

import java.util.List;

/**
 * A fix run the user carries out by hand: each missing permission's settings page is opened for
 * them.
 */
public class ManualFixController {
    /**
     * ruleId selects the permission list, and mode is passed as the from argument of every check.
     */
    public int ruleId;
    public int mode;
    public PermissionLauncher.ActionListener listener;

    public ManualFixController(int ruleId, int mode) {
        this.ruleId = ruleId;
        this.mode = mode;
    }

    public void setListener(PermissionLauncher.ActionListener listener) {
        this.listener = listener;
    }

    /**
     * Registers the request for the rule's permissions with PermissionController, reports how many
     * are missing and opens the page of the first missing one. With none missing the request
     * finishes at once.
     */
    public void init(Context context, PermissionFixManager.ExecutionListener executionListener) {
        List<PermissionItem> items = PermissionChecker.getPermissionList(context, ruleId);
        PermissionLauncher launcher = new PermissionLauncher(
                new PermissionQuery(AppInfoHelper.getAppName(), new RuleInfo(ruleId), items));
        launcher.setListener(listener);
        PermissionController controller = PermissionController.getInstance(context);
        controller.setRequest(launcher);
        // The request and listener are set before counting, so the controller already holds this
        // run when finish is called below.
        controller.setListener(executionListener);

        PermissionItem firstMissing = null;
        int missing = 0;
        for (PermissionItem item : items) {
            // Anything other than GRANTED counts as missing; the first missing item in list order
            // is the one opened.
            if (PermissionChecker.checkPermissionByType(context, item.getType(), mode) != PermissionChecker.GRANTED) {
                if (firstMissing == null) {
                    firstMissing = item;
                }
                missing++;
            }
        }
        // Reported even when the count is zero.
        executionListener.onStatus(missing);
        if (firstMissing == null) {
            // Nothing to fix: the controller is finished with 0 and no settings page opens.
            controller.finish(0);
            return;
        }
        executionListener.onActionStart(firstMissing);
        // The item's type, not its id, chooses the intent; when no intent is found for it, the app
        // details page opens instead.
        Intent intent = AppInfoHelper.getInstance().findIntentById(firstMissing.getType());
        OverlayPermissionHelper.startOrAppDetails(context,
                intent != null ? intent : OverlayPermissionHelper.appDetailsIntent(context));
    }
}
