// Stand-in for the Gothic GIS (a whole host program, not rebuilt here): a query identifier.
package gothic;

public class Iq {
    public Iq(String id) {
    }
}
