/*
 * Holds a single integer window size as a Smoother, with no other settings.
 */
package kse.twodee

final case class Rolling(window: Int) extends Smoother
