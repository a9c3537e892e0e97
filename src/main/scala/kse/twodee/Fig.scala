/*
 * Builds a Figure by handing a fresh Scope to a function and wrapping Layered results in Parts.
 */
package kse.twodee

object Fig extends Vocabulary:
  final class Scope private[Fig]() extends Vocabulary

  def apply(f: Scope => Parts | Layered): Figure = f(Scope()) match
    case pl: Parts   => Figure(pl)
    case l:  Layered => Figure(Parts.of(l))
