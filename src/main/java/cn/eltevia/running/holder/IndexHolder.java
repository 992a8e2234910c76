/*
 * Carries one int index, given to the constructor and returned by getIndex.
 */
package cn.eltevia.running.holder;

public class IndexHolder {
    int index;

    public IndexHolder(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
