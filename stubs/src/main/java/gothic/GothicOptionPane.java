// Stand-in for the Gothic GIS (a whole host program, not rebuilt here): the option pane, a JOptionPane, so prompts are real dialogs.
package gothic;

import javax.swing.JOptionPane;

public class GothicOptionPane extends JOptionPane {
}
