/*
 * Carries one XMActivity in a public field that callers may read or replace.
 */
package cn.eltevia.running.holder;

import cn.eltevia.running.model.XMActivity;

public class ActivityHolder {
    public XMActivity activity;

    public ActivityHolder(XMActivity activity)
    {
        this.activity = activity;
    }
}
