/*
 * Groups a public outer class with three public static nested classes: GroupOfGeometries,
 * PairOfHelpPoints and PairOfEndPoints. Each of the four has a public no-argument constructor
 * whose single statement throws java.lang.Error, so none of them can be instantiated. Because the
 * nested classes are static, creating one does not need an enclosing TwinMesoTools object and does
 * not run the outer constructor; each fails in its own body instead. GroupOfGeometries is the only
 * type here that declares fields: two public booleans and a raw ArrayList, with no initializers.
 * The java.util.ArrayList import is there for that last field.
 */
package welvatro.tools;

import java.util.ArrayList;

/**
 * Tools to work with TwinMeso.
 *
 */
public class TwinMesoTools {

    /**
     * The message starts with twenty import entries and then lists type entries, several of which
     * repeat. Error is unchecked, so the constructor declares no throws clause and callers are not
     * forced by the compiler to handle it. A catch of Exception around `new TwinMesoTools()` does
     * not intercept it.
     */
    public TwinMesoTools() { 
    	throw new Error("Unresolved compilation problems: \n" +
    			"\tThe import gothic cannot be resolved\n" +
    			"\tThe import gothic cannot be resolved\n" +
    			"\tThe import gothic cannot be resolved\n" +
    			"\tThe import gothic cannot be resolved\n" +
    			"\tThe import gothic cannot be resolved\n" +
    			"\tThe import gothic cannot be resolved\n" +
    			"\tThe import gothic cannot be resolved\n" +
    			"\tThe import gothic cannot be resolved\n" +
    			"\tThe import gothic cannot be resolved\n" +
    			"\tThe import gothic cannot be resolved\n" +
    			"\tThe import gothic cannot be resolved\n" +
    			"\tThe import gothic cannot be resolved\n" +
    			"\tThe import gothic cannot be resolved\n" +
    			"\tThe import gothic cannot be resolved\n" +
    			"\tThe import gothic cannot be resolved\n" +
    			"\tThe import gothic cannot be resolved\n" +
    			"\tThe import gothic cannot be resolved\n" +
    			"\tThe import gothic cannot be resolved\n" +
    			"\tThe import gothic cannot be resolved\n" +
    			"\tThe import gothic cannot be resolved\n" +
    			"\tGothicObject cannot be resolved to a type\n" +
    			"\tVersion cannot be resolved to a type\n" +
    			"\tGothicObject cannot be resolved to a type\n" +
    			"\tGothicObject cannot be resolved to a type\n" +
    			"\tGothicException cannot be resolved to a type\n" +
    			"\tGothicObject cannot be resolved to a type\n" +
    			"\tGothicException cannot be resolved to a type\n" +
    			"\tGothicObject cannot be resolved to a type\n" +
    			"\tGothicException cannot be resolved to a type\n" +
    			"\tGothicObject cannot be resolved to a type\n" +
    			"\tGothicException cannot be resolved to a type\n" +
    			"\tGothicObject cannot be resolved to a type\n" +
    			"\tVersion cannot be resolved to a type\n" +
    			"\tGeometry cannot be resolved to a type\n" +
    			"\tGothicException cannot be resolved to a type\n" +
    			"\tGeometry cannot be resolved to a type\n" +
    			"\tGeometry cannot be resolved to a type\n" +
    			"\tGeometry cannot be resolved to a type\n" +
    			"\tList cannot be resolved to a type\n" +
    			"\tList cannot be resolved to a type\n" +
    			"\tList cannot be resolved to a type\n" +
    			"\tCoordPair cannot be resolved to a type\n" +
    			"\tVersion cannot be resolved to a type\n" +
    			"\tSchema cannot be resolved to a type\n" +
    			"\tSpace cannot be resolved to a type\n" +
    			"\tGothicObject cannot be resolved to a type\n" +
    			"\tGothicObject cannot be resolved to a type\n" +
    			"\tGothicException cannot be resolved to a type\n" +
    			"\tVersion cannot be resolved to a type\n" +
    			"\tSpace cannot be resolved to a type\n" +
    			"\tGothicException cannot be resolved to a type\n" +
    			"\tGothicObject cannot be resolved to a type\n" +
    			"\tVersion cannot be resolved to a type\n" +
    			"\tGothicException cannot be resolved to a type\n" +
    			"\tSet cannot be resolved to a type\n" +
    			"\tGothicObject cannot be resolved to a type\n" +
    			"\tVersion cannot be resolved to a type\n" +
    			"\tGothicException cannot be resolved to a type\n" +
    			"\tCoordPair cannot be resolved to a type\n" +
    			"\tCoordPair cannot be resolved to a type\n" +
    			"\tGothicObject cannot be resolved to a type\n" +
    			"\tSchema cannot be resolved to a type\n" +
    			"\tVersion cannot be resolved to a type\n" +
    			"\tGothicException cannot be resolved to a type\n" +
    			"\tCoordPair cannot be resolved to a type\n" +
    			"\tGothicObject cannot be resolved to a type\n" +
    			"\tGothicException cannot be resolved to a type\n" +
    			"\tCoordPair cannot be resolved to a type\n" +
    			"\tGothicObject cannot be resolved to a type\n" +
    			"\tVersion cannot be resolved to a type\n" +
    			"\tGothicException cannot be resolved to a type\n" +
    			"\tGothicObject cannot be resolved to a type\n" +
    			"\tVersion cannot be resolved to a type\n" +
    			"\tGothicObject cannot be resolved to a type\n" +
    			"\tGothicException cannot be resolved to a type\n" +
    			"\tGothicObject cannot be resolved to a type\n" +
    			"\tGothicObject cannot be resolved to a type\n" +
    			"\tGothicException cannot be resolved to a type\n" +
    			"\tGothicObject cannot be resolved to a type\n" +
    			"\tVersion cannot be resolved to a type\n" +
    			"\tGothicException cannot be resolved to a type\n" +
    			"\tGothicObject cannot be resolved to a type\n" +
    			"\tGothicException cannot be resolved to a type\n" +
    			"\tGothicObject cannot be resolved to a type\n" +
    			"\tVersion cannot be resolved to a type\n" +
    			"\tGothicException cannot be resolved to a type\n" +
    			"\tGothicObject cannot be resolved to a type\n" +
    			"\tVersion cannot be resolved to a type\n" +
    			"\tGothicException cannot be resolved to a type\n" +
    			"\tGothicObject cannot be resolved to a type\n" +
    			"\tGothicException cannot be resolved to a type\n");
    }
    
