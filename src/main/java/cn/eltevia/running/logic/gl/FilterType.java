/*
 * Filter choices; setFilterIndex maps an index to them by declared order.
 */
package cn.eltevia.running.logic.gl;

public enum FilterType {
  ORIGIN,
  AMARO,
  HUDSON,
  WALDEN,
  VALENCIA,
  NASHVILLE,
  RISE,
  LORDKELVIN,
  XPRO,
  LOMO,
  EARLYBIRD,
  BRANNAN,
  INKWELL,
}
