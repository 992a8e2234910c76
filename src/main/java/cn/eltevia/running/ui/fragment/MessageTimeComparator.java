/*
 * Orders message models newest first by timestamp, as a raw Comparator over MessageCenterModel.
 */
package cn.eltevia.running.ui.fragment;

import cn.eltevia.running.model.MessageCenterModel;

import java.util.Comparator;

class MessageTimeComparator implements Comparator {
    final MessageCenterFragment fragment;

    MessageTimeComparator(MessageCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(Object object1, Object object2) {
        // Any element that is not a MessageCenterModel fails here with ClassCastException.
        return compareByTimestamp((MessageCenterModel) object1, (MessageCenterModel) object2);
    }

    public int compareByTimestamp(MessageCenterModel message, MessageCenterModel otherMessage) {
        // A larger timestamp sorts first: 200 against 100 returns -1, 100 against 200 returns 1,
        // and equal timestamps return 0.
        if (message.getTimestamp() > otherMessage.getTimestamp()) {
            return -1;
        } else if (message.getTimestamp() < otherMessage.getTimestamp()) {
            return 1;
        }
        return 0;
    }
}
