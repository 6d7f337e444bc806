/*
 * Checks what MachineTranslation.translateExample gives back for different target-language names.
 */
package translation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class MachineTranslationTest {

	@Test
	void irishAndUnknownNamesGiveNothing() throws Exception {
		// Irish, like a name the method does not know, yields an empty string rather than an
		// exception.
		assertEquals("", MachineTranslation.translateExample("Hello", "Irish"));
		assertEquals("", MachineTranslation.translateExample("Hello", "Klingon"));
	}

	@Test
	void thePlaceholderKeyIsRefused() {
		// French, unlike Irish, ends in an exception whose message must contain INVALID_API_KEY;
		// the actual message is shown if the check fails.
		Exception e = assertThrows(Exception.class, () -> MachineTranslation.translateExample("Hello", "French"));
		assertTrue(e.getMessage().contains("INVALID_API_KEY"), e.getMessage());
	}
}
