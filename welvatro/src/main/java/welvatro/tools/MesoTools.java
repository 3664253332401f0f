/*
 * Unusable as it stands: the constructor throws java.lang.Error, and the class declares no other
 * members to call.
 */
package welvatro.tools;

public class MesoTools
{
   /**
    * Any construction, including the implicit super() call from a subclass, ends with Error.
    */
   public MesoTools()
  {
    throw new Error("Unresolved compilation problems: \n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tThe import gothic cannot be resolved\n\tSet cannot be resolved to a type\n\tGothicObject cannot be resolved to a type\n\tSet cannot be resolved to a type\n\tGothicObject cannot be resolved to a type\n\tDict cannot be resolved to a type\n\tVersion cannot be resolved to a type\n\tDict cannot be resolved to a type\n\tSet cannot be resolved to a type\n\tDt cannot be resolved\n\tGothicObject cannot be resolved to a type\n\tCollectionWhich cannot be resolved\n\tAgentStatus cannot be resolved\n\tGothicException cannot be resolved to a type\n\tge cannot be resolved\n\tSet cannot be resolved to a type\n\tGothicObject cannot be resolved to a type\n\tSet cannot be resolved to a type\n\tGothicObject cannot be resolved to a type\n\tDict cannot be resolved to a type\n\tVersion cannot be resolved to a type\n\tDict cannot be resolved to a type\n\tSet cannot be resolved to a type\n\tDt cannot be resolved\n\tGothicObject cannot be resolved to a type\n\tCollectionWhich cannot be resolved\n\tAgentStatus cannot be resolved\n\tGothicException cannot be resolved to a type\n\tge cannot be resolved\n\tSet cannot be resolved to a type\n\tGothicObject cannot be resolved to a type\n\tGothicException cannot be resolved to a type\n");
  }
}
