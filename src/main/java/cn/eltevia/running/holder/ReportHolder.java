package cn.eltevia.running.holder;

/**
 * Posted by ActivityTracker after each update of the run; RunnerService then lets its
 * ReportDispatcher decide whether a voice report is due.
 */
public class ReportHolder {
}
