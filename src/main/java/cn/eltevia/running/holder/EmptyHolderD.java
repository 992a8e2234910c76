package cn.eltevia.running.holder;

/**
 * The reward card has been shown; RewardFragment then fades its share buttons in.
 */
public class EmptyHolderD {
}
