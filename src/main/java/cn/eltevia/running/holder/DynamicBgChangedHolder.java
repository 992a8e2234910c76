package cn.eltevia.running.holder;

/**
 * The online config turned the dynamic background on or off; activities reload their background.
 */
public class DynamicBgChangedHolder {
}
