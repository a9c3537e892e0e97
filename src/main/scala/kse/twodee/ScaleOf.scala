package kse.twodee

import java.time.{Instant, LocalDate, LocalDateTime, ZoneOffset}

import kse.maths.colours.{Argb, Rgb}

/** Lowest common type class for things that can be scaled.
  *
  * To graph values of a type you like, define an instance describing how they should be scaled.
  */
trait ScaleOf[V] {
  def kind: ScaleKind
}
object ScaleOf {

  /** For ordered numerical types that can be continuously scaled. */
  trait AsContinuous[V] extends ScaleOf[V] {
    final def kind = ScaleKind.Continuous
    def toDouble(v: V): Double
  }

  /** For discrete values that should be scaled discretely. */
  trait AsDiscrete[V] extends ScaleOf[V] {
    final def kind = ScaleKind.Discrete
    def label(v: V): String
    def ordered: Boolean = false
  }

  /** For temporal types that can be mapped onto a number line. */
  trait AsTemporal[V] extends ScaleOf[V] {
    final def kind = ScaleKind.Temporal
    def epochSeconds(v: V): Double
  }

  /** For basically pre-scaled types that already are made of channels or whatever. */
  trait AsIdentity[V] extends ScaleOf[V] {
    final def kind = ScaleKind.Identity
  }

  /**
   * Lambdas work here because each trait has exactly one abstract method once kind is final.
   */
  given ScaleOf.AsContinuous[Double] = (d: Double) => d
  given ScaleOf.AsContinuous[Float] = (f: Float) => f.toDouble
  given ScaleOf.AsContinuous[Long] = (l: Long) => l.toDouble
  given AsContinuous[Int] = (i: Int) => i.toDouble

  given ScaleOf.AsDiscrete[String] = (s: String) => s
  given ScaleOf.AsDiscrete[Boolean] = (b: Boolean) => if (b) "true" else "false"
  given ScaleOf.AsDiscrete[Char] = (c: Char) => c.toString

  /**
   * Nanos are never negative, so adding them gives the right value before the epoch too. Near
   * present-day times a Double keeps only about 0.2 microseconds.
   */
  given ScaleOf.AsTemporal[Instant] = (t: Instant) => t.getEpochSecond.toDouble + t.getNano * 1e-9
  /**
   * Midnight UTC, so epoch day 2 becomes 172800.0.
   */
  given ScaleOf.AsTemporal[LocalDate] = (d: LocalDate) => d.toEpochDay.toDouble * 86400.0
  /**
   * Read as UTC, so the same wall time always maps to the same number.
   */
  given ScaleOf.AsTemporal[LocalDateTime] = (dt: LocalDateTime) => dt.toEpochSecond(ZoneOffset.UTC) + dt.getNano * 1e-9

  /**
   * AsIdentity has no abstract method, so a lambda cannot stand for it and an empty instance is
   * needed.
   */
  given ScaleOf.AsIdentity[Rgb] = new ScaleOf.AsIdentity[Rgb] {}
  given ScaleOf.AsIdentity[Argb] = new ScaleOf.AsIdentity[Argb] {}
}
