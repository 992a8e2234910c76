/*
 * Orders center messages by descending timestamp for the sort in MessageCache, so index 0 holds
 * the newest.
 */
package cn.eltevia.running.service2;

import cn.eltevia.running.model.CenterMsg;

import java.util.Comparator;

// Sorts messages newest first
final class MessageTimeComparator implements Comparator<CenterMsg.RetEntity.MessageEntity> {
    public int compareByTimestamp(CenterMsg.RetEntity.MessageEntity msg1, CenterMsg.RetEntity.MessageEntity msg2) {
        // Compares rather than subtracts, so large timestamps cannot overflow the result; 200
        // against 100 gives -1, putting 200 first.
        if (msg1.getTimestamp() > msg2.getTimestamp()) {
            return -1;
        }
        if (msg1.getTimestamp() < msg2.getTimestamp()) {
            return 1;
        }
        return 0;
    }

    @Override
    public int compare(CenterMsg.RetEntity.MessageEntity lhs, CenterMsg.RetEntity.MessageEntity rhs) {
        return compareByTimestamp(lhs, rhs);
    }
}
