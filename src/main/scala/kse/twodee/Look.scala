package kse.twodee

/** How a layer is drawn. */
final case class Look(style: Style) extends Looking:
  def terms = List(this)
  def *(that: Look): Look = Look(style mergedWith that.style)

final case class Looks(terms: List[Look]) extends Looking
