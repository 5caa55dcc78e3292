/*
 * Declares a dialog fragment with no members of its own; all behavior comes from
 * BaseDialogFragment.
 */
package com.norletia.partner.mvp.view.fragment;

import com.norletia.partner.base.BaseDialogFragment;

public class PermissionHintFragment extends BaseDialogFragment {
}
