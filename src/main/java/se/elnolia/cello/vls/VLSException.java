package se.elnolia.cello.vls;

/**
 * This exception is thrown from the interface before sending a signal to a VLS
 * proxy in case of invalid parameters.
 */
public class VLSException extends Exception {
    /**
     * Carries only a message naming the rejected parameter, and no cause is attached.
     */
    public VLSException(String s) {
	super(s);
    }

}
