/*
 * Integer codes for XMActivity's type field, covering unknown, indoor and outdoor activities.
 */
package cn.eltevia.running.model;

public class XMActivityType {
  public final static int TYPE_UNKNONE = 0; //未知
  public final static int TYPE_INDOOR = 54; //室内
  public final static int TYPE_OUTDOOR = 53; //室外
}
