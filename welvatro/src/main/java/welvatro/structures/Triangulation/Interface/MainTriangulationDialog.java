/*
 * Defines a Swing panel that keeps a frame reference, one handle for each action class named in
 * its fields, an inner tree-selection panel and two labels. The constructor throws an Error right
 * after the JPanel super call. The dialog builders, the pane builder and the static show method do
 * the same. So no instance is ever constructed, and nothing here ever sets any handle or label.
 */
package welvatro.structures.Triangulation.Interface;

import java.awt.Container;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

public class MainTriangulationDialog extends JPanel {
    /**
     * Owning frame; starts null, and the constructor throws before any assignment, so it is never
     * set from the frame argument.
     */
    JFrame frame = null;

    /**
     * This field and the eleven after it each hold one action object, and all start null. For one,
     * graphToMST would hold a GraphToMSTFunc, whose action reduces the proxy graph to its minimum
     * spanning tree.
     */
    TriOnPartitionStoreFunc triPartitionStoreFunc = null;
	TriOnAllPartitionsFunc triAllPartitionsFunc = null;
	TriDeleteAllFunc triDeleteAllFunc = null;
	TriInsertPtFunc triInsertPtFunc = null;
	TriInsertFeatureFunc triInsertFeatureFunc = null;
	TriDelFeatureFunc triDelFeatureFunc = null;
	TriDelNodeFunc triDelNodeFunc = null;
	ProxyGraphBuildFunc proxyGraphBuildFunc = null;
	SplitGraphOnDistance splitGraphOnDistFunc = null;
	UnsplitGraphFunc unsplitGraphFunc = null;
	GraphToMSTFunc graphToMST = null;
	GraphDeleteAllFunc graphDeleteAllFunc = null;

    public MainTriangulationDialog(JFrame frame) {
        super();
        // Throws an Error unconditionally once the JPanel superclass constructor has run, so new
        // MainTriangulationDialog(frame) never returns a panel. Callers get an Error, not an
        // Exception, so catch (Exception) blocks around the call do not stop it.
        throw new Error("Unresolved compilation problems: \n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import welvatro.structures.Triangulation.TEdgeGothic cannot be resolved\n\tThe import welvatro.structures.Triangulation.TriangulationGothic cannot be resolved\n\tVersion cannot be resolved to a type\n\tTriangulationComponent.version cannot be resolved\n\tOperationStack cannot be resolved to a type\n\tTriangulationComponent.currentApp cannot be resolved\n\tversion cannot be resolved\n\tTriangulationComponent.partitionTri cannot be resolved\n\tTriangulationGothic cannot be resolved to a type\n\tGothicException cannot be resolved to a type\n\tge cannot be resolved\n\tTriangulationComponent.partitionTri cannot be resolved\n\tTriangulationComponent.currentApp cannot be resolved\n\tGothicException cannot be resolved to a type\n\tge cannot be resolved\n\tTriangulationComponent.currentApp cannot be resolved\n\tGothicException cannot be resolved to a type\n\tge cannot be resolved\n\tTriangulationComponent.currentApp cannot be resolved\n\tGothicException cannot be resolved to a type\n\tge cannot be resolved\n\tTriangulationComponent.currentApp cannot be resolved\n\tGothicException cannot be resolved to a type\n\tge cannot be resolved\n\tGothicException cannot be resolved to a type\n\tge cannot be resolved\n\tGothicException cannot be resolved to a type\n\tge cannot be resolved\n\tClassTreeCtrl cannot be resolved to a type\n\tVersion cannot be resolved to a type\n\tclassTree cannot be resolved\n\tClassTreeCtrl cannot be resolved to a type\n\tclassTree cannot be resolved\n\tApplClasses cannot be resolved\n\tclassTree cannot be resolved\n\tclassTree cannot be resolved\n\tclassTree cannot be resolved\n\tclassTree cannot be resolved\n\tclassTree cannot be resolved\n\tGothicException cannot be resolved to a type\n\tge cannot be resolved\n\tclassTree cannot be resolved\n\tclassTree cannot be resolved\n\tversion cannot be resolved\n\tclassTree cannot be resolved\n\tclassTree cannot be resolved\n\tGothicException cannot be resolved to a type\n\tge cannot be resolved\n");
    }

/**
 * Private builder with no parameters; it throws an Error instead of returning a panel, so any
 * caller propagates that Error.
 */
private JPanel createSetupDialogBox() {
	throw new Error("Unresolved compilation problem: \n\tversion cannot be resolved\n");
	}

private JPanel createSimpleDialogBox() {
	throw new Error("Unresolved compilation problems: \n\tTriangulationComponent.partitionTri cannot be resolved\n\tTriangulationGothic cannot be resolved to a type\n\tGothicException cannot be resolved to a type\n\tge cannot be resolved\n\tTriangulationComponent.partitionTri cannot be resolved\n\tTriangulationComponent.currentApp cannot be resolved\n\tGothicException cannot be resolved to a type\n\tge cannot be resolved\n\tTriangulationComponent.currentApp cannot be resolved\n\tGothicException cannot be resolved to a type\n\tge cannot be resolved\n\tTriangulationComponent.currentApp cannot be resolved\n\tGothicException cannot be resolved to a type\n\tge cannot be resolved\n\tTriangulationComponent.currentApp cannot be resolved\n\tGothicException cannot be resolved to a type\n\tge cannot be resolved\n\tGothicException cannot be resolved to a type\n\tge cannot be resolved\n\tGothicException cannot be resolved to a type\n\tge cannot be resolved\n");
	}

/**
 * Takes a description, a radio-button array, eight action buttons, one check box and the content
 * pane they would go into. The body throws an Error before reading any argument, so null arguments
 * make no difference.
 */
private JPanel createPane(String description,
                                     JRadioButton[] radioButtons,
									 JButton newTriButton,
									 JButton recalculateAllTriButton,
									 JButton delTriButton, 
									 JButton buildGraph,
									 JButton filterGraphButton,
									 JButton unsplitProxyGraphButton,
									 JButton graphToMST,
									 JButton destroyAllEdgesButton,
									 JCheckBox checkBox,
									 Container contentPane) {
        throw new Error("Unresolved compilation problem: \n");
}

/**
 * Static entry point that needs no instance; calling it throws an Error at once, so no frame or
 * dialog is shown.
 */
public static void createAndShowTriangulationDialog() {throw new Error("Unresolved compilation problem: \n");}

/**
 * Inner, non-static class, so each instance needs an enclosing MainTriangulationDialog. Since that
 * constructor always throws, no instance can be created through it.
 */
public class GetClassesMenu extends JPanel implements TreeSelectionListener {
    JPanel myParent;

    /**
     * Swing calls this on each selection change of a tree it is registered with; here it throws an
     * Error, which would propagate into the event dispatch thread.
     */
    public void valueChanged(TreeSelectionEvent tse) {
        throw new Error("Unresolved compilation problems: \n\tclassTree cannot be resolved\n\tclassTree cannot be resolved\n\tversion cannot be resolved\n\tclassTree cannot be resolved\n\tclassTree cannot be resolved\n\tGothicException cannot be resolved to a type\n\tge cannot be resolved\n");
        }
    }
     /**
      * Public, so other classes can read or replace the label directly; showDensifyStep below is
      * package-private, and both start null.
      */
     public JLabel treeSelLabel = null;
    JLabel showDensifyStep = null;
    }
