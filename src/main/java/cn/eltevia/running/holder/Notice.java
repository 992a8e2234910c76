package cn.eltevia.running.holder;

/**
 * Has no fields or methods, so an instance carries nothing beyond its type.
 */
public class Notice {
}
