package cn.eltevia.running.holder;

/**
 * One heartbeat tick of the run in progress; RunnerService advances the duration on each.
 */
public class TickHolder {
}
