/*
 * Runs each public call end to end on three-point figures. Each figure yields three Dot glyphs, so
 * dots can be split by figure. black checks that the pixel under a dot is opaque black ARGB.
 */
package kse.twodee

import java.awt.image.BufferedImage
import java.nio.file.Files
import javax.imageio.ImageIO
import kse.flow.*
import org.junit.Assert.*
import org.junit.Test
import Glyph.*

/** Each public job once, through Fig and the render calls. */
class RenderTest:
  val xs = Vector(1.0, 2.0, 3.0)
  val f = Fig(_.data(xs, xs))
  val red = Look(Style(List(Style.Color -> "red", Style.Alpha -> 0.5)))
  val blue = Look(Style(List(Style.Color -> "blue")))

  /**
   * Measurer is a using parameter, so a test's local given changes the layout that dots reads.
   */
  def dots(fb: Figure | Board, w: Double = 640, h: Double = 480)(using Measurer) =
    ok(glyphs(fb, w, h)).collect { case d: Dot => d }
  def black(img: BufferedImage, d: Dot) = img.getRGB(d.x.toInt, d.y.toInt) == 0xff000000

  @Test def figuresLooksAndLayers(): Unit =
    val l = Fig.data(xs, xs)
    val title = Parts.Config.AxisTitle(Parts.Axis.Horz, "t")
    assertEquals(Figure(Parts(Vector(l), Vector(title))), Fig(f => f.x.title("t") + f.data(xs, xs)))
    assertEquals(Figure(Parts.of(l)), Fig(_.data(xs, xs)))
    // Combining two looks joins their style entries in order.
    assertEquals(Style(red.style.entries ::: blue.style.entries), (red * blue).style)
    // Each look is applied to each layer, grouped by look.
    assertEquals(List(red, red, blue, blue), ((red + blue) * (l + l)).terms.map(_.look))
    // The outer look's colour and alpha win over the inner one's.
    assertEquals(Set(("red", 0.5)), dots(Fig(_ => red * (blue * l))).map(d => (d.color, d.alpha)).toSet)

  @Test def boardsShareTheRectangle(): Unit =
    // grouped(3) splits the dots by figure: side by side, each figure keeps to its third of 640;
    // stacked, each keeps to its half of 480.
    val side = dots(f | f | f).grouped(3).map(_.map(_.x)).toList
    assertTrue(side(0).max < 640 / 3.0 && side(1).min > 640 / 3.0 && side(2).min > 1280 / 3.0)
    val stack = dots(f / f).grouped(3).map(_.map(_.y)).toList
    assertTrue(stack(0).max < 240 && stack(1).min > 240)

  @Test def aCallersMeasurerChangesTheLayout(): Unit =
    // When each character measures 100 wide, the dots shift right by more than 100, so layout
    // leaves room for labels.
    val wide = { given Measurer = (t: String, _: Double) => 100.0 * t.length; dots(f) }
    assertTrue(wide.head.x > dots(f).head.x + 100)

  @Test def targetsSvgAndDraw(): Unit =
    // Counting glyphs shows that render hands the target exactly the glyphs layout makes.
    val count = new Target[Int]:
      def measurer = summon[Measurer]
      def render(width: Double, height: Double, glyphs: List[Glyph]) = glyphs.size
    assertEquals(Is(ok(glyphs(f)).size), render(f, count))
    val s = ok(svg(f))
    assertTrue(s.startsWith("<svg") && s.endsWith("</svg>\n"))
    assertEquals(3, "<circle".r.findAllIn(s).size)
    val img = BufferedImage(640, 480, BufferedImage.TYPE_INT_ARGB)
    assertEquals(Is(()), draw(f, img.createGraphics(), 640, 480))
    assertTrue(black(img, dots(f).head))

  @Test def imagesAndPngs(): Unit =
    val img = ok(image(f, 300, 200, 2))
    assertEquals((600, 400), (img.getWidth, img.getHeight))
    val p = Files.createTempDirectory("twodee").resolve("f.png")
    assertEquals(Is(p), png(f, p))
    assertTrue(black(ImageIO.read(p.toFile), dots(f).head))
    // Writing beneath a path that is a file fails as Alt instead of throwing.
    assertTrue(png(f, p.resolve("f.png")).isInstanceOf[Alt[?]])

  @Test def showOpensAWindow(): Unit =
    // The window is disposed in finally, even when an assertion fails.
    val w = ok(show(f, 300, 200, "dots"))
    try
      assertEquals("dots", w.getTitle)
      val c = w.getComponent(0)
      val img = BufferedImage(c.getWidth, c.getHeight, BufferedImage.TYPE_INT_ARGB)
      // Painting the canvas into an image allows its pixels to be checked.
      c.paint(img.createGraphics())
      assertTrue(w.isShowing && black(img, dots(f, c.getWidth, c.getHeight).head))
    finally w.dispose()

/**
 * Unwraps a result, and rethrows the cause of a failure so that JUnit reports it.
 */
def ok[A](o: A Or Err): A = o match
  case Is(a)  => a
  case Alt(e) => throw e.cause
