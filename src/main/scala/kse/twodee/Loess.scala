/*
 * Holds Loess settings as a Smoother, with defaults span 0.75, degree 2 and robust 0.
 */
package kse.twodee

final case class Loess(span: Double = 0.75, degree: Int = 2, robust: Int = 0) extends Smoother
