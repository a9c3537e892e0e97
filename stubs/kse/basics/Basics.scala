// Stand-in for the maker's kse.basics package, which Render.scala imports: nothing of it is
// called, so here the package only has to exist, and this keeps it in the build.
package kse.basics

private object Basics
