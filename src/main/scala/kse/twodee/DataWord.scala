package kse.twodee

/**
 * The constructor is package-private, so only code in twodee can create instances.
 */
final class DataWord private[twodee]()
