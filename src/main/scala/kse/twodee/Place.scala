package kse.twodee
/**
 * Every case carries width and height; only Exact fixes the top-left corner.
 */
enum Place:
  /** Place a note exactly at top left corner, with width and height */
  case Exact(x: Double, y: Double, w: Double, h: Double)
  /** Place a note at compass point (n,ne,e,se,s,sw,w,nw) with width and height */
  case At(compass: String, w: Double, h: Double)
  /** Auto places a note near or at the point, with width and height */
  case Auto(w: Double, h: Double)
