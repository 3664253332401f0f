/*
 * Holds only a public constructor, and calling it throws java.lang.Error, so the class offers no
 * usable members.
 */
package welvatro.tools;

/*
 * General tools for agent computations
 *
 */
public class AgentTools {

	public AgentTools() {
		throw new Error("Unresolved compilation problems: \n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tCollection cannot be resolved to a type\n\tGothicObject cannot be resolved to a type\n\tGothicException cannot be resolved to a type\n\tCollection cannot be resolved to a type\n\tSet cannot be resolved to a type\n\tDt cannot be resolved\n\tGothicObject cannot be resolved to a type\n\tGothicObject cannot be resolved to a type\n\tGothicObject cannot be resolved to a type\n");
	}

}
