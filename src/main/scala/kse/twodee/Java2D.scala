/*
 * Turns layout's glyphs into Java2D drawing. On draws a glyph list onto a given Graphics2D, and
 * Image makes a white ARGB image, scales its graphics and hands them to On, while png writes such
 * an image to a file. show puts a canvas in a window, and the canvas's paint calls draw with the
 * canvas's current size. Text is measured with the same font that On draws with, so the room
 * layout leaves for a label matches the drawn label.
 */
package kse.twodee

import java.awt.{BasicStroke, Canvas, Color, Dimension, Font, Frame, Graphics, Graphics2D, RenderingHints}
import java.awt.event.{WindowAdapter, WindowEvent}
import java.awt.font.FontRenderContext
import java.awt.geom.{Ellipse2D, Path2D}
import java.awt.image.BufferedImage
import java.nio.file.Path
import javax.imageio.ImageIO

/** Drawing with Java2D: onto a Graphics2D, into an image, a PNG file or a window. */
object Java2D:
  /**
   * Deriving from a 1-point font with a float size keeps fractional sizes such as 10.5, which an
   * integer point size would round away.
   */
  def font(size: Double): Font = Font(Font.SANS_SERIF, Font.PLAIN, 1).deriveFont(size.toFloat)

  def measurer(frc: FontRenderContext): Measurer = (text, size) => font(size).getStringBounds(text, frc).getWidth

  /** A colour given as #rrggbb or by the name of one of java.awt.Color's own. */
  def color(c: String, alpha: Double): Color =
    // A name is read by reflection as a public static field of Color, so "red" gives Color.red,
    // and an unknown name throws; a # string is parsed by Color.decode.
    val b = if c.startsWith("#") then Color.decode(c) else classOf[Color].getField(c).get(null).asInstanceOf[Color]
    // Alpha 0 to 1 becomes 0 to 255, so 0.5 gives 127.5, which rounds to 128; a value outside 0 to
    // 1 makes the Color constructor throw.
    Color(b.getRed, b.getGreen, b.getBlue, (alpha * 255).round.toInt)

  /** Draws onto `g`. */
  final case class On(g: Graphics2D) extends Target[Unit]:
    def measurer = Java2D.measurer(g.getFontRenderContext)
    def render(width: Double, height: Double, glyphs: List[Glyph]): Unit =
      g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON)
      glyphs.foreach {
        case Glyph.Line(ps, c, a, w) =>
          val p = Path2D.Double()
          // The points must not be empty, since head throws NoSuchElementException on an empty
          // vector.
          p.moveTo(ps.head._1, ps.head._2)
          ps.tail.foreach((x, y) => p.lineTo(x, y))
          g.setColor(color(c, a))
          g.setStroke(BasicStroke(w.toFloat))
          g.draw(p)
        case Glyph.Dot(x, y, r, c, a) =>
          g.setColor(color(c, a))
          g.fill(Ellipse2D.Double(x - r, y - r, 2 * r, 2 * r))
        case Glyph.Text(x, y, t, size, c, a, angle, anchor) =>
          // The transform is saved here and restored at the end of this case, so this text's
          // translate and rotate do not move later glyphs.
          val was = g.getTransform
          g.setFont(font(size))
          g.setColor(color(c, a))
          g.translate(x, y)
          g.rotate(angle.toRadians)
          // A middle anchor draws from minus half the width, so text 40 wide starts at -20; any
          // anchor other than middle or end is drawn as start.
          val shift = if anchor == "middle" then 0.5 else if anchor == "end" then 1.0 else 0.0
          g.drawString(t, (-shift * measurer.width(t, size)).toFloat, 0f)
          g.setTransform(was)
      }

  /** Draws into an image of width * scale by height * scale pixels on white. */
  final case class Image(scale: Double) extends Target[BufferedImage]:
    def measurer = summon[Measurer]
    def render(width: Double, height: Double, glyphs: List[Glyph]): BufferedImage =
      // The pixel size is the layout size times scale, so 300 by 200 at scale 2 gives a 600 by 400
      // image.
      val img = BufferedImage((width * scale).round.toInt, (height * scale).round.toInt, BufferedImage.TYPE_INT_ARGB)
      val g = img.createGraphics()
      g.setColor(Color.white)
      g.fillRect(0, 0, img.getWidth, img.getHeight)
      // Scaling after the white fill keeps glyph coordinates in layout units while the fill covers
      // every pixel.
      g.scale(scale, scale)
      On(g).render(width, height, glyphs)
      g.dispose()
      img

  def png(img: BufferedImage, path: Path): Unit = ImageIO.write(img, "png", path.toFile)

  /** Opens a window titled `title`, showing `fb` drawn at the window's size; closing disposes it. */
  def show(fb: Figure | Board)(width: Double, height: Double, title: String): Frame =
    val frame = Frame(title)
    val canvas = new Canvas:
      // Each repaint passes the canvas's current width and height, so a resized window is drawn at
      // its new size.
      override def paint(g: Graphics): Unit = draw(fb, g.asInstanceOf[Graphics2D], getWidth, getHeight)
    canvas.setBackground(Color.white)
    canvas.setPreferredSize(Dimension(width.round.toInt, height.round.toInt))
    frame.add(canvas)
    frame.addWindowListener(new WindowAdapter:
      override def windowClosing(e: WindowEvent): Unit = frame.dispose()
    )
    // pack sizes the frame around the canvas's preferred size before the frame is shown.
    frame.pack()
    frame.setVisible(true)
    frame
