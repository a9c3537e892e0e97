package kse.twodee

/** What layout produces, in pixels from the top left of the drawing. */
enum Glyph:
  /** A line through `points`. */
  case Line(points: Vector[(Double, Double)], color: String, alpha: Double, width: Double)
  /** A dot of radius `r` centred at (x, y). */
  case Dot(x: Double, y: Double, r: Double, color: String, alpha: Double)
  /** A text with its baseline at (x, y), turned `angle` degrees about that point; `anchor` is
    * start, middle or end. */
  case Text(x: Double, y: Double, text: String, size: Double, color: String, alpha: Double, angle: Double, anchor: String)
