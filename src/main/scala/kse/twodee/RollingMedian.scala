/*
 * Holds an integer window size as a Smoother case of its own, apart from Rolling.
 */
package kse.twodee

final case class RollingMedian(window: Int) extends Smoother
