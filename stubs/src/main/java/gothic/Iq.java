// Stand-in for the Gothic GIS (a whole host program, not rebuilt here): a query identifier.
package gothic;

public class Iq {
    private final String id;

    public Iq(String id) {
        this.id = id;
    }

    public String toString() { return id; }
}
