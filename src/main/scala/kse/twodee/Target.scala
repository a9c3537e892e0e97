package kse.twodee

/** A canvas that glyphs are drawn on: `measurer` sizes text as `render` will draw it. */
trait Target[R]:
  def measurer: Measurer
  def render(width: Double, height: Double, glyphs: List[Glyph]): R
