/*
 * Wraps one int code, fixed at construction and read through getCode.
 */
package cn.eltevia.running.holder;

public class CodeHolder {
    int code;

    public CodeHolder(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
