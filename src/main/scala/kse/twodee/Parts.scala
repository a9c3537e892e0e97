package kse.twodee

/** The layers of a figure and its axis settings; of two settings of one kind, the later wins. */
final case class Parts(layers: Vector[Layer], configs: Vector[Parts.Config]):
  def +(that: Parts): Parts = Parts(layers ++ that.layers, configs ++ that.configs)
  def +(that: Layered): Parts = this + Parts.of(that)

object Parts:
  enum Axis:
    case Horz, Vert

  enum Config:
    case AxisLimit(axis: Axis, min: Double, max: Double)
    case AxisTitle(axis: Axis, text: String)
    case AxisTicks(axis: Axis, target: Int)
    case MinorTicks(axis: Axis, on: Boolean)
    case MinorGrid(axis: Axis, on: Boolean)
    case AxisColor(axis: Axis, c: String, alpha: Double)
    case FreeAxis(horz: Boolean, vert: Boolean)

  def of(l: Layered): Parts = Parts(l.terms.toVector, Vector.empty)
