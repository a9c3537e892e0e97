package kse.twodee

import java.awt.font.FontRenderContext

/** Measures how wide a text is at a font size, so layout can leave room for it. */
trait Measurer:
  def width(text: String, size: Double): Double

object Measurer:
  /** Java2D's font metrics; a given of the caller's own takes its place. */
  given Measurer = Java2D.measurer(FontRenderContext(null, true, true))
