/*
 * Static facade over the generated greenDAO session for a database named "keep-db", covering
 * motions, combos, agendas and the two link tables that order combos within an agenda and motions
 * within a combo. init opens the writable database and caches one DAO per table in static fields,
 * so it must run once before any other method, since every other method dereferences those fields.
 * Reads return whole tables, single rows by code, or ordered link rows for one parent code. Batch
 * writes either upsert by key or replace all link rows of one parent, and runInTx lets callers
 * group several writes into one transaction.
 */
package cn.eltevia.vplayer.db;

import android.database.sqlite.SQLiteDatabase;

import cn.eltevia.vplayer.common.VPlayerConfig;
import cn.eltevia.vplayer.dao.Agenda;
import cn.eltevia.vplayer.dao.AgendaCombo;
import cn.eltevia.vplayer.dao.AgendaComboDao;
import cn.eltevia.vplayer.dao.AgendaDao;
import cn.eltevia.vplayer.dao.Combo;
import cn.eltevia.vplayer.dao.ComboDao;
import cn.eltevia.vplayer.dao.ComboMotion;
import cn.eltevia.vplayer.dao.ComboMotionDao;
import cn.eltevia.vplayer.dao.DaoMaster;
import cn.eltevia.vplayer.dao.DaoSession;
import cn.eltevia.vplayer.dao.Motion;
import cn.eltevia.vplayer.dao.MotionDao;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DaoManager {
    private static DaoSession  daoSession;
    private static MotionDao   motionDao;
    private static ComboDao    comboDao;
    private static AgendaDao   agendaDao;
    private static SQLiteDatabase db;
    private static DaoMaster daoMaster;
    private static ComboMotionDao comboMotionDao;
    private static AgendaComboDao agendaComboDao;

    /**
     * All DAOs are taken from the one session built on this connection, so a transaction opened
     * through runInTx covers writes made through any of them.
     */
    public static void init() {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(VPlayerConfig.getAppContext(),"keep-db", null);
        db = helper.getWritableDatabase();
        daoMaster = new DaoMaster(db);
        daoSession = daoMaster.newSession();
        motionDao = daoSession.getMotionDao();
        comboDao = daoSession.getComboDao();
        agendaDao = daoSession.getAgendaDao();
        comboMotionDao = daoSession.getComboMotionDao();
        agendaComboDao = daoSession.getAgendaComboDao();
    }

    public static Motion getMotion(String motionCode) {
        return motionDao.load(motionCode);
    }

    public static List<Agenda> getAllAgendas() {
        return agendaDao.loadAll();
    }

    public static List<Combo> getAllCombos() {
        return comboDao.loadAll();
    }

    public static List<Motion> getAllMotions() {
        return motionDao.loadAll();
    }

    public static List<AgendaCombo> getAllAgendaCombos() {
        return agendaComboDao.loadAll();
    }

    public static List<ComboMotion> getAllComboMotions() {
        return comboMotionDao.loadAll();
    }

    public static List<AgendaCombo> getAgendaCombos(String agendaCode) {
        // Rows for one agenda sorted by Order ascending, which is the play sequence Converter
        // assigns as list positions 0, 1, 2 and so on.
        return agendaComboDao.queryBuilder().where(AgendaComboDao.Properties.Agenda_code.eq(agendaCode)).orderAsc(AgendaComboDao.Properties.Order).list();
    }

    public static List<ComboMotion> getComboMotions(String comboCode) {
        return comboMotionDao.queryBuilder().where(ComboMotionDao.Properties.Combo_code.eq(comboCode)).orderAsc(ComboMotionDao.Properties.Order).list();
    }

    /**
     * Distinct motions of a combo in first-appearance order, skipping rest rows. For link rows
     * with codes A, REST, B, A this loads A then B, and the set stops the second A from being
     * loaded again.
     */
    public static List<Motion> getMotionsByComboCodeWithoutRest(String comboCode) {
        List<ComboMotion> comboMotions = getComboMotions(comboCode);
        List<Motion> motions = new ArrayList<Motion>();
        Set<String> motionCodes = new HashSet<String>();
        for (ComboMotion comboMotion : comboMotions) {
            if(!motionCodes.contains(comboMotion.getMotion_code()) && !"REST".equals(comboMotion.getMotion_code())) {
                motions.add(motionDao.load(comboMotion.getMotion_code()));
                motionCodes.add(comboMotion.getMotion_code());
            }
        }
        return motions;
    }

    public static Agenda getAgenda(String agendaCode) {
        return agendaDao.load(agendaCode);
    }

    public static Combo getCombo(String comboCode) {
        return comboDao.load(comboCode);
    }

    public static void insertMotion(Motion motion) {
        motionDao.insert(motion);
    }

    public static void insertCombo(Combo combo) {
        comboDao.insert(combo);
    }

    public static void insertComboMotion(ComboMotion comboMotion) {
        comboMotionDao.insert(comboMotion);
    }

    public static void batchInsertOrUpdateAgenda(List<Agenda> agendas) {
        // insertOrReplace keeps one row per key, so an agenda whose code already exists is
        // overwritten rather than duplicated.
        agendaDao.insertOrReplaceInTx(agendas);
    }

    public static void batchInsertOrUpdateAgendaCombo(String agendaCode, List<AgendaCombo> agendaCombos) {
        // Replaces the whole link set for one agenda: existing rows for that code are deleted,
        // then the new list is inserted. A null or empty list therefore just clears the agenda's
        // combos. The delete and insert are separate transactions unless the caller wraps them in
        // runInTx. The agenda code inside the inserted rows is not compared with agendaCode.
        List<AgendaCombo> originalAgendaCombos = agendaComboDao.queryBuilder().where(AgendaComboDao.Properties.Agenda_code.eq(agendaCode)).list();
        if(originalAgendaCombos != null && !originalAgendaCombos.isEmpty()) {
            agendaComboDao.deleteInTx(originalAgendaCombos);
        }
        if(agendaCombos != null && !agendaCombos.isEmpty())
            agendaComboDao.insertInTx(agendaCombos);
    }

    public static void batchInsertOrUpdateCombos(List<Combo> combos) {
        comboDao.insertOrReplaceInTx(combos);
    }

    public static void batchInsertOrUpdateMotions(List<Motion> motions) {
        motionDao.insertOrReplaceInTx(motions);
    }

    public static void batchInsertOrUpdateComboMotions(String comboCode, List<ComboMotion> comboMotions) {
        // Same replace-all scheme as the agenda version, keyed by combo code, so passing an empty
        // list removes every motion from the combo.
        List<ComboMotion> originalComboMotions = comboMotionDao.queryBuilder().where(ComboMotionDao.Properties.Combo_code.eq(comboCode)).list();
        if(originalComboMotions != null && !originalComboMotions.isEmpty()) {
            comboMotionDao.deleteInTx(originalComboMotions);
        }
        if(comboMotions != null && !comboMotions.isEmpty())
            comboMotionDao.insertInTx(comboMotions);
    }

    public static void removeAllAgendas() {
        agendaDao.deleteAll();
    }

    public static void removeAllAgendaCombos() {
        agendaComboDao.deleteAll();
    }

    public static void removeAgenda(Agenda agenda) {
        agendaDao.delete(agenda);
    }

    public static void removeAgendaCombos(List<AgendaCombo> agendaCombos) {
        agendaComboDao.deleteInTx(agendaCombos);
    }

    /**
     * Runs the runnable inside one session transaction, so the batch writes above commit or roll
     * back together.
     */
    public static void runInTx(Runnable runnable) {
        daoSession.runInTx(runnable);
    }

}
