/*
 * Subclasses TypeToken so that getType() carries Set<MobileDataDetector.InstructionCode>, letting
 * Gson rebuild the enum set from its JSON.
 */
package cn.eltevia.running.logic.guide;

import com.google.gson.reflect.TypeToken;

import java.util.Set;

class InstructionSetTypeToken extends TypeToken<Set<MobileDataDetector.InstructionCode>> {

    final UserInstructionActivity activity;

    InstructionSetTypeToken(UserInstructionActivity activity) {
        this.activity = activity;
    }
}
