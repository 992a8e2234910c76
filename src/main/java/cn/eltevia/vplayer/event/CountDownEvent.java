/*
 * Has no fields or methods; an instance signals only by its type.
 */
package cn.eltevia.vplayer.event;

public class CountDownEvent {
}
