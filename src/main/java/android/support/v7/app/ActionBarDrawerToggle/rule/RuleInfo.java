/*
 * Wraps one int id given at construction; PermissionStorage saves it and PermissionQuery carries
 * it.
 */
package android.support.v7.app.ActionBarDrawerToggle.rule;

/**
 * The permission rule a request was made with, identified by its rule id.
 */
public class RuleInfo {
    public int ruleId;

    public RuleInfo(int ruleId) {
        this.ruleId = ruleId;
    }

    public int getRuleId() {
        return ruleId;
    }
}
