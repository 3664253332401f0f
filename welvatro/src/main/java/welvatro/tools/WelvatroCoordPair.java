package welvatro.tools;

//Remember this should always be two doubles so do not change them!
public class WelvatroCoordPair
{
    /**
     * Both fields are public and mutable, and both default to 0 when the no-argument constructor
     * is used.
     */
    public double x=0;
    public double y=0;

    //Constructor
    public WelvatroCoordPair()
    {
    }

    public WelvatroCoordPair ( double inX, double inY )
    {
        x = inX;
        y = inY;
    }
}
