/*
 * Carries one int mode, with constants for 0, 1 and 2; the constructor accepts any int.
 */
package cn.eltevia.running.holder;

public class ModeHolder {
    public static final int MODE_FIRST = 0;
    public static final int MODE_SECOND = 1;
    public static final int MODE_THIRD = 2;

    int mode;

    public ModeHolder(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }
}
