/*
 * Reads a watermark description file as text and parses it as JSON into a WatermarkModel.
 */
package cn.eltevia.running.logic.watermark;

import cn.eltevia.running.common.util.FileUtil;
import cn.eltevia.running.gps.JsonUtil;
import cn.eltevia.running.model.WatermarkModel;

import java.io.IOException;

public class WatermarkLoader {

    public static WatermarkModel loadModel(String path) {
        WatermarkModel model = null;
        // An IOException is printed and null is returned, so callers must check for null.
        try {
            String json = FileUtil.readFileToString(path);
            model = JsonUtil.fromJson(json, WatermarkModel.class);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return model;
    }
}
