package kse.twodee

import java.nio.file.{Files, Path}
import java.time.LocalDate

/** Writes a board of two figures as board.png and board.svg into the folder named on the command
  * line; with --show, also opens it in a window. */
@main def example(args: String*): Unit =
  val dir = Files.createDirectories(Path.of(args.find(_ != "--show").getOrElse("out")))
  val xs = (0 to 40).map(_ * 0.25)
  val days = (0 to 14).map(LocalDate.of(2026, 12, 1).plusDays(_))
  val red = Look(Style(List(Style.Color -> "#cc2200")))
  val board = Fig(f => f.x.title("x") + f.y.title("sin x") + f.data(xs, xs.map(math.sin)))
    | Fig(f => f.x.free + f.x.ticks(3) + f.y.title("rain") + red * f.data(days, days.map(_.getDayOfMonth % 5)))
  println(png(board, dir.resolve("board.png"), 1000, 400))
  println(svg(board, 1000, 400).map(Files.writeString(dir.resolve("board.svg"), _)))
  if args.contains("--show") then println(show(board, 1000, 400))
