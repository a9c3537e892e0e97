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

/** The layout: places the data, axes and labels of a figure or board as glyphs. */
object Render {
  import Parts.*, Parts.Config.*, Glyph.*, ScaleKind.*

  private val size = 12.0
  private val tick = 5.0
  private val pad = 10.0

  /** One axis of a figure: its kind, its discrete names, each layer's positions, and its span. */
  private final case class Ax(kind: ScaleKind, names: Seq[String], pos: Vector[Seq[Double]], lo: Double, hi: Double)

  private def setting[T](f: Figure)(pick: PartialFunction[Config, T]): Option[T] =
    f.parts.configs.collect(pick).lastOption

  private def freed(f: Figure, a: Axis) =
    f.parts.configs.exists { case FreeAxis(h, v) => if a == Axis.Horz then h else v; case _ => false }

  private def labels[V](c: Column[V]): Seq[String] = c.scale match {
    case s: ScaleOf.AsDiscrete[V] => c.values.map(s.label)
    case _                        => Nil
  }

  private def place[V](c: Column[V], names: Seq[String]): Seq[Double] = c.scale match {
    case s: ScaleOf.AsContinuous[V] => c.values.map(s.toDouble)
    case s: ScaleOf.AsTemporal[V]   => c.values.map(s.epochSeconds)
    case s: ScaleOf.AsDiscrete[V]   => c.values.map(v => names.indexOf(s.label(v)).toDouble)
    case s => throw IllegalArgumentException(s"${s.kind} values can't be placed on an axis")
  }

  private def axis(f: Figure, a: Axis): Ax = {
    val cs = f.parts.layers.map(l => if a == Axis.Horz then l.data._1 else l.data._2)
    val seen = cs.flatMap(labels(_)).distinct
    val names = if cs.exists(_.scale match { case s: ScaleOf.AsDiscrete[?] => s.ordered; case _ => false }) then seen.sorted else seen
    val pos = cs.map(place(_, names))
    val all = pos.flatten.filterNot(_.isNaN)
    val (min, max) = setting(f) { case AxisLimit(`a`, min, max) => (min, max) }.getOrElse((Double.NaN, Double.NaN))
    val lo = if min.isNaN then all.minOption.getOrElse(0.0) else min
    val hi = if max.isNaN then all.maxOption.getOrElse(1.0) else max
    Ax(cs.headOption.fold(Continuous)(_.scale.kind), names, pos, if lo == hi then lo - 1 else lo, if lo == hi then hi + 1 else hi)
  }

  /** 1, 2 or 5 times a power of ten, near `raw`. */
  private def nice(raw: Double): Double = {
    val p = math.pow(10, math.floor(math.log10(raw)))
    val m = raw / p
    p * (if m < 1.5 then 1 else if m < 3.5 then 2 else if m < 7.5 then 5 else 10)
  }

  /** The step between major ticks, about `target` of them, and how a tick is labelled. */
  private def steps(ax: Ax, target: Int): (Double, Double => String) = {
    val span = ax.hi - ax.lo
    ax.kind match {
      case Discrete => (1.0, v => ax.names(v.round.toInt))
      case Temporal if span >= 86400 =>
        (nice(span / 86400 / target).max(1) * 86400, v => java.time.LocalDate.ofEpochDay(math.floorDiv(v.round, 86400L)).toString)
      case Temporal => (nice(span / target), v => java.time.LocalTime.ofSecondOfDay(math.floorMod(v.round, 86400L)).toString)
      case _ =>
        val step = nice(span / target)
        (step, v => String.format(java.util.Locale.ROOT, s"%.${(-math.floor(math.log10(step))).toInt.max(0)}f", v + 0.0))
    }
  }

