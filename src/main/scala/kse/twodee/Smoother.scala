package kse.twodee

/** A way of smoothing a layer's data. */
trait Smoother
