// Stand-in for the Gothic GIS (a whole host program, not rebuilt here): an object of the database.
package gothic;

public class GothicObject {
    private final String type;
    private final String name;

    /** An object whose type is its class's name. */
    public GothicObject() {
        type = getClass().getSimpleName();
        name = type;
    }

    public GothicObject(String type, String name) {
        this.type = type;
        this.name = name;
    }

    /** The object's identifier: the object itself. */
    public Object getOID() { return this; }

    /** The name of the object's class. */
    public String type() { return type; }

    public String getName() { return name; }

    public String toString() { return type + " " + name; }
}
