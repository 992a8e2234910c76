/*
 * Read-only serializable holder for an error code and a list of messages. Callers call getRet()
 * and then getMessage() to reach each MessageEntity, which exposes a title, url, image,
 * description, type and an int timestamp. Nothing in this class assigns these fields, so getRet
 * and getMessage can both return null.
 */
package cn.eltevia.running.model;

import java.io.Serializable;
import java.util.List;

public class CenterMsg implements Serializable {
    private int errorCode;

    private RetEntity ret;

    public int getErrorCode() {
        return errorCode;
    }

    public RetEntity getRet() {
        return ret;
    }

    /**
     * The nested types are static. They can therefore be built and serialized on their own,
     * without an enclosing CenterMsg instance.
     */
    public static class RetEntity implements Serializable {
        private List<MessageEntity> message;

        public List<MessageEntity> getMessage() {
            return message;
        }

        public static class MessageEntity implements Serializable {
            private String describe;
            private String image;
            private int timestamp;
            private String title;
            private int type;
            private String url;

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }

            public int getTimestamp() {
                return timestamp;
            }

            public String getImage() {
                return image;
            }

            public String getDescribe() {
                return describe;
            }

            public int getType() {
                return type;
            }
        }
    }
}
