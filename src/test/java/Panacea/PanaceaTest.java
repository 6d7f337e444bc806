/*
 * Tests Shell, Translation and RetrainMoses against an SSH host and the Sesame repository named in
 * RepositoryProperties. Shell runs a command over SSH and returns what it wrote to standard error.
 * Translation and RetrainMoses run Panacea jobs through it and store the results' URLs and logs as
 * statements, which the tests read back with SPARQL.
 */
package Panacea;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.openrdf.model.Value;

import EvdeLia.RDFFileWriter;
import EvdeLia.RDFQuery;
import Properties.RepositoryProperties;
import testsupport.Console;

/** Runs against the Panacea host stand-in and the Sesame server that stubs/start runs. */
class PanaceaTest {

	static final String URL = RepositoryProperties.DFLT_SESAME_URL;
	static final String REPO = RepositoryProperties.DFLT_REP_ID;
	static final String RESULTS = "http://www.langtech.example/panacea-soaplab2-axis/results/";
	static final String O = "<http://www.langtech.example/ontologies/#";

	final Shell sh = new Shell(Shell.host, Shell.user, Shell.password);

	/**
	 * Runs a SELECT that binds ?v and returns each row's value as a string.
	 */
	static List<String> values(String query) throws Exception {
		List<String> values = new ArrayList<String>();
		for (Object row : new RDFQuery(URL, REPO).runSPARQLSelect(query)) {
			values.add(((Value) ((Map) row).get("v")).stringValue());
		}
		return values;
	}

	/**
	 * Fails unless exactly one row comes back, so a value stored twice under DISTINCT would still
	 * pass but two different values would not.
	 */
	static String value(String query) throws Exception {
		List<String> values = values(query);
		assertEquals(1, values.size(), query);
		return values.get(0);
	}

	@Test
	void excuteShellCommandReturnsStderrAndNothingOnAWrongPassword() {
		// Only standard error is returned: "out" goes to standard output and is dropped, while pwd
		// on standard error gives the home folder.
		assertEquals("/home/appuser\n", sh.excuteShellCommand(sh.getHost(), sh.getUser(), sh.getPassword(), "echo out; pwd >&2"));
		// 600 four-digit numbers with a newline each make 600 × 5 = 3000 characters, so a long
		// standard error is read in full.
		assertEquals(3000, sh.excuteShellCommand(sh.getHost(), sh.getUser(), sh.getPassword(), "seq 1000 1599 >&2").length());
		// A wrong password gives an empty string, not an exception.
		assertEquals("", sh.excuteShellCommand(sh.getHost(), sh.getUser(), "wrong", "echo no >&2"));
	}

	@Test
	void excuteShellCommandRefusesAHostKeyThatIsNotKnown() throws Exception {
		// A fresh home folder has no list of known hosts, so the host key is unknown and the
		// command gives an empty string.
		String home = Files.createTempDirectory("home").toString();
		Console.run(() -> {
			System.setProperty("user.home", home);
			assertEquals("", sh.excuteShellCommand(sh.getHost(), sh.getUser(), sh.getPassword(), "pwd >&2"));
		});
	}

	@Test
	void mainPrintsTheFirstLineOfTheStoredResult() throws Exception {
		// Shell.main reads the output file of this fixed job and prints its first line between ===
		// marks. An empty file leaves nothing between them.
		File f = new File("/home/appuser/[panacea.moses_en_es_europarl]_312e20d9.1383368f7c1._7fe2_output");
		f.getParentFile().mkdirs();
		Files.write(f.toPath(), "Hola mundo\nsegunda\n".getBytes("UTF-8"));
		assertEquals("===Hola mundo===\n", Console.run(() -> Shell.main(new String[0])));
		Files.write(f.toPath(), new byte[0]);
		assertEquals("======\n", Console.run(() -> Shell.main(new String[0])));
	}

