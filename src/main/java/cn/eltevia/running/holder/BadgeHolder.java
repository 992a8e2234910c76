/*
 * Wraps a single UploadMsg badge entry, set once at construction and exposed only through
 * getBadge.
 */
package cn.eltevia.running.holder;

import cn.eltevia.running.model.UploadMsg;

public class BadgeHolder {
    private UploadMsg.RetEntity.BadgeEntity badge;

    public BadgeHolder(UploadMsg.RetEntity.BadgeEntity badge) {
        this.badge = badge;
    }

    public UploadMsg.RetEntity.BadgeEntity getBadge() {
        return badge;
    }
}
