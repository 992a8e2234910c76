/*
 * Turns the stored agenda, combo and motion rows into view models and player playlists. getAgendas
 * walks each agenda's ordered combo links and builds one ComboViewModel per combo holding its
 * distinct motions, and getComboViewModel searches that tree. The playlist builders read a combo's
 * motion rows and turn them into player entries. generatePlayerList pairs each row with an
 * AudioResource from generateAudioResources, which first fills the static motionsetToIndex map
 * with groups of equal motions and then reads it through findKey, so the map reflects only the
 * latest list passed in.
 */
package cn.eltevia.vplayer.domain;

import android.text.TextUtils;

import cn.eltevia.vplayer.IVPlayerCallback;
import cn.eltevia.vplayer.common.util.DownloadUtils;
import cn.eltevia.vplayer.dao.Agenda;
import cn.eltevia.vplayer.dao.AgendaCombo;
import cn.eltevia.vplayer.dao.Combo;
import cn.eltevia.vplayer.dao.ComboMotion;
import cn.eltevia.vplayer.dao.Motion;
import cn.eltevia.vplayer.db.DaoManager;
import cn.eltevia.vplayer.model.player.AudioResource;
import cn.eltevia.vplayer.model.player.BasePlayerMotion;
import cn.eltevia.vplayer.model.player.RestMotion;
import cn.eltevia.vplayer.model.player.VideoMotion;
import cn.eltevia.vplayer.model.viewmodel.AgendaViewModel;
import cn.eltevia.vplayer.model.viewmodel.ComboViewModel;
import cn.eltevia.vplayer.model.viewmodel.MotionViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class ViewModelGenerater {

    /**
     * Maps the start row of each run of equal non-REST rows to the number of non-REST rows in that
     * run. TreeMap keeps the keys sorted, so the first and last keys are the first and last
     * groups. It is cleared and rebuilt on each generateAudioResources call.
     */
    private static Map<Integer, Integer> motionsetToIndex = new TreeMap<>();

    /**
     * Builds the whole agenda tree with a null callback, so missing combos or motions are skipped
     * rather than thrown. It returns the first combo view model whose code equals comboCode, or
     * null when none matches or no agendas exist.
     */
    public static ComboViewModel getComboViewModel(String comboCode) {
        List<AgendaViewModel> viewModels = getAgendas(null);
        ComboViewModel result = null;
        if (viewModels == null) {
            return result;
        }
        for (AgendaViewModel viewModel : viewModels) {
            List<ComboViewModel> comboViewModels = viewModel.getComboViewModels();
            for (ComboViewModel cvm : comboViewModels) {
                if (cvm.getCode().equals(comboCode)) {
                    result = cvm;
                    return result;
                }
            }
        }
        return result;
    }

    /**
     * Returns one AgendaViewModel per stored agenda, or null when there are none. The callback is
     * used only as a switch: when it is non-null, a missing combo, motion list or motion throws
     * VPlayerException; when it is null, the loop skips that item.
     */
    public static List<AgendaViewModel> getAgendas(IVPlayerCallback callback) throws VPlayerException {
        List<AgendaViewModel> viewModels = new ArrayList<>();
        List<Agenda> agendas = DaoManager.getAllAgendas();
        if (null != agendas && !agendas.isEmpty()) {
            for (Agenda agenda : agendas) {
                AgendaViewModel viewModel = new AgendaViewModel(agenda);
//              结合AgendaCombo中间表 获取动作组 维护顺序 重复次数
                List<AgendaCombo> agendaCombos = DaoManager.getAgendaCombos(agenda.getCode());
                for (int i = 0; i < agendaCombos.size(); i++) {
                    AgendaCombo agendaCombo = agendaCombos.get(i);
                    Combo combo = DaoManager.getCombo(agendaCombo.getCombo_code());
                    if (null == combo) {
                        if (null != callback) {
                            throw new VPlayerException("query failed combo : " + agendaCombo.getCombo_code());
                        }
                        continue;
                    }

                    // A combo is continuous with the next one only when its continuity is positive
                    // and the next link has the same value. For example, values 2, 2, 0 give true,
                    // false, false, and the last link is always false.
                    boolean isContinuity = false;
                    if (agendaCombo.getContinuity() > 0) {
                        int next = i + 1;
                        if (next < agendaCombos.size()) {
                            isContinuity = agendaCombo.getContinuity() == agendaCombos.get(next).getContinuity();
                        }
                    }
                    ComboViewModel comboViewModel = new ComboViewModel(combo, agendaCombo.getContinuity(), isContinuity);

                    List<ComboMotion> comboMotions = DaoManager.getComboMotions(combo.getCode());
                    if (null == comboMotions) {
                        if (null != callback) {
                            throw new VPlayerException("query failed combo : " + combo.getCode());
                        }
                        continue;
                    }
                    // Counts the non-REST rows per ComboMotion as judged by its equals and
                    // hashCode, so repeated equal rows become one MotionViewModel carrying their
                    // count.
                    Map<ComboMotion, Integer> map = new HashMap<>();
                    for (ComboMotion cm : comboMotions) {
                        if (!cm.getMotion_code().equals("REST")) {
                            Integer num = map.get(cm);
                            map.put(cm, null == num ? 1 : num + 1);
                        }
                    }

                    Set<ComboMotion> keys = map.keySet();
                    // Motions are added in HashMap iteration order, not in row order; each one
                    // carries its row's order value.
                    for (ComboMotion motion : keys) {
                        Motion dbMotion = DaoManager.getMotion(motion.getMotion_code());
                        if (null == dbMotion) {
                            if (null != callback) {
                                throw new VPlayerException("query failed motion : " + motion.getMotion_code());
                            }
                            continue;
                        }
                        MotionViewModel motionViewModel = new MotionViewModel(dbMotion, map.get(motion), motion.getRepeat(), motion.getDuration(), motion.getOrder());
                        comboViewModel.addMotion(motionViewModel);
                    }

                    viewModel.addCombo(comboViewModel);
                }
                viewModels.add(viewModel);
            }
            return viewModels;
        }

        return null;
    }

    /**
     * Builds a preview list with one VideoMotion per distinct non-rest motion code, in order of
     * first appearance. Later rows with the same code are dropped, together with their own repeat
     * and duration.
     */
    public static List<BasePlayerMotion> generatePreviewPlayerList(String comboCode) {

        List<BasePlayerMotion> playlist = new ArrayList<>();
        List<ComboMotion> comboMotions = DaoManager.getComboMotions(comboCode);
        Set<String> distinctMotionCodes = new HashSet<>();
        for (int i = 0; i < comboMotions.size(); i++) {
            if (!Utils.isRestMotion(comboMotions.get(i).getMotion_code())) {
                if (!distinctMotionCodes.contains(comboMotions.get(i).getMotion_code())) {
                    Motion motionDbEntity = DaoManager.getMotion(comboMotions.get(i).getMotion_code());
                    ComboMotion comboMotionEntity = comboMotions.get(i);
                    distinctMotionCodes.add(comboMotions.get(i).getMotion_code());

//                  Motion优先视频播放
                    BasePlayerMotion computationMotion = new VideoMotion(motionDbEntity);
                    computationMotion.setRepeat(comboMotions.get(i).getRepeat());
                    computationMotion.setDuration(comboMotions.get(i).getDuration());

//                  播放逻辑
                    if (comboMotionEntity.getDuration() > 0) {
                        computationMotion.setPlayMode(2);
                    } else if (comboMotionEntity.getRepeat() > 0) {
                        computationMotion.setPlayMode(1);
                    } else {
                        throw new IllegalArgumentException(" Illegal play motion duration : " + comboMotionEntity.getDuration() + " count : " + computationMotion.getRepeat());
                    }
                    playlist.add(computationMotion);
                }
            }
        }

//        处理前后标记
        for (int i = 0; i < playlist.size(); i++) {
            if (playlist.size() == 1) {
                playlist.get(i).setHasPre(false);
                playlist.get(i).setHasNext(false);
            } else {
                if (i == 0) {
                    playlist.get(i).setHasPre(false);
                    playlist.get(i).setHasNext(true);
                } else if (i == playlist.size() - 1) {
                    playlist.get(i).setHasPre(true);
                    playlist.get(i).setHasNext(false);
                } else {
                    playlist.get(i).setHasPre(true);
                    playlist.get(i).setHasNext(true);
                }
            }
        }

        return playlist;
    }

    /**
     * Builds one player entry per combo row, rests included, and pairs each with the AudioResource
     * at the same position. The size check guards that one-to-one pairing.
     */
    public static List<BasePlayerMotion> generatePlayerList(String comboCode) {
        List<BasePlayerMotion> playlist = new ArrayList<>();
        List<ComboMotion> comboMotions = DaoManager.getComboMotions(comboCode);

        List<AudioResource> audioResources = generateAudioResources(comboMotions);
        if (audioResources.size() != comboMotions.size()) {
            throw new IllegalStateException(" generate player list size " + audioResources.size() + " ," + comboMotions.size());
        }

        for (int i = 0; i < comboMotions.size(); i++) {
            BasePlayerMotion computationMotion = null;
            // A rest entry is built from the Motion of the row after it, not from the rest row
            // itself. It is renamed REST and always plays in timed mode 2, using the rest row's
            // duration and repeat.
            if (Utils.isRestMotion(comboMotions.get(i).getMotion_code())) {
                if (i + 1 < comboMotions.size()) {
                    Motion motionDbEntity = DaoManager.getMotion(comboMotions.get(i + 1).getMotion_code());

                    computationMotion = new RestMotion(motionDbEntity);
                    computationMotion.setCode("REST");
                    computationMotion.setDuration(comboMotions.get(i).getDuration());
                    computationMotion.setPlayMode(2);
                    computationMotion.setRepeat(comboMotions.get(i).getRepeat());
                }
            } else {
                Motion motionDbEntity = DaoManager.getMotion(comboMotions.get(i).getMotion_code());
                ComboMotion comboMotionEntity = comboMotions.get(i);

//                  Motion优先视频播放
                computationMotion = new VideoMotion(motionDbEntity);
                computationMotion.setRepeat(comboMotions.get(i).getRepeat());
                computationMotion.setDuration(comboMotions.get(i).getDuration());

//                  播放逻辑
                if (comboMotionEntity.getDuration() > 0) {
                    computationMotion.setPlayMode(2);
                } else if (comboMotionEntity.getRepeat() > 0) {
                    computationMotion.setPlayMode(1);
                } else {
                    throw new IllegalArgumentException(" Illegal play motion duration : " + comboMotionEntity.getDuration() + " count : " + computationMotion.getRepeat());
                }
            }

            computationMotion.setAudioResource(audioResources.get(i));

//             处理前后标记
            if (comboMotions.size() == 1) {
                computationMotion.setHasPre(false);
                computationMotion.setHasNext(false);
            } else {
                if (i == 0) {
                    computationMotion.setHasPre(false);
                    computationMotion.setHasNext(true);
                } else if (i == comboMotions.size() - 1) {
                    computationMotion.setHasPre(true);
                    computationMotion.setHasNext(false);
                } else {
                    computationMotion.setHasPre(true);
                    computationMotion.setHasNext(true);
                }
            }
            playlist.add(computationMotion);
        }
        return playlist;
    }

    /**
     * Groups runs of equal non-REST rows. A row starts a new group when it differs from the
     * previous non-REST row, so REST rows between equal motions do not split a run. Example: rows
     * A, REST, A, REST, B, REST, B give {0: 2, 4: 2}.
     */
    private static void buildMotionsetPosMap(List<ComboMotion> comboMotions) {
        motionsetToIndex.clear();
        int lastIndex = 0;
        int value = 0;
        for (int i = 0; i < comboMotions.size(); i++) {
            ComboMotion motion = comboMotions.get(i);
//            过滤休息
            if (!motion.getMotion_code().equals("REST")) {
                // lastIndex starts at 0, so the first non-REST row joins key 0 when it equals row
                // 0 and otherwise starts its own group.
                if (!comboMotions.get(lastIndex).equals(motion)) {
                    value = i;
                }
                Integer count = motionsetToIndex.get(value);
                motionsetToIndex.put(value, null == count ? 1 : ++count);
                lastIndex = i;
            }
        }
    }

    /**
     * Returns the nearest group start at or before index, which is the group that row belongs to,
     * or -1 when no group starts that early. With keys {0, 4}, index 3 gives 0 and index 5 gives
     * 4.
     */
    private static int findKey(int index) {
        int i = index;
        for (; i >= 0; i--) {
            if (motionsetToIndex.keySet().contains(i)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Counts the non-REST rows from begin to end inclusive, which gives a row's one-based position
     * within its group. For rows B, REST, B it gives 2.
     */
    private static int getMotionNumberWithoutRestBetween(List<ComboMotion> comboMotions, int begin, int end) {
        int number = 0;
        for (; begin <= end; begin++) {
            number = (comboMotions.get(begin).getMotion_code().equals("REST") ? number : ++number);
        }
        return number;
    }

    /**
     * Produces one AudioResource per row, in row order, after rebuilding the group map. Each
     * carries a header type, the motion's local audio path, the row's duration and repeat, the
     * size of its group and the row's position in that group.
     */
    public static List<AudioResource> generateAudioResources(List<ComboMotion> comboMotions) {
        buildMotionsetPosMap(comboMotions);

        List<AudioResource> audioResources = new ArrayList<>();
        // A single row skips the group map and is treated as its own one-item group, opened with
        // the first header.
        if (comboMotions.size() == 1) {
            AudioResource audioResource = new AudioResource();
            audioResource.setAudioHeaderType(AudioResource.AUDIO_HEADER_FIRST_ONE);
            audioResource.setAudioPath(DownloadUtils.convertUrlToDownloadPath(DaoManager.getMotion(comboMotions.get(0).getMotion_code()).getDownloadAudioUrl()));

            audioResource.setGroupNumber(1);
            audioResource.setGroupIndex(1);
            audioResource.setDuration(comboMotions.get(0).getDuration());
            audioResource.setInnerRepeat(comboMotions.get(0).getRepeat());
            audioResources.add(audioResource);
            return audioResources;
        }

        // The keys come out in ascending order, so keys.get(0) is the first group start and the
        // last key is the last group start.
        List<Integer> keys = new ArrayList<>(motionsetToIndex.keySet());
        for (int i = 0; i < comboMotions.size(); i++) {
            AudioResource audioResource = new AudioResource();
            // Header 1 marks the start of the first group, 3 the start of the last group, 2 the
            // start of any other group, 4 a rest and 0 anything else. With only one group, the
            // first check wins.
            if (i == keys.get(0)) {
                audioResource.setAudioHeaderType(AudioResource.AUDIO_HEADER_FIRST_ONE);
            } else if (i == keys.get(keys.size() - 1)) {
                audioResource.setAudioHeaderType(AudioResource.AUDIO_HEADER_LAST_ONE);
            } else if (comboMotions.get(i).getMotion_code().equals("REST")) {
                audioResource.setAudioHeaderType(AudioResource.AUDIO_HEADER_REST);
            } else if (motionsetToIndex.containsKey(i)) {
                audioResource.setAudioHeaderType(AudioResource.AUDIO_HEADER_NEXT_ONE);
            } else {
                audioResource.setAudioHeaderType(AudioResource.AUDIO_HEADER_NONE);
            }

            Motion motion = DaoManager.getMotion(comboMotions.get(i).getMotion_code());
            // Stays empty when the row has no stored Motion or the motion has no audio URL.
            String audioPath = "";
            if (null != motion) {
                if (!TextUtils.isEmpty(motion.getDownloadAudioUrl())) {
                    audioPath = DownloadUtils.convertUrlToDownloadPath(motion.getDownloadAudioUrl());
                }
            }

            // 兼容REST Motion & luxure
            audioResource.setAudioPath(audioPath);
            audioResource.setDuration(comboMotions.get(i).getDuration());
            // A rest row takes the group of the motion before it. With rows A, REST, A, REST, B,
            // REST, B, row 5 gets group 4, group size 2 and position 1. Rows before the first
            // group fall back to the first group.
            int index = findKey(i);
            if (index < 0) {
                index = keys.get(0);
            }
            audioResource.setGroupNumber(motionsetToIndex.get(index));
            audioResource.setGroupIndex(getMotionNumberWithoutRestBetween(comboMotions, index, i));
            audioResource.setInnerRepeat(comboMotions.get(i).getRepeat());
            audioResources.add(audioResource);
        }

        return audioResources;
    }
}
