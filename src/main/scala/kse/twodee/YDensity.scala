/*
 * Declares a Stat with a bandwidth (default NaN) and a whisker setting (default Whisk.Iqr()).
 */
package kse.twodee

final case class YDensity(bandwidth: Double = Double.NaN, whisk: Whisk = Whisk.Iqr()) extends Stat
