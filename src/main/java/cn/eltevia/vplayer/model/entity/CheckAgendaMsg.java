/*
 * Wraps a reply made of an error code and a ret object holding a sport level and a list of
 * code/updatetime pairs. Both getAgendaEntities and getSportLevel read through ret, so ret must be
 * non-null.
 */
package cn.eltevia.vplayer.model.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取更新的计划列表
 */

public class CheckAgendaMsg {
    private int error_code;
    private RetEntity ret;

    public int getError_code() {
        return error_code;
    }

    public RetEntity getRet() {
        return ret;
    }

    /**
     * Builds a new list in data order, with one AgendaEntity per pair. For example, pairs (1, 100)
     * and (2, 200) give two entries whose getDay returns 1 and 2. An empty data list gives an
     * empty list, and a null one throws.
     */
    public List<AgendaEntity> getAgendaEntities() {
        List<AgendaEntity> agendaList = new ArrayList<>();
        List<RetEntity.DataEntity> dataEntityList = ret.getData();
        for (RetEntity.DataEntity dataEntity : dataEntityList) {
            agendaList.add(new AgendaEntity(dataEntity.getCode(), dataEntity.getUpdatetime()));
        }

        return agendaList;
    }

    public int getSportLevel() {
        return this.ret.getSport_level();
    }

    public static class RetEntity {

        private int sport_level;
        private List<DataEntity> data;

        public int getSport_level() {
            return sport_level;
        }

        public List<DataEntity> getData() {
            return data;
        }

        public static class DataEntity {

            private int code;
            private int updatetime;

            public int getUpdatetime() {
                return updatetime;
            }

            public int getCode() {
                return code;
            }
        }
    }
}
