/*
 * Declares a class with the same hook methods as GraphToMSTFunc: toggle flag, action body, name,
 * icon name and accelerator. It extends no class, so none of these protected methods overrides
 * anything. Its constructor and every method throw an Error, so no instance can be made and no
 * hook ever returns a value.
 */
package welvatro.structures.Triangulation.Interface;

import javax.swing.KeyStroke;

public class GraphDeleteAllFunc {private int has_inconsistent_hierarchy;public GraphDeleteAllFunc () {throw new Error("Unresolved compilation problems: \n\tThe import welvatro.structures.Graph.GothGraphEdge cannot be resolved\n\tThe import welvatro.structures.Graph.GothGraphNode cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tgothic cannot be resolved to a type\n\tGothicException cannot be resolved to a type\n");}
protected boolean hasToggleButton () {throw new Error("Unresolved compilation problem: \n");}
protected void myFunction () {throw new Error("Unresolved compilation problem: \n\tGothicException cannot be resolved to a type\n");}

protected String myFunctionName () {throw new Error("Unresolved compilation problem: \n");} 
protected String myIconName () {throw new Error("Unresolved compilation problem: \n");} 
protected KeyStroke myAccelerator () {throw new Error("Unresolved compilation problem: \n");} }
