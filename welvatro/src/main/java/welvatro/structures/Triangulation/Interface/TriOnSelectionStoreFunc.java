/*
 * Describes one user command through the hooks a toolbar or menu needs: whether it has a toggle
 * button, its action, its display name, its icon name and its keyboard accelerator as a Swing
 * KeyStroke. All five protected hooks and the public no-argument constructor throw java.lang.Error
 * when called, so this constructor creates no instance and no hook yields a value.
 * UnsplitGraphFunc declares the same five hooks with the same signatures.
 */
package welvatro.structures.Triangulation.Interface;

import javax.swing.KeyStroke;

public class TriOnSelectionStoreFunc {
	/**
	 * Throws Error on every call, so new TriOnSelectionStoreFunc() never completes and no caller
	 * gets an object.
	 */
	public TriOnSelectionStoreFunc() {
		throw new Error("Unresolved compilation problems: \n\tThe import welvatro.structures.Triangulation.TriangulationGothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tgothic cannot be resolved to a type\n\tGothicException cannot be resolved to a type\n\tVersion cannot be resolved to a type\n\tSchema cannot be resolved to a type\n\tGothicObject cannot be resolved to a type\n\tGeometry cannot be resolved to a type\n\tGeometry cannot be resolved to a type\n\tGeometry cannot be resolved to a type\n\tTriangulationGothic cannot be resolved to a type\n\tList cannot be resolved to a type\n\tList cannot be resolved to a type\n\tDt cannot be resolved\n\tGothicApplication cannot be resolved to a type\n\tGothicApplication cannot be resolved\n\tGothicDocument cannot be resolved to a type\n\tSelectedObject cannot be resolved to a type\n\tTriangulationGothic cannot be resolved to a type\n\tGothicException cannot be resolved to a type\n\tge cannot be resolved\n\tge cannot be resolved\n\tGothicException cannot be resolved to a type\n\tge cannot be resolved\n");
	}

	protected boolean hasToggleButton() {
		throw new Error("Unresolved compilation problem: \n");
	}

	/**
	 * Takes nothing and returns nothing; each call ends only by throwing Error.
	 */
	protected void myFunction() {
		throw new Error("Unresolved compilation problems: \n\tGothicException cannot be resolved to a type\n\tVersion cannot be resolved to a type\n\tSchema cannot be resolved to a type\n\tGothicObject cannot be resolved to a type\n\tGeometry cannot be resolved to a type\n\tGeometry cannot be resolved to a type\n\tGeometry cannot be resolved to a type\n\tTriangulationGothic cannot be resolved to a type\n\tList cannot be resolved to a type\n\tList cannot be resolved to a type\n\tDt cannot be resolved\n\tGothicApplication cannot be resolved to a type\n\tGothicApplication cannot be resolved\n\tGothicDocument cannot be resolved to a type\n\tSelectedObject cannot be resolved to a type\n\tTriangulationGothic cannot be resolved to a type\n\tGothicException cannot be resolved to a type\n\tge cannot be resolved\n\tge cannot be resolved\n\tGothicException cannot be resolved to a type\n\tge cannot be resolved\n");
	}

	protected String myFunctionName() {
		throw new Error("Unresolved compilation problem: \n");
	}

	protected String myIconName() {
		throw new Error("Unresolved compilation problem: \n");
	}

	/**
	 * Declared to return a javax.swing.KeyStroke, the key combination that triggers the command;
	 * it throws Error instead.
	 */
	protected KeyStroke myAccelerator() {
		throw new Error("Unresolved compilation problem: \n");
	}

}