    /**
     * As a static nested class it has no hidden reference to a TwinMesoTools instance, so code
     * refers to it as TwinMesoTools.GroupOfGeometries and constructs it without an outer object.
     * Its fields are public and have no accessors, so any code that holds an instance can read and
     * write them directly.
     */
    public static class GroupOfGeometries {
    	/**
    	 * Construction throws before any field could be set, so the public fields below are never
    	 * seen on an object made through this constructor. The message has the same form as the
    	 * outer constructor's: import entries first, then type entries.
    	 */
    	public GroupOfGeometries() { 
    		throw new Error("Unresolved compilation problems: \n" +
        			"\tThe import gothic cannot be resolved\n" +
        			"\tThe import gothic cannot be resolved\n" +
        			"\tThe import gothic cannot be resolved\n" +
        			"\tThe import gothic cannot be resolved\n" +
        			"\tThe import gothic cannot be resolved\n" +
        			"\tThe import gothic cannot be resolved\n" +
        			"\tThe import gothic cannot be resolved\n" +
        			"\tThe import gothic cannot be resolved\n" +
        			"\tThe import gothic cannot be resolved\n" +
        			"\tThe import gothic cannot be resolved\n" +
        			"\tThe import gothic cannot be resolved\n" +
        			"\tThe import gothic cannot be resolved\n" +
        			"\tThe import gothic cannot be resolved\n" +
        			"\tThe import gothic cannot be resolved\n" +
        			"\tThe import gothic cannot be resolved\n" +
        			"\tThe import gothic cannot be resolved\n" +
        			"\tThe import gothic cannot be resolved\n" +
        			"\tThe import gothic cannot be resolved\n" +
        			"\tThe import gothic cannot be resolved\n" +
        			"\tThe import gothic cannot be resolved\n" +
        			"\tGothicObject cannot be resolved to a type\n" +
        			"\tVersion cannot be resolved to a type\n" +
        			"\tGothicObject cannot be resolved to a type\n" +
        			"\tGothicObject cannot be resolved to a type\n" +
        			"\tGothicException cannot be resolved to a type\n" +
        			"\tGothicObject cannot be resolved to a type\n" +
        			"\tGothicException cannot be resolved to a type\n" +
        			"\tGothicObject cannot be resolved to a type\n" +
        			"\tGothicException cannot be resolved to a type\n" +
        			"\tGothicObject cannot be resolved to a type\n" +
        			"\tGothicException cannot be resolved to a type\n" +
        			"\tGothicObject cannot be resolved to a type\n" +
        			"\tVersion cannot be resolved to a type\n" +
        			"\tGeometry cannot be resolved to a type\n" +
        			"\tGothicException cannot be resolved to a type\n" +
        			"\tGeometry cannot be resolved to a type\n" +
        			"\tGeometry cannot be resolved to a type\n" +
        			"\tGeometry cannot be resolved to a type\n" +
        			"\tList cannot be resolved to a type\n" +
        			"\tList cannot be resolved to a type\n" +
        			"\tList cannot be resolved to a type\n" +
        			"\tCoordPair cannot be resolved to a type\n" +
        			"\tVersion cannot be resolved to a type\n" +
        			"\tSchema cannot be resolved to a type\n" +
        			"\tSpace cannot be resolved to a type\n" +
        			"\tGothicObject cannot be resolved to a type\n" +
        			"\tGothicObject cannot be resolved to a type\n" +
        			"\tGothicException cannot be resolved to a type\n" +
        			"\tVersion cannot be resolved to a type\n" +
        			"\tSpace cannot be resolved to a type\n" +
        			"\tGothicException cannot be resolved to a type\n" +
        			"\tGothicObject cannot be resolved to a type\n" +
        			"\tVersion cannot be resolved to a type\n" +
        			"\tGothicException cannot be resolved to a type\n" +
        			"\tSet cannot be resolved to a type\n" +
        			"\tGothicObject cannot be resolved to a type\n" +
        			"\tVersion cannot be resolved to a type\n" +
        			"\tGothicException cannot be resolved to a type\n" +
        			"\tCoordPair cannot be resolved to a type\n" +
        			"\tCoordPair cannot be resolved to a type\n" +
        			"\tGothicObject cannot be resolved to a type\n" +
        			"\tSchema cannot be resolved to a type\n" +
        			"\tVersion cannot be resolved to a type\n" +
        			"\tGothicException cannot be resolved to a type\n" +
        			"\tCoordPair cannot be resolved to a type\n" +
        			"\tGothicObject cannot be resolved to a type\n" +
        			"\tGothicException cannot be resolved to a type\n" +
        			"\tCoordPair cannot be resolved to a type\n" +
        			"\tGothicObject cannot be resolved to a type\n" +
        			"\tVersion cannot be resolved to a type\n" +
        			"\tGothicException cannot be resolved to a type\n" +
        			"\tGothicObject cannot be resolved to a type\n" +
        			"\tVersion cannot be resolved to a type\n" +
        			"\tGothicObject cannot be resolved to a type\n" +
        			"\tGothicException cannot be resolved to a type\n" +
        			"\tGothicObject cannot be resolved to a type\n" +
        			"\tGothicObject cannot be resolved to a type\n" +
        			"\tGothicException cannot be resolved to a type\n" +
        			"\tGothicObject cannot be resolved to a type\n" +
        			"\tVersion cannot be resolved to a type\n" +
        			"\tGothicException cannot be resolved to a type\n" +
        			"\tGothicObject cannot be resolved to a type\n" +
        			"\tGothicException cannot be resolved to a type\n" +
        			"\tGothicObject cannot be resolved to a type\n" +
        			"\tVersion cannot be resolved to a type\n" +
        			"\tGothicException cannot be resolved to a type\n" +
        			"\tGothicObject cannot be resolved to a type\n" +
        			"\tVersion cannot be resolved to a type\n" +
        			"\tGothicException cannot be resolved to a type\n" +
        			"\tGothicObject cannot be resolved to a type\n" +
        			"\tGothicException cannot be resolved to a type\n");
    	}
    	
