/*
 * Composes Look terms: * forms every pairwise product in left-then-right order, and + concatenates
 * the two term lists.
 */
package kse.twodee

trait Looking:
  def terms: List[Look]

  def *(any: Looking): Looks =
    Looks(for a <- terms; b <- any.terms yield a * b)

  def *(any: Layered): Layers =
    // Each resulting layer keeps its original data, and only its look is multiplied.
    Layers(for t <- terms; l <- any.terms yield Layer(l.data, t * l.look))

  def +(any: Looking): Looks = Looks(terms ::: any.terms)
