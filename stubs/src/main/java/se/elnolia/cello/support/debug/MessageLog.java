package se.elnolia.cello.support.debug;

/**
 * Stand-in for the node's Cello class MessageLog: writes each message as a
 * line on standard error, naming the level and the class.
 */
public class MessageLog {

    public static void trace(int group, Class<?> cls, String msg) {
	System.err.println("TRACE" + group + " " + cls.getName() + ": " + msg);
    }

    public static void info(Class<?> cls, String msg) {
	System.err.println("INFO " + cls.getName() + ": " + msg);
    }

    public static void traceError(Class<?> cls, String msg) {
	System.err.println("ERROR " + cls.getName() + ": " + msg);
    }
}
