/*
 * Wraps one Smoother setting, such as Loess, Kernel or Rolling, into a Stat.
 */
package kse.twodee

final case class Smooth(how: Smoother) extends Stat
