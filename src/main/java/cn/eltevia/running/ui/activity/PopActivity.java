/*
 * Shows a pop-up fragment chosen by an int type in the intent: BadgeFragment, TrainFragment or
 * RewardFragment. Three static starters build the intent from AppContext's context, add the type
 * and a payload extra, and launch with a fade-in through ActivityLauncher. createFragment reads
 * the type back inside the base onCreate, so the starters are the expected way in.
 */
package cn.eltevia.running.ui.activity;

import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.app.Fragment;

import cn.eltevia.running.R;
import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.common.util.ActivityLauncher;
import cn.eltevia.running.ui.fragment.pop.BadgeFragment;
import cn.eltevia.running.ui.fragment.pop.PopFragment;
import cn.eltevia.running.ui.fragment.pop.RewardFragment;
import cn.eltevia.running.ui.fragment.pop.TrainFragment;
import cn.eltevia.vplayer.model.viewmodel.ComboViewModel;

public class PopActivity extends BaseFragmentActivity {

    /**
     * These fields are public and non-final. Each starter writes one of these values, and
     * createFragment compares against the same fields.
     */
    public static int POP_TYPE_BADGE = 0;
    public static int POP_TYPE_COMBO = 1;
    public static int POP_TYPE_PARCELABLE = 2;
    private static final String EXTRA_POP_TYPE = "extra_pop_type";

    @Override
    public Fragment createFragment() {
        Intent intent = getIntent();
        PopFragment fragment = null;
        // A missing type reads as -1 and reaches the exception, so an intent not built by a
        // starter fails during onCreate.
        int popType = intent.getIntExtra(EXTRA_POP_TYPE, -1);
        if (popType == POP_TYPE_BADGE) {
            fragment = new BadgeFragment();
        } else if (popType == POP_TYPE_COMBO) {
            fragment = new TrainFragment();
        } else if (popType == POP_TYPE_PARCELABLE) {
            fragment = new RewardFragment();
        } else {
            throw new IllegalStateException(" popType is " + popType);
        }
        return fragment;
    }

    /**
     * Only this starter rejects a null payload; the other two pass on whatever they are given.
     */
    public static void startBadgeActivity(Parcelable targetModel) {
        if (targetModel == null) {
            throw new IllegalArgumentException("startPopBadgeActivity is null");
        }
        Intent intent = new Intent(AppContext.getContext(), PopActivity.class);
        // The new-task flag is set because the launch goes through AppContext's context instead of
        // an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("extra_parcelble", targetModel);
        intent.putExtra(EXTRA_POP_TYPE, POP_TYPE_BADGE);
        ActivityLauncher.launch(AppContext.getContext(), intent, R.anim.activity_fadein);
    }

    public static void startComboActivity(ComboViewModel comboViewModel, int duration) {
        Intent intent = new Intent(AppContext.getContext(), PopActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The payload keys are written here but not read anywhere in this class.
        intent.putExtra("extra_combo", comboViewModel);
        intent.putExtra("extra_combo_duration", duration);
        intent.putExtra(EXTRA_POP_TYPE, POP_TYPE_COMBO);
        ActivityLauncher.launch(AppContext.getContext(), intent, R.anim.activity_fadein);
    }

    public static void startParcelableActivity(Parcelable parcelable) {
        Intent intent = new Intent(AppContext.getContext(), PopActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_POP_TYPE, POP_TYPE_PARCELABLE);
        intent.putExtra("extra_parcelble", parcelable);
        ActivityLauncher.launch(AppContext.getContext(), intent, R.anim.activity_fadein);
    }
}
