package kse.twodee

/** A statistic drawn from a layer's data. */
trait Stat
