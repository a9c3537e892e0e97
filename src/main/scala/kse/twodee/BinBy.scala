/*
 * Declares a Stat with bin width (default NaN), eight bins and an At choice (Center, Mean or
 * Median).
 */
package kse.twodee

object BinBy:
  enum At:
    case Center, Mean, Median

final case class BinBy(width: Double = Double.NaN, bins: Int = 8, at: BinBy.At = BinBy.At.Center) extends Stat
