// Stand-in for the Gothic GIS (a whole host program, not rebuilt here): an error of a database call.
package gothic;

public class GothicException extends Exception {
    public GothicException(String message) {
        super(message);
    }
}
