package kse.twodee
/**
 * Point fixes both coordinates; OnX and OnY fix only one.
 */
enum NoteAt:
  /** Attaches the note at point, automatically placed near to point. */
  case Point(x: Double, y: Double)
  /** Attaches the note at x, automatically placed near to point. */
  case OnX(x: Double)
  /** Attaches the note at y, automatically placed near to point. */
  case OnY(y: Double)