    	/**
    	 * A boolean field with no initializer starts as false, and nothing shown assigns it, so
    	 * code that reads it must not assume it was set to true.
    	 */
    	public boolean strapPrepend;
    	/**
    	 * Like strapPrepend it defaults to false, and no code shown writes it. The two flags are
    	 * independent fields, so nothing here stops both from being true at the same time.
    	 */
    	public boolean strapAppend;
    	/**
    	 * Declared with the raw ArrayList type, so the compiler does not check element types: adds
    	 * accept any Object, and reads need casts that can fail with ClassCastException at run
    	 * time. With no initializer the field starts as null, so calling add or size on it throws
    	 * NullPointerException unless a list has been assigned first.
    	 */
    	public ArrayList totalGothNodesVisited;
    }
    
    /**
     * Another static nested class that can be named and constructed without a TwinMesoTools
     * instance. It declares no fields or methods besides its constructor, so an instance, if one
     * could be made, would carry only what Object provides.
     */
    public static class PairOfHelpPoints {
    	/**
    	 * The body is a single throw of Error, so every `new TwinMesoTools.PairOfHelpPoints()`
    	 * ends abruptly and no reference is returned to the caller.
    	 */
    	public PairOfHelpPoints() {
    		throw new Error("Unresolved compilation problems: \n" +
        			"\tThe import gothic cannot be resolved\n" +
        			"\tThe import gothic cannot be resolved\n" +
        			"\tThe import gothic cannot be resolved\n" +
        			"\tThe import gothic cannot be resolved\n" +
        			"\tThe import gothic cannot be resolved\n" +
        			"\tThe import gothic cannot be resolved\n" +
        			"\tThe import gothic cannot be resolved\n" +
        			"\tThe import gothic cannot be resolved\n" +
        			"\tThe import gothic cannot be resolved\n" +
        			"\tThe import gothic cannot be resolved\n" +
        			"\tThe import gothic cannot be resolved\n" +
        			"\tThe import gothic cannot be resolved\n" +
        			"\tThe import gothic cannot be resolved\n" +
        			"\tThe import gothic cannot be resolved\n" +
        			"\tThe import gothic cannot be resolved\n" +
        			"\tThe import gothic cannot be resolved\n" +
        			"\tThe import gothic cannot be resolved\n" +
        			"\tThe import gothic cannot be resolved\n" +
        			"\tThe import gothic cannot be resolved\n" +
        			"\tThe import gothic cannot be resolved\n" +
        			"\tGothicObject cannot be resolved to a type\n" +
        			"\tVersion cannot be resolved to a type\n" +
        			"\tGothicObject cannot be resolved to a type\n" +
        			"\tGothicObject cannot be resolved to a type\n" +
        			"\tGothicException cannot be resolved to a type\n" +
        			"\tGothicObject cannot be resolved to a type\n" +
        			"\tGothicException cannot be resolved to a type\n" +
        			"\tGothicObject cannot be resolved to a type\n" +
        			"\tGothicException cannot be resolved to a type\n" +
        			"\tGothicObject cannot be resolved to a type\n" +
        			"\tGothicException cannot be resolved to a type\n" +
        			"\tGothicObject cannot be resolved to a type\n" +
        			"\tVersion cannot be resolved to a type\n" +
        			"\tGeometry cannot be resolved to a type\n" +
        			"\tGothicException cannot be resolved to a type\n" +
        			"\tGeometry cannot be resolved to a type\n" +
        			"\tGeometry cannot be resolved to a type\n" +
        			"\tGeometry cannot be resolved to a type\n" +
        			"\tList cannot be resolved to a type\n" +
        			"\tList cannot be resolved to a type\n" +
        			"\tList cannot be resolved to a type\n" +
        			"\tCoordPair cannot be resolved to a type\n" +
        			"\tVersion cannot be resolved to a type\n" +
        			"\tSchema cannot be resolved to a type\n" +
        			"\tSpace cannot be resolved to a type\n" +
        			"\tGothicObject cannot be resolved to a type\n" +
        			"\tGothicObject cannot be resolved to a type\n" +
        			"\tGothicException cannot be resolved to a type\n" +
        			"\tVersion cannot be resolved to a type\n" +
        			"\tSpace cannot be resolved to a type\n" +
        			"\tGothicException cannot be resolved to a type\n" +
        			"\tGothicObject cannot be resolved to a type\n" +
        			"\tVersion cannot be resolved to a type\n" +
        			"\tGothicException cannot be resolved to a type\n" +
        			"\tSet cannot be resolved to a type\n" +
        			"\tGothicObject cannot be resolved to a type\n" +
        			"\tVersion cannot be resolved to a type\n" +
        			"\tGothicException cannot be resolved to a type\n" +
        			"\tCoordPair cannot be resolved to a type\n" +
        			"\tCoordPair cannot be resolved to a type\n" +
        			"\tGothicObject cannot be resolved to a type\n" +
        			"\tSchema cannot be resolved to a type\n" +
        			"\tVersion cannot be resolved to a type\n" +
        			"\tGothicException cannot be resolved to a type\n" +
        			"\tCoordPair cannot be resolved to a type\n" +
        			"\tGothicObject cannot be resolved to a type\n" +
        			"\tGothicException cannot be resolved to a type\n" +
        			"\tCoordPair cannot be resolved to a type\n" +
        			"\tGothicObject cannot be resolved to a type\n" +
        			"\tVersion cannot be resolved to a type\n" +
        			"\tGothicException cannot be resolved to a type\n" +
        			"\tGothicObject cannot be resolved to a type\n" +
        			"\tVersion cannot be resolved to a type\n" +
        			"\tGothicObject cannot be resolved to a type\n" +
        			"\tGothicException cannot be resolved to a type\n" +
        			"\tGothicObject cannot be resolved to a type\n" +
        			"\tGothicObject cannot be resolved to a type\n" +
        			"\tGothicException cannot be resolved to a type\n" +
        			"\tGothicObject cannot be resolved to a type\n" +
        			"\tVersion cannot be resolved to a type\n" +
        			"\tGothicException cannot be resolved to a type\n" +
        			"\tGothicObject cannot be resolved to a type\n" +
        			"\tGothicException cannot be resolved to a type\n" +
        			"\tGothicObject cannot be resolved to a type\n" +
        			"\tVersion cannot be resolved to a type\n" +
        			"\tGothicException cannot be resolved to a type\n" +
        			"\tGothicObject cannot be resolved to a type\n" +
        			"\tVersion cannot be resolved to a type\n" +
        			"\tGothicException cannot be resolved to a type\n" +
        			"\tGothicObject cannot be resolved to a type\n" +
        			"\tGothicException cannot be resolved to a type\n");
    	}
    }
    
