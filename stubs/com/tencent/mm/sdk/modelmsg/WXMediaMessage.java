// Stand-in for the WeChat SDK's com.tencent.mm.sdk.modelmsg.WXMediaMessage (no registry serves that
// SDK): a message to share - its content object and a small thumbnail.
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage {

    private static final int MAX_THUMB_BYTES = 32 * 1024;

    /** The content of a message, e.g. WXImageObject. */
    public interface IMediaObject {
        boolean checkArgs();
    }

    public IMediaObject mediaObject;
    public byte[] thumbData;

    /** A content object that checks out, and a thumbnail of at most 32 KB. */
    final boolean checkArgs() {
        return mediaObject != null && mediaObject.checkArgs()
                && (thumbData == null || thumbData.length <= MAX_THUMB_BYTES);
    }
}
