package kse.twodee

/** The words a figure is built with. */
trait Vocabulary:
  val x = new AxisWords(Parts.Axis.Horz)
  val y = new AxisWords(Parts.Axis.Vert)
  val data = new DataWord()
