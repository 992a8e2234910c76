/*
 * Maps the network entity models into database rows: motions, combos, agendas and the ordered link
 * rows between them. Codes tie the outputs together: an agenda's code is its day number as text,
 * and link rows carry the parent code plus an Order field that sets play sequence. The motion code
 * "MX" marks a rest, so it is dropped from stored motions and becomes the "REST" code in combo
 * sequences.
 */
package cn.eltevia.vplayer.domain;

import cn.eltevia.vplayer.dao.Agenda;
import cn.eltevia.vplayer.dao.AgendaCombo;
import cn.eltevia.vplayer.dao.Combo;
import cn.eltevia.vplayer.dao.ComboMotion;
import cn.eltevia.vplayer.dao.Motion;
import cn.eltevia.vplayer.model.entity.AgendaEntity;
import cn.eltevia.vplayer.model.entity.ComboEntity;
import cn.eltevia.vplayer.model.entity.MotionEntity;

import java.util.ArrayList;
import java.util.List;

public class Converter {

    public static List<Motion> convertToMotions(List<MotionEntity> motionEntities) {
        List<Motion> motions = new ArrayList<Motion>();
        for (MotionEntity motionEntity : motionEntities) {
            // "MX" entries are rest placeholders and get no Motion row.
            if (!"MX".equals(motionEntity.getCode_name()))
                motions.add(new Motion(motionEntity.getCode_name(), motionEntity.getMotion_name(), motionEntity.getDesc(), motionEntity.getInstruction(), motionEntity.getImage_url(), motionEntity.getVideo_url(), motionEntity.getAudio_url(), motionEntity.getVideo_duration(), motionEntity.getIntensity()));
        }
        return motions;
    }

    public static List<Combo> convertToCombos(List<ComboEntity> comboEntities) {
        List<Combo> combos = new ArrayList<Combo>();
        for (ComboEntity comboEntity : comboEntities) {
            combos.add(new Combo(comboEntity.getCode_name(), comboEntity.getCombo_name(), comboEntity.getDesc(), comboEntity.getDifficulty(), comboEntity.getEquipment(), comboEntity.getArea(), comboEntity.getType(), comboEntity.getUpdatetime(), comboEntity.getImage_url()));
        }
        return combos;
    }

    public static List<Agenda> convertToAgendas(List<AgendaEntity> agendaEntities) {
        List<Agenda> agendas = new ArrayList<Agenda>();
        for (AgendaEntity agendaEntity : agendaEntities) {
            // The day number becomes the agenda's string key, matching the agenda code set in
            // convertToAgendaCombos.
            agendas.add(new Agenda(String.valueOf(agendaEntity.getDay()), agendaEntity.getName(), agendaEntity.getDesc(), agendaEntity.getImage_url(), agendaEntity.getUpdatetime()));
        }
        return agendas;
    }

    public static List<AgendaCombo> convertToAgendaCombos(AgendaEntity agendaEntity, List<AgendaEntity.AgendaComboEntity> agendaComboEntities) {
        List<AgendaCombo> agendaCombos = new ArrayList<AgendaCombo>();
        for (int i = 0; i < agendaComboEntities.size(); i++) {
            AgendaEntity.AgendaComboEntity agendaComboEntity = agendaComboEntities.get(i);
            AgendaCombo agendaCombo = new AgendaCombo();
            agendaCombo.setCombo_code(agendaComboEntity.getCode_name());
            agendaCombo.setAgenda_code(String.valueOf(agendaEntity.getDay()));
            // Order is the position in the incoming list, so the server's list order becomes the
            // play order.
            agendaCombo.setOrder(i);
            agendaCombo.setContinuity(agendaComboEntity.getContinuity());
            agendaCombos.add(agendaCombo);
        }
        return agendaCombos;
    }

    /**
     * Expands a combo's nested groups into a flat, numbered sequence of link rows. Within a group
     * each motion appears group_repeat times with a rest of group_interval between copies but not
     * after the last, and the group's list is then repeated getRepeat times. Example: a group with
     * A (group_repeat 2, interval 10) and MX (group_repeat 1, duration 30), repeated twice, gives
     * A, REST 10, A, REST 30, A, REST 10, A, REST 30. The final rest is dropped, leaving seven
     * rows ordered 0 to 6. A repeat count of 0 omits that motion or group.
     */
    public static List<ComboMotion> convertToComboMotions(ComboEntity comboEntity) {
        List<ComboMotion> comboMotions = new ArrayList<ComboMotion>();
        for (ComboEntity.MotionGroupEntity motionGroupEntity : comboEntity.getMotion_group()) {
            List<ComboMotion> tMotionsInGroup = new ArrayList<ComboMotion>();
            for (MotionEntity motionEntity : motionGroupEntity.getMotion_info()) {
                for (int i = 0; i < motionEntity.getGroup_repeat(); i++) {
                    ComboMotion comboMotion = new ComboMotion();
                    comboMotion.setCombo_code(comboEntity.getCode_name());
                    comboMotion.setMotion_code(motionEntity.getCode_name().equals("MX") ? "REST" : motionEntity.getCode_name());
                    comboMotion.setDuration(motionEntity.getDuration());
                    comboMotion.setRepeat(motionEntity.getInner_repeat());
                    tMotionsInGroup.add(comboMotion);
                    if (motionEntity.getGroup_interval() > 0 && i < motionEntity.getGroup_repeat() - 1) {
                        ComboMotion restMotion = new ComboMotion();
                        restMotion.setCombo_code(comboEntity.getCode_name());
                        restMotion.setMotion_code("REST");
                        restMotion.setDuration(motionEntity.getGroup_interval());
                        restMotion.setRepeat(1);
                        tMotionsInGroup.add(restMotion);
                    }
                }
            }
            // Fresh copies are made on every pass so each row is a separate object; the per-group
            // order j set here is overwritten by the global numbering below.
            for (int i = 0; i < motionGroupEntity.getRepeat(); i++) {
                for (int j = 0; j < tMotionsInGroup.size(); j++) {
                    ComboMotion tComboMotion = tMotionsInGroup.get(j);
                    ComboMotion comboMotion = new ComboMotion();
                    comboMotion.setCombo_code(tComboMotion.getCombo_code());
                    comboMotion.setMotion_code(tComboMotion.getMotion_code());
                    comboMotion.setDuration(tComboMotion.getDuration());
                    comboMotion.setRepeat(tComboMotion.getRepeat());
                    comboMotion.setOrder(j);
                    comboMotions.add(comboMotion);
                }
            }
        }
        // Orders are renumbered across all groups so they are unique and contiguous; removing only
        // the last element afterwards keeps them contiguous.
        for (int i = 0; i < comboMotions.size(); i++) {
            comboMotions.get(i).setOrder(i);
        }
        // a trailing rest is dropped
        if (!comboMotions.isEmpty() && comboMotions.get(comboMotions.size() - 1).getMotion_code().equals("REST"))
            comboMotions.remove(comboMotions.size() - 1);
        return comboMotions;
    }

}
