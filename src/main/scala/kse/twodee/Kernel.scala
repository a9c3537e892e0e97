/*
 * Holds kernel smoothing settings as a Smoother: a bandwidth, one of three shapes, and a degree.
 */
package kse.twodee

object Kernel{
  enum Shape{
    case Gaussian
    case Epanechnikov
    case Tricube
  }
}
final case class Kernel(bandwidth: Double, shape: Kernel.Shape = Kernel.Shape.Gaussian, degree: Int = 1) extends Smoother
