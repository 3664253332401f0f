/*
 * Pairs a constructor with one static method, compile, which takes function source text and
 * returns a boolean; both throw java.lang.Error when called.
 */
package welvatro.tools;

// Compile functions from lull into Gothic document.

public class ClarityLull {

	public ClarityLull() {
		throw new Error("Unresolved compilation problems: \n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tLull cannot be resolved\n\tDt cannot be resolved\n\tGothicException cannot be resolved to a type\n\tGothicException cannot be resolved to a type\n\tGothicApplication cannot be resolved\n\tx cannot be resolved\n");
	}

	/**
	 * Static, so it can be called without an instance, but each call throws Error before reading
	 * lullFunctionText, so callers never get true or false.
	 */
	public static boolean compile( String lullFunctionText ) {
		throw new Error("Unresolved compilation problems: \n\tLull cannot be resolved\n\tDt cannot be resolved\n\tGothicException cannot be resolved to a type\n\tGothicException cannot be resolved to a type\n\tGothicApplication cannot be resolved\n\tx cannot be resolved\n");
	}

}
