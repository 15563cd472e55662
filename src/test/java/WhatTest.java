/*
 * Runs What.main with standard output swapped for an in-memory buffer, restores the real stream in
 * finally even if main throws, then checks the captured text.
 */
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

/** Tests that What prints the build identification. */
class WhatTest {

    @Test
    void printsIdentification() {
	PrintStream stdout = System.out;
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	System.setOut(new PrintStream(out));
	try {
	    What.main(new String[0]);
	} finally {
	    System.setOut(stdout);
	}
	assertTrue(out.toString().contains("CXC1328917 R79X05"), out.toString());
    }
}