    /**
     * A third static nested class built the same way as PairOfHelpPoints: it has no state, and its
     * only member is a constructor.
     */
    public static class PairOfEndPoints {
    	/**
    	 * The constructor throws unconditionally, so PairOfEndPoints, like the other three types
    	 * in this file, never produces an instance. A subclass would also fail to construct,
    	 * because its implicit super() call runs this body.
    	 */
    	public PairOfEndPoints() { 
    		throw new Error("Unresolved compilation problems: \n" +
        			"\tThe import gothic cannot be resolved\n" +
        			"\tThe import gothic cannot be resolved\n" +
        			"\tThe import gothic cannot be resolved\n" +
        			"\tThe import gothic cannot be resolved\n" +
        			"\tThe import gothic cannot be resolved\n" +
        			"\tThe import gothic cannot be resolved\n" +
        			"\tThe import gothic cannot be resolved\n" +
        			"\tThe import gothic cannot be resolved\n" +
        			"\tThe import gothic cannot be resolved\n" +
        			"\tThe import gothic cannot be resolved\n" +
        			"\tThe import gothic cannot be resolved\n" +
        			"\tThe import gothic cannot be resolved\n" +
        			"\tThe import gothic cannot be resolved\n" +
        			"\tThe import gothic cannot be resolved\n" +
        			"\tThe import gothic cannot be resolved\n" +
        			"\tThe import gothic cannot be resolved\n" +
        			"\tThe import gothic cannot be resolved\n" +
        			"\tThe import gothic cannot be resolved\n" +
        			"\tThe import gothic cannot be resolved\n" +
        			"\tThe import gothic cannot be resolved\n" +
        			"\tGothicObject cannot be resolved to a type\n" +
        			"\tVersion cannot be resolved to a type\n" +
        			"\tGothicObject cannot be resolved to a type\n" +
        			"\tGothicObject cannot be resolved to a type\n" +
        			"\tGothicException cannot be resolved to a type\n" +
        			"\tGothicObject cannot be resolved to a type\n" +
        			"\tGothicException cannot be resolved to a type\n" +
        			"\tGothicObject cannot be resolved to a type\n" +
        			"\tGothicException cannot be resolved to a type\n" +
        			"\tGothicObject cannot be resolved to a type\n" +
        			"\tGothicException cannot be resolved to a type\n" +
        			"\tGothicObject cannot be resolved to a type\n" +
        			"\tVersion cannot be resolved to a type\n" +
        			"\tGeometry cannot be resolved to a type\n" +
        			"\tGothicException cannot be resolved to a type\n" +
        			"\tGeometry cannot be resolved to a type\n" +
        			"\tGeometry cannot be resolved to a type\n" +
        			"\tGeometry cannot be resolved to a type\n" +
        			"\tList cannot be resolved to a type\n" +
        			"\tList cannot be resolved to a type\n" +
        			"\tList cannot be resolved to a type\n" +
        			"\tCoordPair cannot be resolved to a type\n" +
        			"\tVersion cannot be resolved to a type\n" +
        			"\tSchema cannot be resolved to a type\n" +
        			"\tSpace cannot be resolved to a type\n" +
        			"\tGothicObject cannot be resolved to a type\n" +
        			"\tGothicObject cannot be resolved to a type\n" +
        			"\tGothicException cannot be resolved to a type\n" +
        			"\tVersion cannot be resolved to a type\n" +
        			"\tSpace cannot be resolved to a type\n" +
        			"\tGothicException cannot be resolved to a type\n" +
        			"\tGothicObject cannot be resolved to a type\n" +
        			"\tVersion cannot be resolved to a type\n" +
        			"\tGothicException cannot be resolved to a type\n" +
        			"\tSet cannot be resolved to a type\n" +
        			"\tGothicObject cannot be resolved to a type\n" +
        			"\tVersion cannot be resolved to a type\n" +
        			"\tGothicException cannot be resolved to a type\n" +
        			"\tCoordPair cannot be resolved to a type\n" +
        			"\tCoordPair cannot be resolved to a type\n" +
        			"\tGothicObject cannot be resolved to a type\n" +
        			"\tSchema cannot be resolved to a type\n" +
        			"\tVersion cannot be resolved to a type\n" +
        			"\tGothicException cannot be resolved to a type\n" +
        			"\tCoordPair cannot be resolved to a type\n" +
        			"\tGothicObject cannot be resolved to a type\n" +
        			"\tGothicException cannot be resolved to a type\n" +
        			"\tCoordPair cannot be resolved to a type\n" +
        			"\tGothicObject cannot be resolved to a type\n" +
        			"\tVersion cannot be resolved to a type\n" +
        			"\tGothicException cannot be resolved to a type\n" +
        			"\tGothicObject cannot be resolved to a type\n" +
        			"\tVersion cannot be resolved to a type\n" +
        			"\tGothicObject cannot be resolved to a type\n" +
        			"\tGothicException cannot be resolved to a type\n" +
        			"\tGothicObject cannot be resolved to a type\n" +
        			"\tGothicObject cannot be resolved to a type\n" +
        			"\tGothicException cannot be resolved to a type\n" +
        			"\tGothicObject cannot be resolved to a type\n" +
        			"\tVersion cannot be resolved to a type\n" +
        			"\tGothicException cannot be resolved to a type\n" +
        			"\tGothicObject cannot be resolved to a type\n" +
        			"\tGothicException cannot be resolved to a type\n" +
        			"\tGothicObject cannot be resolved to a type\n" +
        			"\tVersion cannot be resolved to a type\n" +
        			"\tGothicException cannot be resolved to a type\n" +
        			"\tGothicObject cannot be resolved to a type\n" +
        			"\tVersion cannot be resolved to a type\n" +
        			"\tGothicException cannot be resolved to a type\n" +
        			"\tGothicObject cannot be resolved to a type\n" +
        			"\tGothicException cannot be resolved to a type\n");
    	}
    }

}
