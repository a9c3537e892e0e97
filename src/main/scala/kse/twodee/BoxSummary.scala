/*
 * Declares a Stat that holds only a whisker setting, which defaults to Whisk.Iqr().
 */
package kse.twodee

final case class BoxSummary(whisk: Whisk = Whisk.Iqr()) extends Stat
