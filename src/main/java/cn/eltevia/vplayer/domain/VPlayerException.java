/*
 * Unchecked exception that carries only a message string.
 */
package cn.eltevia.vplayer.domain;

public class VPlayerException extends RuntimeException {

    public VPlayerException(String msg) {
        super(msg);
    }

}
