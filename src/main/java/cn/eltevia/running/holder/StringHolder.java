/*
 * Wraps one String value, which may be null, returned as given by getValue.
 */
package cn.eltevia.running.holder;

public class StringHolder {
    String value;

    public StringHolder(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
