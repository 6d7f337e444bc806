import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

import testsupport.Console;

class ProgramsTest {

	@Test
	void panaceaTestPrintsNothing() throws Exception {
		assertEquals("", Console.run(() -> panaceaTest.main(new String[0])));
	}

	@Test
	void removeDuplicatesKeepsFirstOccurrences() {
		ArrayList<String> list = new ArrayList<String>(Arrays.asList("a", "b", "b", "b", "a", "c", "b"));
		assertEquals(4, organisepathnames.removeDuplicates(list));
		assertEquals(Arrays.asList("a", "b", "c"), list);
	}
}
