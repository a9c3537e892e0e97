/*
 * Declares a closed set of four scale kinds as a Scala 3 enum.
 */
package kse.twodee

enum ScaleKind:
  /**
   * Declaration order sets each ordinal, Continuous 0 through Identity 3.
   */
  case Continuous, Discrete, Temporal, Identity
