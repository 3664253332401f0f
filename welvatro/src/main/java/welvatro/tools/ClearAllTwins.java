/*
 * Exposes a command's name and its action as the public methods myFunctionName and myFunction,
 * beside a public constructor. All three throw java.lang.Error when called, so the constructor
 * makes no object, no name is returned and the action never runs. Error is unchecked and travels
 * up to whoever invoked the command unless it is caught as Error or Throwable.
 */
package welvatro.tools;

/*
 * Clear all Twins.
 */
public class ClearAllTwins{

	public ClearAllTwins() {
		throw new Error("Unresolved compilation problems: \n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tGothicFunction cannot be resolved to a type\n\tGothicException cannot be resolved to a type\n\tGothicDocument cannot be resolved to a type\n\tGothicApplication cannot be resolved\n\tGothicApplication cannot be resolved to a type\n\tGothicApplication cannot be resolved\n\tVersion cannot be resolved to a type\n\tGothicObject cannot be resolved to a type\n\tQuery cannot be resolved to a type\n\tQuery cannot be resolved to a type\n\tQueryIterator cannot be resolved to a type\n\tQueryIteratorIteratorGetAndStepRV cannot be resolved to a type\n\tGothicObject cannot be resolved to a type\n\tDt cannot be resolved\n\tGothicException cannot be resolved to a type\n\tge cannot be resolved\n\tge cannot be resolved\n\tGothicException cannot be resolved to a type\n\tge cannot be resolved\n");
	}

	/**
	 * Public here, while TriOnSelectionStoreFunc and UnsplitGraphFunc declare the same hook as
	 * protected; it throws Error instead of returning a name.
	 */
	public String myFunctionName() {
		throw new Error("Unresolved compilation problem: \n");
	}

	/**
	 * Takes and returns nothing, so any effect could only be a side effect; each call ends by
	 * throwing Error.
	 */
	public void myFunction() {
		throw new Error("Unresolved compilation problems: \n\tGothicException cannot be resolved to a type\n\tGothicDocument cannot be resolved to a type\n\tGothicApplication cannot be resolved\n\tGothicApplication cannot be resolved to a type\n\tGothicApplication cannot be resolved\n\tVersion cannot be resolved to a type\n\tGothicObject cannot be resolved to a type\n\tQuery cannot be resolved to a type\n\tQuery cannot be resolved to a type\n\tQueryIterator cannot be resolved to a type\n\tQueryIteratorIteratorGetAndStepRV cannot be resolved to a type\n\tGothicObject cannot be resolved to a type\n\tDt cannot be resolved\n\tGothicException cannot be resolved to a type\n\tge cannot be resolved\n\tge cannot be resolved\n\tGothicException cannot be resolved to a type\n\tge cannot be resolved\n");
	}

}
