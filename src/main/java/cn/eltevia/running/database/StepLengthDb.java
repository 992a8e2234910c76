/*
 * Singleton store of XMStepLength records in the "steplength" database; the only query here lists
 * every record.
 */
package cn.eltevia.running.database;

import cn.eltevia.running.model.IPbSerialize;
import cn.eltevia.running.model.XMStepLength;

import java.util.ArrayList;
import java.util.List;

public class StepLengthDb extends ModelDbStore {

    private static final String TAG = "SteplengthDbManager";
    private static StepLengthDb INSTANCE = new StepLengthDb();

    private StepLengthDb() {
    }

    public static StepLengthDb getInstance() {
        return INSTANCE;
    }

    @Override
    protected String getDbName() {
        return "steplength";
    }

    @Override
    protected IPbSerialize newModel() {
        return new XMStepLength();
    }

    public List<XMStepLength> getAllStepLengths() {
        // Decodes every entry in iteration order into a list typed as XMStepLength; the list is
        // empty when nothing is stored.
        List<IPbSerialize> models = getAllModels();
        return new ArrayList(models);
    }
}
