/*
 * Tests DateChecker.Methods: date checks against today, sentence splitting with position labels,
 * inclusive date ranges, the format of the current time, and the console output of main, which
 * Console.run captures.
 */
package DateChecker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.TimeZone;

import org.junit.jupiter.api.Test;

import testsupport.Console;

class MethodsTest {

	@Test
	void checkDateAcceptsPastAndTodayAndRefusesTheFuture() throws Exception {
		assertTrue(Methods.checkDate("01/01/2000"));
		// Today's date in the same dd/MM/yyyy pattern must pass, so the check includes the current
		// day.
		assertTrue(Methods.checkDate(new SimpleDateFormat("dd/MM/yyyy").format(new Date())));
		assertFalse(Methods.checkDate("01/01/2999"));
		// Text not in dd/MM/yyyy fails to parse, and the ParseException reaches the caller instead
		// of being caught.
		assertThrows(ParseException.class, () -> Methods.checkDate("2000-01-01"));
	}

	@Test
	void fuzzyTextToSentencesListsSentencesThenLabels() {
		ArrayList<String> text = new ArrayList<String>(Arrays.asList("One. Two..", "Three."));
		// Text is split at periods, empty pieces are dropped and leading spaces are kept. All
		// sentences come first, then one label per sentence: 1/7 and 2/7 for the first line and
		// 1/8 for the second.
		assertEquals(Arrays.asList("One", " Two", "Three", "1/7", "2/7", "1/8"),
				Methods.fuzzyTextToSentences(text, 7));
	}

	@Test
	void getAllDatesbetweenIncludesBothEnds() throws Exception {
		// 2020 is a leap year, so 29 February falls between the two ends.
		assertEquals(Arrays.asList("2020-02-27", "2020-02-28", "2020-02-29", "2020-03-01"),
				Methods.getAllDatesbetween("2020-02-27", "2020-03-01"));
		// A start after the end gives an empty list, not an error.
		assertTrue(Methods.getAllDatesbetween("2020-03-01", "2020-02-27").isEmpty());
		// across the end of summer time, when a day has 25 hours
		TimeZone zone = TimeZone.getDefault();
		// The default zone belongs to the whole JVM, so the finally block restores the old one for
		// later tests.
		TimeZone.setDefault(TimeZone.getTimeZone("Europe/Paris"));
		try {
			assertEquals(Arrays.asList("2020-10-24", "2020-10-25", "2020-10-26"),
					Methods.getAllDatesbetween("2020-10-24", "2020-10-26"));
		} finally {
			TimeZone.setDefault(zone);
		}
	}

	@Test
	void nowUsesTheDateFormat() throws Exception {
		String now = Methods.now();
		long parsed = new SimpleDateFormat(Methods.DATE_FORMAT_NOW).parse(now).getTime();
		// The parsed time must lie within five seconds of the clock, so the format has to carry at
		// least seconds.
		assertTrue(Math.abs(System.currentTimeMillis() - parsed) < 5000, now);
	}

	@Test
	void mainRunsToItsEnd() throws Exception {
		String out = Console.run(() -> Methods.main(new String[0]));
		assertTrue(out.startsWith("The two main forms of modern RAM are static RAM (SRAM) and dynamic RAM (DRAM)\n"), out.substring(0, 80));
		assertTrue(out.contains("\n1/255\n"));
		assertTrue(out.contains("Time in days: 163 days."), out);
		assertTrue(out.contains("un esempio di memoria sensoriale\n"));
	}
}
