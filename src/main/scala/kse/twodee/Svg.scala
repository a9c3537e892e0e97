/*
 * Builds an SVG document as one string, with one element per glyph in list order. Colours, alphas
 * and numbers are written exactly as given.
 */
package kse.twodee

/** Writes glyphs as an SVG document. */
object Svg:
  import Glyph.*

  /**
   * Ampersands are replaced first, so the entity made for < is not escaped a second time.
   */
  private def esc(s: String) = s.replace("&", "&amp;").replace("<", "&lt;")

  def render(width: Double, height: Double, glyphs: List[Glyph]): String =
    glyphs.map {
      case Line(ps, c, a, w) =>
        val at = ps.map((x, y) => s"$x,$y").mkString(" ")
        s"""<polyline points="$at" fill="none" stroke="$c" stroke-opacity="$a" stroke-width="$w"/>"""
      case Dot(x, y, r, c, a) =>
        s"""<circle cx="$x" cy="$y" r="$r" fill="$c" fill-opacity="$a"/>"""
      // The rotation is about (x, y), which matches Java2D's translate-then-rotate.
      case Text(x, y, t, size, c, a, angle, anchor) =>
        s"""<text x="$x" y="$y" font-family="sans-serif" font-size="$size" fill="$c" fill-opacity="$a" """ +
          s"""text-anchor="$anchor" transform="rotate($angle $x $y)">${esc(t)}</text>"""
    }.mkString(s"""<svg xmlns="http://www.w3.org/2000/svg" width="$width" height="$height">\n""", "\n", "\n</svg>\n")
