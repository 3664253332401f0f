// Stand-in for the Gothic GIS (a whole host program, not rebuilt here): an agent, an object that the agent scheduler activates.
package gothic;

public class Agent extends GothicObject {
    public static final int ONLINE = 1;

    public Agent() {
    }

    public Agent(String type, String name) {
        super(type, name);
    }
}
