/*
 * Wraps one int size passed to the constructor and returned by getSize.
 */
package cn.eltevia.running.holder;

public class SizeHolder {
    int size;

    public SizeHolder(int size) {
        this.size = size;
    }

    public int getSize() {
        return size;
    }
}
