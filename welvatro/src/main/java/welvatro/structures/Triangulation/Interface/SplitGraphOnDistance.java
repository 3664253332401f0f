/*
 * Declares the class held by MainTriangulationDialog's splitGraphOnDistFunc field, with the hook
 * methods of GraphToMSTFunc but no superclass, so its protected methods override nothing. Its
 * constructor throws an Error, so no instance exists and no hook ever runs.
 */
package welvatro.structures.Triangulation.Interface;

import javax.swing.KeyStroke;

public class SplitGraphOnDistance {private int has_inconsistent_hierarchy;public SplitGraphOnDistance () {throw new Error("Unresolved compilation problems: \n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tgothic cannot be resolved to a type\n\tGothicException cannot be resolved to a type\n\tVersion cannot be resolved to a type\n\tTriangulationComponent.version cannot be resolved\n\tTriangulationComponent.currentApp cannot be resolved\n\tGothicException cannot be resolved to a type\n\tge cannot be resolved\n");}

protected boolean hasToggleButton () {throw new Error("Unresolved compilation problem: \n");}
/**
 * The action body throws an Error on entry, so no splitting happens and nothing in the proxy graph
 * is changed by it.
 */
protected void myFunction () {throw new Error("Unresolved compilation problems: \n\tGothicException cannot be resolved to a type\n\tVersion cannot be resolved to a type\n\tTriangulationComponent.version cannot be resolved\n\tTriangulationComponent.currentApp cannot be resolved\n\tGothicException cannot be resolved to a type\n\tge cannot be resolved\n");}

protected String myFunctionName () {throw new Error("Unresolved compilation problem: \n");} 
protected String myIconName () {throw new Error("Unresolved compilation problem: \n");} 
protected KeyStroke myAccelerator () {throw new Error("Unresolved compilation problem: \n");}
}
