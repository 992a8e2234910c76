/*
 * Holds one private int value set at construction and read via getValue.
 */
package cn.eltevia.running.holder;

public class ValueHolder {
    private int value;

    public ValueHolder(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
