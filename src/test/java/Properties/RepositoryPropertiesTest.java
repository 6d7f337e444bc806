/*
 * Checks that RepositoryProperties returns the repository id and server URL given to its
 * constructor, and then the new values once each setter has been called.
 */
package Properties;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class RepositoryPropertiesTest {

	@Test
	void holdsTheRepositoryGiven() {
		RepositoryProperties rp = new RepositoryProperties("Moses", "http://rdf-upload.example/openrdf-sesame");
		assertEquals("Moses", rp.getRepositoryId());
		assertEquals("http://rdf-upload.example/openrdf-sesame", rp.getSesameUrl());
		rp.setRepositoryId("DemoTest");
		rp.setSesameUrl("http://localhost:8080/openrdf-sesame");
		assertEquals("DemoTest", rp.getRepositoryId());
		assertEquals("http://localhost:8080/openrdf-sesame", rp.getSesameUrl());
	}
}
