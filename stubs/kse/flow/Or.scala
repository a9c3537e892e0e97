// Stand-in for the maker's kse.flow package: only what kse.twodee calls, written from its callers.
package kse.flow

import scala.util.control.NonFatal

/** A success `Is(a)` or a failure `Alt(b)`. */
sealed infix trait Or[+A, +B]:
  def map[C](f: A => C): C Or B = this match
    case Is(a)      => Is(f(a))
    case x: Alt[B] => x

final case class Is[+A](get: A) extends Or[A, Nothing]
final case class Alt[+B](alt: B) extends Or[Nothing, B]

/** A failure, holding what was thrown. */
final case class Err(cause: Throwable)

/** True for what a program may catch: not fatal errors. */
extension (t: Throwable) def catchable: Boolean = NonFatal(t)
