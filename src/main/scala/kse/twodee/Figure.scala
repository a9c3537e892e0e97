package kse.twodee

/** A figure built from its parts. */
final case class Figure(parts: Parts) {
  import Board.*

  /**
   * Wrapping in One lets a figure reuse the Board operators and their flattening.
   */
  def |(that: Figure): Board = One(this) | that
  def |(that: Board): Board = One(this) | that
  def /(that: Figure): Board = One(this) / that
  def /(that: Board): Board = One(this) / that
}

/** A board is a tree of figures arranged together in rows and columns. */
enum Board {
  import Board.*

  case One(fig: Figure)
  case Beside(items: List[Board])
  case Above(items: List[Board])

  def |(that: Figure): Board = this | One(that)
  def /(that: Figure): Board = this / One(that)

  /** Produces a board in which this board is to the left of that board. */
  def |(that: Board): Board =
    (this, that) match {
      // Flattening keeps items in left-to-right order, so a | b | c builds one Beside of three,
      // not nested pairs.
      case (Beside(a), Beside(b)) => Beside(a ::: b)
      case (Beside(a), b)         => Beside(a :+ b)
      case (a, Beside(b))         => Beside(a :: b)
      case (a, b)                 => Beside(List(a, b))
    }

  /** Produces a board in which this board is above that board. */
  def /(that: Board): Board =
    (this, that) match {
      // Same flattening as |, so repeated stacking stays one Above deep.
      case (Above(a), Above(b)) => Above(a ::: b)
      case (Above(a), b)        => Above(a :+ b)
      case (a, Above(b))        => Above(a :: b)
      case (a, b)               => Above(List(a, b))
    }
}
