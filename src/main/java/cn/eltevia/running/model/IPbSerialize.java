/*
 * Contract for objects that rebuild themselves from a byte array and expose separate data and key
 * bytes.
 */
package cn.eltevia.running.model;

public interface IPbSerialize {

    public IPbSerialize initWithData(byte[] bytes);

    public byte[] data();

    public byte[] key();
}
