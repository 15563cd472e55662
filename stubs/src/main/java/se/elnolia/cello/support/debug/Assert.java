package se.elnolia.cello.support.debug;

/**
 * Stand-in for the node's Cello class Assert: fails when an object that must
 * be there is null.
 */
public class Assert {

    public static void cppAssert(Object o, String text) {
	if (o == null)
	    throw new AssertionError(text);
    }
}
