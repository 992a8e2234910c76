// Stand-in for the WeChat SDK's com.tencent.mm.sdk.modelmsg.WXImageObject (no registry serves that
// SDK): an image to share, given as a file path.
package com.tencent.mm.sdk.modelmsg;

import java.io.File;

public class WXImageObject implements WXMediaMessage.IMediaObject {

    private static final long MAX_IMAGE_BYTES = 10L * 1024 * 1024;

    private String imagePath;

    public void setImagePath(String path) {
        this.imagePath = path;
    }

    /** The file must exist and hold at most 10 MB. */
    @Override
    public boolean checkArgs() {
        if (imagePath == null || imagePath.isEmpty()) {
            return false;
        }
        File file = new File(imagePath);
        return file.isFile() && file.length() > 0 && file.length() <= MAX_IMAGE_BYTES;
    }
}