  /** The glyphs of figure `f`, whose axes are `hx` and `vy`, in the rectangle (x0, y0, w, h). */
  private def figure(f: Figure, hx: Ax, vy: Ax, x0: Double, y0: Double, w: Double, h: Double)(using m: Measurer) = {
    def marks(a: Axis, ax: Ax) = {
      val (step, label) = steps(ax, setting(f) { case AxisTicks(`a`, n) => n }.getOrElse(5))
      def at(from: Double) =
        (math.ceil(ax.lo / step - from - 1e-9).toLong to math.floor(ax.hi / step - from + 1e-9).toLong).map(k => (k + from) * step)
      (at(0).filter(v => ax.kind != Discrete || ax.names.isDefinedAt(v.toInt)).map(v => (v, label(v))), at(0.5))
    }
    val (hMajors, hMinors) = marks(Axis.Horz, hx)
    val (vMajors, vMinors) = marks(Axis.Vert, vy)
    def title(a: Axis) = setting(f) { case AxisTitle(`a`, t) => t }
    val left = x0 + pad + title(Axis.Vert).fold(0.0)(_ => size + pad) + tick + 3 + vMajors.map((_, s) => m.width(s, size)).maxOption.getOrElse(0.0)
    val right = x0 + w - pad - hMajors.lastOption.fold(0.0)((_, s) => m.width(s, size) / 2)
    val top = y0 + pad
    val bottom = y0 + h - pad - title(Axis.Horz).fold(0.0)(_ => size + pad) - size - tick - 3

    /** The point `out` pixels outward of the plot area from value `v` on axis `a`. */
    def along(a: Axis, ax: Ax)(v: Double, out: Double) =
      if a == Axis.Horz then (left + (v - ax.lo) / (ax.hi - ax.lo) * (right - left), bottom + out)
      else (left - out, bottom - (v - ax.lo) / (ax.hi - ax.lo) * (bottom - top))

    def drawn(a: Axis, ax: Ax, majors: Seq[(Double, String)], minors: Seq[Double]): Seq[Glyph] = {
      val at = along(a, ax)
      val horz = a == Axis.Horz
      val (c, alpha) = setting(f) { case AxisColor(`a`, c, alpha) => (c, alpha) }.getOrElse(("black", 1.0))
      def line(ps: (Double, Double)*) = Line(ps.toVector, c, alpha, 1)
      val grid =
        if setting(f) { case MinorGrid(`a`, on) => on }.contains(true) then
          minors.map(v => Line(Vector(at(v, 0), at(v, if horz then top - bottom else left - right)), "#dddddd", 1, 1))
        else Nil
      val small =
        if setting(f) { case MinorTicks(`a`, on) => on }.contains(true) then minors.map(v => line(at(v, 0), at(v, tick / 2)))
        else Nil
      val big = majors.flatMap { (v, s) =>
        val (x, y) = at(v, tick + 3)
        List(line(at(v, 0), at(v, tick)), Text(x, y + size * (if horz then 0.8 else 0.35), s, size, c, alpha, 0, if horz then "middle" else "end"))
      }
      val named = title(a).map { t =>
        if horz then Text((left + right) / 2, y0 + h - pad, t, size, c, alpha, 0, "middle")
        else Text(x0 + pad + size * 0.8, (top + bottom) / 2, t, size, c, alpha, -90, "middle")
      }
      grid ++ (line(at(ax.lo, 0), at(ax.hi, 0)) +: small) ++ big ++ named
    }

    val dots = f.parts.layers.indices.flatMap { i =>
      val style = f.parts.layers(i).look.style.entries
      val c = style.collectFirst { case (Style.Color, c: String) => c }.getOrElse("black")
      val alpha = style.collectFirst { case (Style.Alpha, a: Double) => a }.getOrElse(1.0)
      hx.pos(i).zip(vy.pos(i)).map((u, v) => Dot(along(Axis.Horz, hx)(u, 0)._1, along(Axis.Vert, vy)(v, 0)._2, 3, c, alpha))
    }
    drawn(Axis.Horz, hx, hMajors, hMinors) ++ drawn(Axis.Vert, vy, vMajors, vMinors) ++ dots
  }

  /** Each figure of `b` with its rectangle: Beside gives equal widths, Above equal heights. */
  private def cells(b: Board, x: Double, y: Double, w: Double, h: Double): List[(Figure, Double, Double, Double, Double)] =
    b match {
      case Board.One(f)     => List((f, x, y, w, h))
      case Board.Beside(bs) => bs.zipWithIndex.flatMap((c, i) => cells(c, x + i * w / bs.size, y, w / bs.size, h))
      case Board.Above(bs)  => bs.zipWithIndex.flatMap((c, i) => cells(c, x, y + i * h / bs.size, w, h / bs.size))
    }

  def figureGlyphs(f: Figure, width: Double, height: Double)(using Measurer): List[Glyph] Or Err =
    boardGlyphs(Board.One(f), width, height)

  /** Lays out `b`: an axis that a figure has not freed spans the union of all such spans. */
  def boardGlyphs(b: Board, width: Double, height: Double)(using Measurer): List[Glyph] Or Err =
    try {
      val placed = cells(b, 0, 0, width, height)
      def spans(a: Axis) = {
        val own = placed.map(p => (p._1, axis(p._1, a)))
        val held = own.collect { case (f, ax) if !freed(f, a) => ax }
        own.map((f, ax) => if freed(f, a) then ax else ax.copy(lo = held.map(_.lo).min, hi = held.map(_.hi).max))
      }
      Is(placed.lazyZip(spans(Axis.Horz)).lazyZip(spans(Axis.Vert)).toList.flatMap {
        case ((f, x, y, w, h), hx, vy) => figure(f, hx, vy, x, y, w, h)
      })
    } catch { case t if t.catchable => Alt(Err(t)) }
}
