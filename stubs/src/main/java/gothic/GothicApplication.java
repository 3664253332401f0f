// Stand-in for the Gothic GIS (a whole host program, not rebuilt here): the application, which gives the current version.
package gothic;

public class GothicApplication {
    private static Version current;

    public static Version getApplication() { return current; }

    public static void setApplication(Version version) { current = version; }
}
