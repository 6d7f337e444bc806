/*
 * Uploads a one-statement RDF/XML file with RdfUploader and reads it back through RDFQuery from
 * the default server and repository, so that repository has to be reachable.
 */
package RDF;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import EvdeLia.RDFQuery;
import testsupport.Fixture;

class RdfUploaderTest {

	@Test
	void uploadRDFLandsInMoses(@TempDir Path dir) throws Exception {
		// A random subject keeps statements left by earlier runs from matching, so exactly one row
		// is expected.
		String s = "http://test.example/" + UUID.randomUUID();
		Path file = dir.resolve("moses.rdf");
		Files.write(file, Fixture.rdfXml(s, "moses").getBytes("UTF-8"));
		RdfUploader.uploadRDF(file.toString());
		RDFQuery moses = new RDFQuery(RdfUploader.DFLT_SESAME_URL, RdfUploader.DFLT_REP_ID);
		assertEquals(1, moses.runSPARQLSelect("SELECT ?o WHERE { <" + s + "> ?p \"moses\" }").size());
		// A path with no file behind it must raise IOException.
		assertThrows(IOException.class, () -> RdfUploader.uploadRDF(dir.resolve("missing.rdf").toString()));
	}
}
