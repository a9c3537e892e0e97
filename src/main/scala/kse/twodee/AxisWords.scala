package kse.twodee

/** The verbs that address one axis. Each returns a Parts value holding only
  * that one setting. */
final class AxisWords private[twodee] (which: Parts.Axis) {
  import Parts.*
  import Parts.Config.*

  /**
   * Either bound may be left as NaN, so one end can be set alone.
   */
  def limit(min: Double = Double.NaN, max: Double = Double.NaN): Parts =
    Parts(Vector.empty, Vector(AxisLimit(which, min, max)))

  def title(text: String): Parts =
    Parts(Vector.empty, Vector(AxisTitle(which, text)))

  def ticks(target: Int): Parts =
    Parts(Vector.empty, Vector(AxisTicks(which, target)))

  def minorTicks(on: Boolean = true): Parts =
    Parts(Vector.empty, Vector(MinorTicks(which, on)))

  def minorGrid(on: Boolean = true): Parts =
    Parts(Vector.empty, Vector(MinorGrid(which, on)))

  /** Sets the color of this axis, with the given alpha. */
  def color(c: String, alpha: Double = 1.0): Parts =
    Parts(Vector.empty, Vector(AxisColor(which, c, alpha)))

  /** Marks this axis as free. */
  def free: Parts =
    // At most one flag is true, so one call frees only this axis.
    Parts(Vector.empty, Vector(FreeAxis(which == Axis.Horz, which == Axis.Vert)))
}
