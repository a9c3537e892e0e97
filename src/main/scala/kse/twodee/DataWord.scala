package kse.twodee

/**
 * The constructor is package-private, so only code in twodee can create instances.
 */
final class DataWord private[twodee]():
  /** A layer of the points (xs(i), ys(i)), drawn with a plain look. */
  def apply[X, Y](xs: Seq[X], ys: Seq[Y])(using sx: ScaleOf[X], sy: ScaleOf[Y]): Layer =
    Layer((Column(xs, sx), Column(ys, sy)), Look(Style.empty))
