package kse.twodee

/** How far the whiskers of a box reach. */
enum Whisk:
  case Iqr()
