package cn.eltevia.running.holder;

/**
 * The server has a new message for the user; the home screen and the card list show the mark.
 * Has no fields or methods, so an instance carries nothing beyond its type.
 */
public class Notice {
}
