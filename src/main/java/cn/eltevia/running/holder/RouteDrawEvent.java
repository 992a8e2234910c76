package cn.eltevia.running.holder;

/**
 * The run report's map has loaded, so the route can be drawn on it.
 */
public class RouteDrawEvent {
}
