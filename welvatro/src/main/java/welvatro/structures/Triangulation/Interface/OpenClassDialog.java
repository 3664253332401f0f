/*
 * Declares a JDialog subclass that holds a String field and an inner panel listening for both
 * button actions and tree selections; both handlers throw an Error as soon as Swing delivers an
 * event.
 */
package welvatro.structures.Triangulation.Interface;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

public class OpenClassDialog extends JDialog {
    
    String test = null;
    /**
     * Non-static inner class, so each instance is tied to an enclosing OpenClassDialog.
     */
    public class GetClassesMenu extends JPanel implements
            ActionListener, TreeSelectionListener {

        /** Required by ActionListener.
         @param ae The action event to be handled.
         */
        public void actionPerformed(ActionEvent ae){
		throw new Error("Unresolved compilation problems: \n\tclassTree cannot be resolved\n\tclassTree cannot be resolved\n\tversion cannot be resolved\n\tclassTree cannot be resolved\n\tGothicException cannot be resolved to a type\n\tge cannot be resolved\n");
        }

        public void valueChanged(TreeSelectionEvent tse){
            throw new Error("Unresolved compilation problem: \n");
        }
        }
        
    }
