/*
 * Cannot be instantiated, because the constructor always throws java.lang.Error. The static
 * drawVertex can still be called directly on the class without an instance, but it throws Error on
 * every call too. Neither member keeps state or draws anything.
 */
package welvatro.tools;

public class DrawGeometry
{
    /**
     * Throws on every call, so new DrawGeometry() never returns an object.
     */
    public DrawGeometry()
    {
     throw new Error("Unresolved compilation problems: \n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tGeometry cannot be resolved to a type\n\tGothicException cannot be resolved to a type\n\tGeometry cannot be resolved to a type\n\tGothicException cannot be resolved to a type\n\tCoordPair cannot be resolved to a type\n\tCoordPair cannot be resolved to a type\n\tCoordPair cannot be resolved to a type\n\tGothicException cannot be resolved to a type\n\tGothicException cannot be resolved to a type\n\tGeometry cannot be resolved to a type\n\tImagePanel cannot be resolved to a type\n\tGothicException cannot be resolved to a type\n\tGeometry cannot be resolved to a type\n\tImagePanel cannot be resolved to a type\n\tGothicException cannot be resolved to a type\n\tGeometry cannot be resolved to a type\n\tImagePanel cannot be resolved to a type\n\tGothicException cannot be resolved to a type\n\tGeometry cannot be resolved to a type\n\tImagePanel cannot be resolved to a type\n\tGothicException cannot be resolved to a type\n\tGeometry cannot be resolved to a type\n\tImagePanel cannot be resolved to a type\n\tGothicException cannot be resolved to a type\n\tGeometry cannot be resolved to a type\n\tImagePanel cannot be resolved to a type\n\tGothicException cannot be resolved to a type\n\tCoordPair cannot be resolved to a type\n\tGothicException cannot be resolved to a type\n\tGeometry cannot be resolved to a type\n\tCoordPair cannot be resolved to a type\n\tGothicException cannot be resolved to a type\n");
    }

    /**
     * Static, so DrawGeometry.drawVertex(1.0, 2.0, 3) can be called even though construction
     * fails. All three arguments are ignored: x, y and seconds have no effect, because the body
     * throws before reading them.
     */
    public static
    void drawVertex(double x, double y, int seconds )
    {
        // Every call ends here with Error. A caller that catches only Exception will not intercept
        // it.
        throw new Error("Unresolved compilation problem: \n\tGothicException cannot be resolved to a type\n");
    }

}
