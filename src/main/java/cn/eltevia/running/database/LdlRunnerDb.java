/*
 * Singleton store of XMActivity records in the "ldlrunner" database, offering a full listing,
 * lookup by a double key and batch deletion through ModelDbStore.
 */
package cn.eltevia.running.database;

import cn.eltevia.running.model.IPbSerialize;
import cn.eltevia.running.model.XMActivity;

import java.util.ArrayList;
import java.util.List;

public class LdlRunnerDb extends ModelDbStore {

    private static LdlRunnerDb INSTANCE = new LdlRunnerDb();

    private LdlRunnerDb() {
    }

    public static LdlRunnerDb getInstance() {
        return INSTANCE;
    }

    @Override
    protected String getDbName() {
        return "ldlrunner";
    }

    public List<XMActivity> getAllActivities() {
        List<IPbSerialize> input = getAllModels();
        // Copies the decoded models into a list typed as XMActivity; an empty store gives an empty
        // list.
        return new ArrayList(input);
    }

    @Override
    protected IPbSerialize newModel() {
        return new XMActivity();
    }

    public void deleteActivities(List<XMActivity> inputList) {
        List<IPbSerialize> input = new ArrayList(inputList);
        deleteModels(input);
    }

    public XMActivity getActivity(double startSeconds) {
        // Returns null when nothing is stored under the encoded key.
        return (XMActivity) getModelByKey(startSeconds);
    }

}
