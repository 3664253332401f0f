// Stand-in for the Gothic GIS (a whole host program, not rebuilt here): a real number argument of a library function.
package gothic;

public class Real {
    private final double value;

    public Real(double value) {
        this.value = value;
    }

    public double doubleValue() { return value; }
}
