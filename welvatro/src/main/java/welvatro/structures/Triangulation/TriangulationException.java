package welvatro.structures.Triangulation;

/**
 * Carries its own message field; read it with GetMessage or getMessage.
 */
public class TriangulationException extends Exception {
    private String message;
    
    /**
     * Constructor with message.
     * @param excepMessage Message describing the exception.
     */ 
    public TriangulationException(String excepMessage) {
        super(excepMessage);
        this.message = excepMessage;
    }
    
    /** Get message.
     * @return Message describing the exception.
     */ 
    public String GetMessage() {
        return (message);
    }
}
