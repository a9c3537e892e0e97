package kse.twodee

/** One or more layers of data. */
trait Layered:
  def terms: List[Layer]
  def +(that: Layered): Layers = Layers(terms ::: that.terms)

/** One axis' values of a layer, with the instance that scales them. */
final case class Column[V](values: Seq[V], scale: ScaleOf[V])

/** Data, as its horizontal and vertical columns, drawn with a look. */
final case class Layer(data: (Column[?], Column[?]), look: Look) extends Layered:
  def terms = List(this)

final case class Layers(terms: List[Layer]) extends Layered
