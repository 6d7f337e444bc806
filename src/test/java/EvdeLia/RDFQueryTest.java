/*
 * Tests RDFQuery against a live Sesame repository. It covers uploads from a string, a file and a
 * small local HTTP server, adding and removing single statements, and SELECT, CONSTRUCT and
 * pattern queries.
 */
package EvdeLia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static testsupport.Fixture.rdfXml;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.openrdf.model.URI;
import org.openrdf.model.Value;
import org.openrdf.rio.RDFFormat;

import com.sun.net.httpserver.HttpServer;

import Properties.RepositoryProperties;

/** Runs against repository m13 of the Sesame server that stubs/start runs. */
class RDFQueryTest {

	static final String P = "http://test.example/p";

	/**
	 * A random subject for each test instance keeps the counts independent of data already in the
	 * shared repository.
	 */
	final String s = "http://test.example/" + UUID.randomUUID();

	static RDFQuery m13() throws Exception {
		return new RDFQuery(RepositoryProperties.DFLT_SESAME_URL, RepositoryProperties.DFLT_REP_ID);
	}

	List values(RDFQuery rq) {
		// Each row is a map from variable name to a Sesame Value, and the tests read it by the key
		// "o".
		return rq.runSPARQLSelect("SELECT ?o WHERE { <" + s + "> <" + P + "> ?o }");
	}

	@Test
	void uploadedStringIsFoundBySelectConstructAndPatternSearch() throws Exception {
		RDFQuery rq = m13();
		rq.uploadRDFFromString(rdfXml(s, "one"), RDFFormat.RDFXML);
		List rows = values(rq);
		assertEquals(1, rows.size());
		assertEquals("one", ((Value) ((Map) rows.get(0)).get("o")).stringValue());
		String nt = rq.runSPARQLConstruct("CONSTRUCT { <" + s + "> ?p ?o } WHERE { <" + s + "> ?p ?o }", RDFFormat.NTRIPLES);
		// The CONSTRUCT output in N-Triples must be exactly the one uploaded statement.
		assertEquals("<" + s + "> <" + P + "> \"one\" .", nt.trim());
		// With predicate and object null, the search matches the single statement stored for this
		// subject.
		assertEquals(1, rq.tuplePatternSearch(rq.URIref(s), null, null).size());
	}

	@Test
	void addAndRemove() throws Exception {
		RDFQuery rq = m13();
		URI subject = rq.URIref(s);
		rq.add(subject, rq.URIref(P), rq.Literal("two"));
		assertEquals(1, values(rq).size());
		rq.remove(subject, rq.URIref(P), rq.Literal("two"));
		// Removing with the same subject, predicate and literal leaves no value behind.
		assertEquals(0, values(rq).size());
	}

	@Test
	void uploadsFromAFileAndFromTheWeb(@TempDir Path dir) throws Exception {
		RDFQuery rq = m13();
		Path file = dir.resolve("data.rdf");
		Files.write(file, rdfXml(s, "file").getBytes("UTF-8"));
		rq.uploadRDFDataFile(file.toString(), RDFFormat.RDFXML);

		// Port 0 lets the system choose a free port, and the server binds only to the loopback
		// address.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/data.rdf", exchange -> {
			byte[] body = rdfXml(s, "web").getBytes("UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream os = exchange.getResponseBody()) {
				os.write(body);
			}
		});
		server.start();
		try {
			rq.addRDFDataFromWeb("http://localhost:" + server.getAddress().getPort() + "/data.rdf");
		} finally {
			// Stopping the server in finally frees the port even when the upload throws.
			server.stop(0);
		}
		// Two values, "file" and "web", show that both uploads added to the same subject.
		assertEquals(2, values(rq).size());
	}

	@Test
	void malformedSelectGivesNull() throws Exception {
		// A query that fails to parse yields null instead of an exception.
		assertNull(m13().runSPARQLSelect("SELECT WHERE {"));
	}
}
