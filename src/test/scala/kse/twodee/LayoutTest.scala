/*
 * Tests the layout rules by building figures through Fig and reading back the Text and Line
 * glyphs. The label helpers sort Text by anchor and angle: unrotated middle-anchored text is the
 * horizontal axis, and end-anchored text is the vertical axis. Failures surface as exceptions
 * through ok.
 */
package kse.twodee

import java.time.{Instant, LocalDate}
import kse.flow.*
import kse.maths.colours.Rgb
import org.junit.Assert.*
import org.junit.Test
import Glyph.*

/** The layout rules: what each axis word and each kind of data does to the glyphs. */
class LayoutTest:
  val xs = Vector(2.0, 5.0, 8.0)

  def texts(fb: Figure | Board) = ok(glyphs(fb)).collect { case t: Text => t }
  /** Labels of the horizontal axis (and its title), and of the vertical axis. */
  def across(fb: Figure | Board) = texts(fb).filter(t => t.anchor == "middle" && t.angle == 0).map(_.text)
  def up(fb: Figure | Board) = texts(fb).filter(_.anchor == "end").map(_.text)
  def axes(fb: Figure | Board) = (across(fb), up(fb))

  /**
   * The later x title "b" replaces "a", an x limit of 0 to 10 with a target of 10 ticks labels
   * every integer, and a y maximum of 20 is labelled in steps of 5.
   */
  @Test def limitsTicksAndTitles(): Unit =
    val f = Fig(f => f.x.limit(0, 10) + f.y.limit(max = 20) + f.x.ticks(10) + f.x.title("a") + f.x.title("b") +
      f.y.title("up") + f.data(xs, xs))
    assertEquals((0 to 10).map(_.toString) :+ "b", across(f))
    assertEquals(List("5", "10", "15", "20"), up(f))
    assertTrue(texts(f).exists(t => t.text == "up" && t.angle == -90))

  @Test def minorTicksAndGrid(): Unit =
    // Counts the Line glyphs by colour, with plain, the count for no settings, as the baseline.
    def lines(p: Parts) = ok(glyphs(Fig(f => p + f.data(xs, xs)))).collect { case l: Line => l.color }
    val plain = lines(Parts(Vector(), Vector())).size
    assertEquals(plain + 6, lines(Fig.x.minorTicks()).size)
    // The later minorTicks(false) cancels the earlier one, so the count is back to plain.
    assertEquals(plain, lines(Fig.x.minorTicks() + Fig.x.minorTicks(false)).size)
    assertEquals(6, lines(Fig.y.minorGrid()).count(_ == "#dddddd"))

  @Test def colorTouchesOnlyItsAxis(): Unit =
    // A colour set on x reaches only the x labels and lines: the y labels stay black at alpha 1,
    // and 8 lines take each colour.
    val gs = ok(glyphs(Fig(f => f.x.color("#ff0000", 0.5) + f.x.title("t") + f.data(xs, xs))))
    val looks = gs.collect { case t: Text => (t.anchor, t.color, t.alpha) }.toSet
    assertEquals(Set(("middle", "#ff0000", 0.5), ("end", "black", 1.0)), looks)
    val lines = gs.collect { case l: Line => l.color }
    assertEquals((8, 8), (lines.count(_ == "#ff0000"), lines.count(_ == "black")))

  @Test def freeAxesKeepTheirOwnSpan(): Unit =
    val a = Fig(_.data(Vector(0.0, 1.0), Vector(0.0, 1.0)))
    val b = Fig(_.data(Vector(0.0, 10.0), Vector(0.0, 10.0)))
    // Keeps only text left of x = 320, the left figure of the pair, and takes the last label of
    // each axis.
    def ends(fb: Board) = texts(fb).filter(_.x < 320).groupMap(_.anchor)(_.text).map((k, v) => (k, v.last))
    // Without free, a shares b's span, so both of its axes end at 10; with x free, its x axis ends
    // at 1.0 while y still ends at 10.
    assertEquals(Map("middle" -> "10", "end" -> "10"), ends(a | b))
    assertEquals(Map("middle" -> "1.0", "end" -> "10"), ends(Fig(f => a.parts + f.x.free) | b))

  @Test def continuousKinds(): Unit =
    // Int, Long, Float and Double data all get the same labels.
    val want = List("1.0", "1.5", "2.0", "2.5", "3.0")
    assertEquals((want, want), axes(Fig(_.data(Vector(1, 3), Vector(1L, 3L)))))
    assertEquals((want, want), axes(Fig(_.data(Vector(1f, 3f), Vector(1.0, 3.0)))))

  @Test def temporalKinds(): Unit =
    val days = Vector(LocalDate.of(2026, 1, 1), LocalDate.of(2026, 1, 11))
    // Both date kinds are labelled every second day, as year-month-day.
    val dates = (1 to 11 by 2).map(d => f"2026-01-$d%02d")
    assertEquals((dates, dates), axes(Fig(_.data(days, days.map(_.atStartOfDay)))))
    val times = Vector(Instant.parse("2026-01-01T10:00:00Z"), Instant.parse("2026-01-01T10:00:50Z"))
    // Instants 50 seconds apart are labelled every 10 seconds, with the first label shown as hours
    // and minutes only.
    assertEquals("10:00" +: (10 to 50 by 10).map("10:00:" + _), across(Fig(_.data(times, xs))))

  @Test def discreteKinds(): Unit =
    case class Size(n: Int)
    // A local given makes Size discrete with its own labels, and the expected labels come sorted,
    // while strings and booleans keep their first-seen order.
    given ScaleOf.AsDiscrete[Size] = new:
      def label(s: Size) = s"size ${s.n}"
      override def ordered = true
    assertEquals((List("b", "a"), List("x", "y")), axes(Fig(_.data(Vector("b", "a", "b"), Vector('x', 'y', 'x')))))
    assertEquals((List("size 1", "size 3"), List("true", "false")), axes(Fig(_.data(Vector(Size(3), Size(1)), Vector(true, false)))))

  @Test def identityCannotBePlaced(): Unit =
    // Colour values have no axis place, so both glyphs and image return Alt.
    val f = Fig(_.data(Vector(Rgb(0)), xs))
    assertTrue(glyphs(f).isInstanceOf[Alt[?]] && image(f).isInstanceOf[Alt[?]])
