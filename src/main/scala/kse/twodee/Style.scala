/*
 * Models a style as an ordered list of typed keys paired with untyped values, and merges two
 * styles by concatenating their lists.
 */
package kse.twodee

object Style:
  /**
   * Only the type parameter V ties a key to the type of its value.
   */
  final class Key[V](val name: String):
    override def toString = name

  val empty = Style(Nil)
  val Color = Key[String]("color")
  val Arrow = Key[ArrowShape]("arrowShape")
  val Curve = Key[Double]("curve")
  val Alpha = Key[Double]("alpha")
  val Backoff = Key[Double]("backoff")

final case class Style(entries: List[(Style.Key[?], Any)]):
  infix def mergedWith(that: Style): Style =
    // When one side is empty, the other style object is returned as is; otherwise this style's
    // entries come first, and duplicate keys are kept.
    if this.entries.isEmpty then that
    else if that.entries.isEmpty then this
    else Style(this.entries ::: that.entries)
