package kse.twodee

/** Geometry of an arrowhead.
  *
  * `headLength` and `headHalfWidth` size the head, `barb` sets how far its
  * back is cut in, and `shaftWidth` is the width of the shaft. */
final case class ArrowShape(
  headLength: Double = 5.5,
  headHalfWidth: Double = 2.0,
  barb: Double = 0.0,
  shaftWidth: Double = 1.1
)

/**
 * The barbed preset keeps the default shaftWidth of 1.1 and only reshapes the head.
 */
object ArrowShape {
  /** An arrowhead with barbs. */
  val barbed = ArrowShape(headLength = 7, headHalfWidth = 2.6, barb = 0.45)
}
