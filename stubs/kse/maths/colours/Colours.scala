// Stand-in for the maker's kse.maths.colours package: the colour types that ScaleOf names.
package kse.maths.colours

final case class Rgb(rgb: Int)
final case class Argb(argb: Int)
