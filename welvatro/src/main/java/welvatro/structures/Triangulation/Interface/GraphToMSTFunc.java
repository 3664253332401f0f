/*
 * Reduces the shared TriangulationComponent.proxyGraph to its minimum spanning tree and prints how
 * many edges were dropped. The other overrides give the action the name GraphToMST, no icon, no
 * toggle button and a Ctrl+A shortcut.
 */
package welvatro.structures.Triangulation.Interface;

import java.util.ArrayList;

import javax.swing.KeyStroke;

import gothic.GothicFunction;

import welvatro.structures.Graph.GraphEdge;

/**
 * Reduces the proxy graph to its Minimum Spanning Tree
 */
public class GraphToMSTFunc extends GothicFunction {
protected boolean hasToggleButton () {return(false);}
protected void myFunction () throws Exception{
	try {
		// Shallow copy taken before ReduceToMST, so it still lists every edge from before the
		// reduction; it shares the edge objects with the graph.
		ArrayList edgesRemoved = (ArrayList)TriangulationComponent.proxyGraph.edges.clone();
		System.out.println("Reduce graph to Minimum Spanning Tree");		
		TriangulationComponent.proxyGraph.ReduceToMST();
		
		// Leaves only the edges that are absent after the reduction; for example, 10 edges before
		// and 6 kept prints "4 edges removed".
		edgesRemoved.removeAll(TriangulationComponent.proxyGraph.edges);
		System.out.println(edgesRemoved.size() + " edges removed");
		for (int i = 0; i < edgesRemoved.size(); i++){
			GraphEdge edge = (GraphEdge)edgesRemoved.get(i);
		}
	} catch (Exception ge) {throw ge;}
}

protected String myFunctionName () { return("GraphToMST");} 
protected String myIconName () { return(null);} 
protected KeyStroke myAccelerator () { 
    return (KeyStroke.getKeyStroke("control A")); } }
