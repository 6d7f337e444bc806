/*
 * Tests TripleStore against a live Sesame repository. Before any test runs, the repository is
 * cleared and loaded with N-Triples for one random job: source sentences 1, 2 and 4 of version v1,
 * and one Spanish unit with its target text, rating, likes and dislikes. Every test only reads
 * this shared data.
 */
package EvdeLia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.UUID;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.openrdf.repository.RepositoryConnection;
import org.openrdf.repository.http.HTTPRepository;
import org.openrdf.rio.RDFFormat;

import testsupport.Console;

/** Runs against repository DemoTest of the Sesame server that stubs/start runs. */
class TripleStoreTest {

	static final String URL = "http://localhost:8080/openrdf-sesame";
	/**
	 * A random job id keeps these URIs apart from earlier runs. Source sentences are BASE/v1/en/#n
	 * and the unit is BASE/h1/es/1.
	 */
	static final String JOB = UUID.randomUUID().toString();
	static final String BASE = "http://www.cngl.ie/jobs/" + JOB;
	static final String O = "http://www.cngl.ie/ontologies/#";

	static String triple(String s, String p, String o) {
		// Builds one N-Triples line with a plain literal. The object is quoted as it stands, so it
		// must hold no quote or backslash.
		return "<" + s + "> <" + O + p + "> \"" + o + "\" .\n";
	}

	@BeforeAll
	static void upload() throws Exception {
		RepositoryConnection con = new HTTPRepository(URL, "DemoTest").getConnection();
		// Clearing the whole repository leaves the job id stored below as the only one there for
		// main to print.
		con.clear();
		con.close();
		String unit = BASE + "/h1/es/1";
		// Source sentence 3 is absent, so a reader that stops at the first gap returns only
		// sentences 1 and 2.
		new RDFQuery(URL, "DemoTest").uploadRDFFromString(
				triple(BASE + "/v1/en/#1", "XLIFFsourceText", "First")
				+ triple(BASE + "/v1/en/#2", "XLIFFsourceText", "Second")
				+ triple(BASE + "/v1/en/#4", "XLIFFsourceText", "Fourth")
				+ triple(unit, "XLIFFtargetText", "Primero")
				+ triple(unit, "RateContent", "4")
				+ triple(unit, "likes", "3")
				+ triple(unit, "dislikes", "1")
				+ triple("http://www.cngl.ie/jobs/" + JOB, "job-id", JOB), RDFFormat.NTRIPLES);
	}

	@Test
	void selectQueries() throws Exception {
		TripleStore ts = new TripleStore(URL, "DemoTest");
		String q = "SELECT ?sub ?obj WHERE { ?sub <" + O + "XLIFFtargetText> ?obj . FILTER(?obj = \"Primero\") }";
		// selectQueryMultiple gives plain strings, subject then object, while selectQuery gives
		// the object literal with its quotes.
		assertEquals(Arrays.asList(BASE + "/h1/es/1", "Primero"), ts.selectQueryMultiple(q));
		assertEquals("\"Primero\"", ts.selectQuery(q));
		// sparqlQuery prints each binding as name:value and still returns the result for the
		// caller to step through.
		String out = Console.run(() -> assertEquals("Primero", ts.sparqlQuery(q).next().getValue("obj").stringValue()));
		assertTrue(out.contains("obj:\"Primero\""), out);
	}

	@Test
	void sourceTextStopsAtTheFirstMissingSentence() throws Exception {
		TripleStore ts = new TripleStore(URL, "DemoTest");
		assertEquals(Arrays.asList("First", "Second"), ts.getSourceText(JOB, "v1", "en"));
		// getSourceTextWiki must agree with getSourceText on the same data.
		assertEquals(Arrays.asList("First", "Second"), ts.getSourceTextWiki(JOB, "v1", "en"));
	}

	@Test
	void targetTextRatingsLikesAndDislikes() throws Exception {
		TripleStore ts = new TripleStore(URL, "DemoTest");
		assertEquals("Primero", ts.getTargetText(BASE, "h1", "1", "es"));
		assertEquals("4", ts.getTranslationRatings(BASE, "h1", "1", "es"));
		assertEquals("3", ts.getTranslationLikes(BASE, "h1", "1", "es"));
		assertEquals("1", ts.getTranslationDislike(BASE, "h1", "1", "es"));
		// a translation with nothing stored
		assertEquals("", ts.getTargetText(BASE, "h1", "2", "es"));
		// For a unit with nothing stored, each of the four getters gives an empty string, not null
		// or an exception.
		assertEquals("", ts.getTranslationRatings(BASE, "h1", "2", "es"));
		assertEquals("", ts.getTranslationLikes(BASE, "h1", "2", "es"));
		assertEquals("", ts.getTranslationDislike(BASE, "h1", "2", "es"));
	}

	@Test
	void mainPrintsTheStoredJobId() throws Exception {
		String out = Console.run(() -> TripleStore.main(new String[0]));
		// main must print the stored job id as its last line.
		assertTrue(out.endsWith("\n" + JOB + "\n"), out);
	}
}
