package se.elnolia.cello.vls;

/**
 * This internal class is used to hold a query results performed by the
 * VLSSignalProxy. <code>VLSQueryResult.FAULTY_QUERY</code> is a unique
 * result object signaling a non-functional query.
 * 
 * 
 */
class VLSQueryResult {
    final static long IPOM_VLSJI_OK = 0L;
    final static long IPOM_VLSJI_NOK = 1L;
    /**
     * FAULTY_QUERY holds IPOM_VLSJI_NOK, so isAccessGranted always returns false for it.
     */
    final static VLSQueryResult FAULTY_QUERY = new VLSQueryResult(
	    IPOM_VLSJI_NOK);

    private long resultCode;

    VLSQueryResult(long resultCode) {
	this.resultCode = resultCode;
    }

    boolean isAccessGranted() {
	// Only code 0 grants access. Every other code denies it, even codes with no name here.
	if (resultCode == IPOM_VLSJI_OK) {
	    return true;
	} else {
	    return false;
	}
    }

    String getResultMsg() {
	String msg;
	if (resultCode == IPOM_VLSJI_OK) {
	    msg = "ACCESS_GRANTED";
	} else if (resultCode == IPOM_VLSJI_NOK) {
	    msg = "ACCESS_DENIED";
	} else {
	    // An unknown code is reported together with its value, for example "UNKNOWN_RESULT_CODE:
	    // 7".
	    msg = "UNKNOWN_RESULT_CODE: " + resultCode;
	}
	return msg;
    }
}
