/*
 * Stores motions, a combo C5 and its steps through DaoManager's batch writes, then reads them back
 * through DaoManager and ViewModelGenerater. It checks that steps come out sorted by their order
 * field. It also checks that the combo's view model folds repeated motions into one entry with a
 * set count and leaves out the rest. Finally, it checks that a rest at the head of a combo becomes
 * a playlist entry named after the motion that follows it. Each test runs under a plain
 * Application after VPlayerConfig is initialized.
 */
package cn.eltevia.vplayer.db;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import cn.eltevia.vplayer.common.VPlayerConfig;
import cn.eltevia.vplayer.dao.Agenda;
import cn.eltevia.vplayer.dao.AgendaCombo;
import cn.eltevia.vplayer.dao.Combo;
import cn.eltevia.vplayer.dao.ComboMotion;
import cn.eltevia.vplayer.dao.Motion;
import cn.eltevia.vplayer.domain.ViewModelGenerater;
import cn.eltevia.vplayer.model.player.BasePlayerMotion;
import cn.eltevia.vplayer.model.viewmodel.ComboViewModel;
import cn.eltevia.vplayer.model.viewmodel.MotionViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DaoManagerTest {

    @Before
    public void setUp() {
        // Runs before every test, so VPlayerConfig is initialized with the application, and null
        // as its second argument, ahead of any DaoManager call.
        VPlayerConfig.init(RuntimeEnvironment.getApplication(), null);
    }

    /**
     * Every step belongs to combo C5; order decides its place when read back, and repeat is stored
     * as given.
     */
    private static ComboMotion step(String motion, int repeat, int order) {
        ComboMotion step = new ComboMotion();
        step.setCombo_code("C5");
        step.setMotion_code(motion);
        step.setRepeat(repeat);
        step.setOrder(order);
        return step;
    }

    /** Steps stored out of order: B, REST, A, A (orders 3, 1, 0, 2) play as A, REST, A, B. */
    private static void storeCombo() {
        DaoManager.batchInsertOrUpdateMotions(Arrays.asList(
                new Motion("A", "a", "", "", "", "http://h/A.mp4", "http://h/A.mp3", 2000, 1),
                new Motion("B", "b", "", "", "", "http://h/B.mp4", "http://h/B.mp3", 2000, 1)));
        DaoManager.batchInsertOrUpdateCombos(Arrays.asList(
                new Combo("C5", "warm-up", "", 1, "", "", 0, 1, "")));
        List<ComboMotion> steps = new ArrayList<>();
        // Inserted as B(3), REST(1), A(0), A(2), so insertion order differs from the order field;
        // sorting by that field gives A, REST, A, B.
        steps.add(step("B", 10, 3));
        steps.add(step("REST", 1, 1));
        steps.add(step("A", 12, 0));
        steps.add(step("A", 12, 2));
        DaoManager.batchInsertOrUpdateComboMotions("C5", steps);
    }

    @Test
    public void comboStepsComeOutInTheirOrder() {
        storeCombo();

        List<String> codes = new ArrayList<>();
        for (ComboMotion step : DaoManager.getComboMotions("C5")) {
            codes.add(step.getMotion_code());
        }

        assertEquals(Arrays.asList("A", "REST", "A", "B"), codes);
    }

    @Test
    public void comboViewModelListsMotionsInPlayingOrderWithTheirSets() {
        storeCombo();
        // The combo is tied to agenda "0" through an AgendaCombo link before its view model is
        // built.
        DaoManager.batchInsertOrUpdateAgenda(Arrays.asList(new Agenda("0", "preset", "", "", 1)));
        AgendaCombo link = new AgendaCombo();
        link.setAgenda_code("0");
        link.setCombo_code("C5");
        DaoManager.batchInsertOrUpdateAgendaCombo("0", Arrays.asList(link));

        ComboViewModel combo = ViewModelGenerater.getComboViewModel("C5");

        List<MotionViewModel> motions = combo.getMotionList();
        // Four steps give two entries: the two A steps fold into one with set 2, B has set 1, and
        // REST is not listed.
        assertEquals(2, motions.size());
        assertEquals("A", motions.get(0).getCode());
        assertEquals(2, motions.get(0).getMotionSet());
        assertEquals("B", motions.get(1).getCode());
        assertEquals(1, motions.get(1).getMotionSet());
    }

    /** A combo that opens with a rest plays it first, built from the motion that follows. */
    @Test
    public void aComboThatOpensWithARestBuildsItsPlaylist() {
        // Only motion A and the two steps are stored here; no Combo row is written for C5 in this
        // test.
        DaoManager.batchInsertOrUpdateMotions(Arrays.asList(
                new Motion("A", "a", "", "", "", "http://h/A.mp4", "http://h/A.mp3", 2000, 1)));
        DaoManager.batchInsertOrUpdateComboMotions("C5", Arrays.asList(
                step("REST", 1, 0), step("A", 12, 1)));

        List<BasePlayerMotion> playlist = ViewModelGenerater.generatePlayerList("C5");

        // REST at order 0 comes first and takes its name "a" from motion A at order 1; A follows
        // as the second entry.
        assertEquals(2, playlist.size());
        assertEquals("REST", playlist.get(0).getCode());
        assertEquals("a", playlist.get(0).getName());
        assertEquals("A", playlist.get(1).getCode());
    }
}
