package kse.twodee

import java.awt.Frame
import java.awt.Graphics2D
import java.awt.image.BufferedImage
import java.nio.file.Path
import kse.basics._
import kse.flow._

/** Builds a list of `Glyph`s for the figure or board `fb` needing to fit in a rectangle whose
  * dimensions are `width` by `height`.
  */
def glyphs(
  fb: Figure | Board,
  width: Double = 640,
  height: Double = 480
)(using
  Measurer
): List[Glyph] Or Err =
  fb match {
    case f: Figure => Render.figureGlyphs(f, width, height)
    case b: Board => Render.boardGlyphs(b, width, height)
  }

/** Uses `Target` `target` to render to an unspecified drawing canvas a figure or board `fb`
  * needing to fit in a rectangle whose dimensions are `width` by `height`.
  */
def render[R](
  fb: Figure | Board,
  target: Target[R],
  width: Double = 640,
  height: Double = 480
): R Or Err =
  // Text is measured with the target's own measurer, so layout matches the canvas that draws it.
  // Exceptions thrown by layout or drawing become an `Alt(Err)` rather than escaping.
  try glyphs(fb, width, height)(using target.measurer).map(gs => target.render(width, height, gs))
  catch { case t if t.catchable => Alt(Err(t)) }

/** Renders a figure or board `fb` needing to fit in a rectangle whose dimensions are `width` by
  * `height` as SVG text.
  */
def svg(
  fb: Figure | Board,
  width: Double = 640,
  height: Double = 480
)(using
  Measurer
): String Or Err =
  // Layout uses the caller's `Measurer`, not a target's, so SVG sizing depends on what is in
  // scope.
  try glyphs(fb, width, height).map(gs => Svg.render(width, height, gs))
  catch { case t if t.catchable => Alt(Err(t)) }

/** Draws a figure or board `fb` needing to fit in a rectangle whose dimensions are `width` by
  * `height` onto the supplied `Graphics2D` `g`.
  *
  * This may be useful if you want to embed a figure or board drawing operation into a larger
  * drawing operation.
  */
def draw(
  fb: Figure | Board,
  g: Graphics2D,
  width: Double,
  height: Double
): Unit Or Err =
  // Width and height have no defaults here, since they must match the host drawing. Failures are
  // already caught by `render`.
  render(fb, Java2D.On(g), width, height)

/** Renders a figure or board `fb` needing to fit in a rectangle whose dimensions are `width` by
  * `height` into a `BufferedImage` with the given `scale`.
  */
def image(
  fb: Figure | Board,
  width: Double = 640,
  height: Double = 480,
  scale: Double = 1
): BufferedImage Or Err =
  render(fb, Java2D.Image(scale), width, height)

/** Renders a figure or board `fb` needing to fit in a rectangle whose dimensions are `width` by
  * `height` to a PNG image at path `path` with the given `scale`.
  */
def png(
  fb: Figure | Board,
  path: Path,
  width: Double = 640,
  height: Double = 480,
  scale: Double = 1
): Path Or Err =
  // The `try` turns exceptions thrown while writing the file into an `Err`. On success the same
  // `path` is returned.
  try image(fb, width, height, scale).map { img => Java2D.png(img, path); path }
  catch { case t if t.catchable => Alt(Err(t)) }

/** Shows a figure or board `fb` needing to fit in a rectangle whose dimensions are `width` by
  * `height` in a window with the given `title`.
  */
def show(
  fb: Figure | Board,
  width: Double = 640,
  height: Double = 480,
  title: String = "twodee"
): Frame Or Err =
  // The image is rendered first so that rendering failures are reported before a window opens
  try image(fb, width, height).map(_ => Java2D.show(fb)(width, height, title))
  catch { case t if t.catchable => Alt(Err(t)) }
