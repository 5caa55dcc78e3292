/*
 * Stores the name, RuleInfo and permission list as passed, without copying or checking them.
 * getText searches that list by type.
 */
package android.support.v7.app.ActionBarDrawerToggle.request;

import android.support.v7.app.ActionBarDrawerToggle.model.PermissionItem;
import android.support.v7.app.ActionBarDrawerToggle.rule.RuleInfo;

import java.util.List;

/**
 * What a fix request covers: its name, the rule it was made with and the permissions.
 */
public class PermissionQuery {
    public String name;
    public RuleInfo ruleInfo;
    public List<PermissionItem> items;

    public PermissionQuery(String name, RuleInfo ruleInfo, List<PermissionItem> items) {
        this.name = name;
        this.ruleInfo = ruleInfo;
        this.items = items;
    }

    public String getName() {
        return name;
    }

    public RuleInfo getRuleInfo() {
        return ruleInfo;
    }

    /**
     * Title of the first permission of that type, or "" when the request has none.
     */
    public String getText(int type) {
        // The list is walked in order, so when two items share a type the earlier item's title
        // wins. A null items list throws NullPointerException here.
        for (PermissionItem item : items) {
            if (item.getType() == type) {
                return item.getTitle();
            }
        }
        return "";
    }
}
