package welvatro.tools;

public class GeomTools
{

/**
 * This is a public mutable static. Changing it affects every tolEq caller.
 */
static public double tol= 0.0001;


// if the two numbers are equal within a certain tolerance
  static public boolean tolEq( double a, double b)
  {
    // An inclusive bound: with tol 0.0001, the pair 1.0 and 1.0001 counts as equal.
    if( Math.abs(a-b) <= tol)
      return true;
    else
      return false;
  }

}
