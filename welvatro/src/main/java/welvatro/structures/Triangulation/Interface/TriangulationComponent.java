/*
 * Keeps the settings shared by the triangulation commands in static fields: a ProxyGraph, an array
 * of selected class numbers, a constrained flag and a densify step. Because they are static, each
 * field holds one value that every caller in the JVM sees. Each starts at its Java default (null,
 * null, false, 0.0) until code assigns it. The constructor and every instance method throw
 * java.lang.Error, so only the static fields are usable.
 */
package welvatro.structures.Triangulation.Interface;

import java.util.Vector;

import welvatro.structures.Graph.ProxyGraph;

public class TriangulationComponent{
  
  /**
   * Shared reference that is null until assigned, so readers must check it before use.
   */
  public static ProxyGraph proxyGraph;
  public static int[] selectedClasses;
  public static boolean constrained;
  /**
   * Plain double with default 0.0; nothing here checks its range.
   */
  public static double densifyStep;
  /**
   * No method here assigns it, because construction throws first.
   */
  TriInterfaceFunc triInterfaceFunc;

  public TriangulationComponent() {
    throw new Error("Unresolved compilation problems: \n\tThe import welvatro.structures.Triangulation.TriangulationGothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tTriangulationGothic cannot be resolved to a type\n\tGothicApplication cannot be resolved to a type\n\tVersion cannot be resolved to a type\n\tcurrentApp cannot be resolved\n\tGothicApplication cannot be resolved\n\tcurrentApp cannot be resolved\n\tversion cannot be resolved\n\tcurrentApp cannot be resolved\n\tversion cannot be resolved\n\tGothicMainFrame cannot be resolved to a type\n\tThe method getMenuItem() is undefined for the type TriInterfaceFunc\n\tGothicMainFrame cannot be resolved to a type\n\tThe method getButton() is undefined for the type TriInterfaceFunc\n\tOptionsDialog cannot be resolved to a type\n\tGothicDocument cannot be resolved to a type\n\tgothic cannot be resolved to a type\n\tcurrentApp cannot be resolved\n\tversion cannot be resolved\n\tversion cannot be resolved\n\tcurrentApp cannot be resolved\n\tversion cannot be resolved\n\tThe method setEnabled(boolean) is undefined for the type TriInterfaceFunc\n");
  }

  public void updateOptions() {
    throw new Error("Unresolved compilation problem: \n");
  }

  

	public void resetOptions() {
    throw new Error("Unresolved compilation problem: \n");
  }

  
	public double getVersion() {
		throw new Error("Unresolved compilation problem: \n");
	}

  
	/**
	 * Takes a framework version number and a raw Vector of components and declares a boolean
	 * result. The raw type leaves element types unchecked. The call throws Error before it reads
	 * either argument.
	 */
	public boolean checkVersions( double frameworkVersion, 
                       Vector components ) {
    throw new Error("Unresolved compilation problem: \n");
  }

  
	/**
	 * Takes two flags, one for whether a document is present and one for whether it is editable;
	 * it throws Error on every call.
	 */
	public void setDocumentIsPresent(boolean isPresent, boolean isEditable)
	{
		throw new Error("Unresolved compilation problems: \n\tcurrentApp cannot be resolved\n\tversion cannot be resolved\n\tversion cannot be resolved\n\tcurrentApp cannot be resolved\n\tversion cannot be resolved\n\tThe method setEnabled(boolean) is undefined for the type TriInterfaceFunc\n");
	}

	
}
