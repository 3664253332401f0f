// Stand-in for the Gothic GIS (a whole host program, not rebuilt here): the error dialogs.
package gothic;

import javax.swing.JOptionPane;

public class ErrorDialogs {
    public static void showGothicExceptionErrorDialog(GothicException e) {
        System.out.println("Gothic error: " + e.getMessage());
        JOptionPane.showMessageDialog(null, e.getMessage(), "Gothic error", JOptionPane.ERROR_MESSAGE);
    }
}
