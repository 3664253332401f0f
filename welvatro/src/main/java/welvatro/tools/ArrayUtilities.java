/*
 * Offers one static membership test on int arrays beside a constructor. Both throw java.lang.Error
 * when called, so testContains gives no answer for any input, including a null or empty array.
 */
package welvatro.tools;

// Static utility functions.
public class ArrayUtilities {

	public ArrayUtilities() {
		throw new Error("Unresolved compilation problems: \n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tSchema cannot be resolved to a type\n\tGothicException cannot be resolved to a type\n\tCollection cannot be resolved to a type\n\tGothicException cannot be resolved to a type\n\tMark cannot be resolved to a type\n\tCollectionWhich cannot be resolved\n\tCollection cannot be resolved to a type\n\tGothicException cannot be resolved to a type\n\tMark cannot be resolved to a type\n\tCollectionWhich cannot be resolved\n");
	}

	// test whether an array contains a specified value
	public static boolean testContains( int[] arrayIn, int testValue ) {
		// Reached on every call, before arrayIn or testValue is read.
		throw new Error("Unresolved compilation problem: \n");
	}

}