	@Test
	void translateRunsTheJobAndStoresItsProvenance() throws Exception {
		String job = RDFFileWriter.jobs + UUID.randomUUID();
		// translate returns "[es] source=provenance", where the provenance is the job's output
		// file name with the brackets turned into parentheses.
		String result = new Translation(sh).translate("Hello world", URL, REPO, job, sh, "es");
		assertTrue(result.matches("\\[es\\] Hello world=\\(panacea.moses_en_es_europarl\\)_[0-9a-f]+_output"), result);
		String provenance = result.substring(result.indexOf('=') + 1);
		// The output file is gone from the host once the translation has been read.
		assertFalse(new File("/home/appuser/" + provenance.replace('(', '[').replace(')', ']')).exists());

		String url = "<" + RESULTS + provenance + ">";
		assertEquals(url.substring(1, url.length() - 1), value("SELECT DISTINCT ?v WHERE { <" + job + "> " + O + "panacea> ?v }"));
		assertEquals("Hello world", value("SELECT DISTINCT ?v WHERE { " + url + O + "panaceaTranslateFrom> ?v }"));
		assertEquals("[es] Hello world", value("SELECT DISTINCT ?v WHERE { " + url + O + "panaceaTranslateTo> ?v }"));
		// The panaceaLog statement sits in a named graph whose URI starts with the logs namespace.
		assertTrue(value("SELECT ?v WHERE { GRAPH ?v { " + url + O + "panaceaLog> ?o } }").startsWith(RDFFileWriter.logs));

		// a file whose name the job id matches as a shell pattern is not the one removed
		List<File> other = new ArrayList<File>();
		// Before each rm, this Shell creates another file whose name the removed path matches when
		// read as a shell pattern, then lets the rm run as usual.
		Shell matching = new Shell(Shell.host, Shell.user, Shell.password) {
			public String excuteShellCommand(String host, String user, String password, String command) {
				if (command.startsWith("rm ")) {
					// Drops the rm prefix and the quotes, then swaps the first bracket group for
					// "p", one of the characters inside that bracket class.
					other.add(new File(command.replaceAll("^rm |'", "").replaceFirst("\\[[^]]*]", "p")));
					try {
						other.get(0).createNewFile();
					} catch (IOException e) {
						throw new UncheckedIOException(e);
					}
				}
				return super.excuteShellCommand(host, user, password, command);
			}
		};
		new Translation(matching).translate("Hello", URL, REPO, RDFFileWriter.jobs + UUID.randomUUID(), matching, "es");
		// delete returns true only if the other file was still there after the rm.
		assertTrue(other.get(0).delete(), other.toString());
	}

	@Test
	void lowercaseAndRetrainStoreTheirJobs() throws Exception {
		RetrainMoses rm = new RetrainMoses(sh);
		String source = rm.lowercaseSource(URL, REPO, sh);
		// lowercaseSource returns the results URL of its job's output.
		assertTrue(source.matches("http.*/results/\\(panacea.europarl_lowercase\\)_[0-9a-f]+_output"), source);
		String log = source.substring(RESULTS.length());
		// The log value is the results URL without its prefix.
		assertEquals(log, value("SELECT DISTINCT ?v WHERE { <" + source + "> " + O + "panaceaLog> ?v }"));

		String out = rm.retrainData("a.en", "a.es", URL, REPO, "en", "es", sh, "politics");
		// Splitting at "---" and "==" gives an empty part, the lowercased source URL, the
		// lowercased target URL and the retraining URL, and the string ends with "==".
		String[] parts = out.split("---|==");
		assertEquals("", parts[0]);
		assertTrue(parts[1].matches(".*/results/\\(panacea.europarl_lowercase\\)_[0-9a-f]+_output"), out);
		assertTrue(parts[2].matches(".*/results/\\(panacea.europarl_lowercase.target\\)_[0-9a-f]+_output"), out);
		assertTrue(out.endsWith("=="), out);
		// the retraining URL is named by the minute, so an earlier run may have stored values there too
		String retrain = "<" + parts[3] + "> " + O;
		assertTrue(values("SELECT ?v WHERE { " + retrain + "panaceaTrainingDataSource> ?v }").contains(parts[1]));
		assertTrue(values("SELECT ?v WHERE { " + retrain + "panaceaTrainingDataTarget> ?v }").contains(parts[2]));
		// The language pair is stored as source-target, here en-es.
		assertTrue(values("SELECT ?v WHERE { " + retrain + "languageDomain> ?v }").contains("en-es"));
		assertTrue(values("SELECT ?v WHERE { " + retrain + "domain> ?v }").contains("politics"));
		assertEquals(parts[2].substring(RESULTS.length()),
				value("SELECT DISTINCT ?v WHERE { <" + parts[2] + "> " + O + "panaceaLog> ?v }"));

		// an empty result is stored too
		Path corpus = Paths.get("/home/appuser/soaplab2/corpus.tsv");
		byte[] saved = Files.readAllBytes(corpus);
		Files.write(corpus, new byte[0]);
		try {
			source = rm.lowercaseSource(URL, REPO, sh);
		} finally {
			Files.write(corpus, saved);
		}
		// Even an empty result gets its panaceaLog statement.
		assertEquals(source.substring(RESULTS.length()), value("SELECT DISTINCT ?v WHERE { <" + source + "> " + O + "panaceaLog> ?v }"));
	}
}
