/*
 * Checks the exact console output of StringContainsExample.main: a false check, then a true one,
 * each on its own line.
 */
package EvdeLia;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import testsupport.Console;

class StringContainsExampleTest {

	@Test
	void mainPrintsBothChecks() throws Exception {
		String out = Console.run(() -> StringContainsExample.main(new String[0]));
		assertEquals("check contains string 1 :false\ncheck contains string 2 :true\n", out);
	}
}
