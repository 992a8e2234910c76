// Stand-in for the Umeng share SDK's com.umeng.socialize.UMShareAPI (no registry serves that SDK).
// The stand-in's ShareAction answers its listener itself, so no share waits on an activity result:
// onActivityResult has nothing to hand on and only logs what it got.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.utils.Log;

public final class UMShareAPI {

    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Activity activity) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("activity result " + requestCode + "/" + resultCode + " with no share waiting");
    }
}
