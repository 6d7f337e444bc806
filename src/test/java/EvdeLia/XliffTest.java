/*
 * Tests the Xliff writer and updater on files in a JUnit temp folder, read back with dom4j.
 * skeletonXLIFF and skeletonXLIFF2 build a file from scratch. updateSentence, updateSentence2 and
 * addWorkFlowData change the parsed document and write the file back, so each test reads the file
 * again after every call. panacea also writes to the live m13 repository, and main edits a file at
 * a fixed path.
 */
package EvdeLia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.dom4j.Document;
import org.dom4j.Element;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class XliffTest {

	@TempDir
	Path dir;

	/**
	 * A mutable copy, since the Xliff methods take ArrayList and Arrays.asList alone is
	 * fixed-size.
	 */
	static ArrayList<String> list(String... values) {
		return new ArrayList<String>(Arrays.asList(values));
	}

	/** Two fragments: two full sentences, then "ACME" with translate "no". */
	static void skeleton2(File file) throws Exception {
		// The per-fragment lists line up by index with the two texts: translate yes and no, domain
		// Sports for both, and empty disambiguation fields. Then come one tool, organisation and
		// provenance entry, and a path for each fragment. Values carry their own quotes, which the
		// written attributes lack.
		Xliff.skeletonXLIFF2("p", "d", "en", "fr", list("The cat sat. The dog ran.", "ACME"), file.getPath(),
				"news", "job1", "me", "1", list(), "", "orig.txt", "2020-01-01", "2020-02-01", list("yes", "no"),
				list("\"Sports\"", "\"Sports\""), list("", ""), list("", ""), list("", ""), list("", ""),
				list("\"tool1\""), list("\"org1\""), list("\"http://prov/1\""), list("/p", "/p"));
	}

	static Document read(File file) throws Exception {
		return new Xliff().parse(file);
	}

	static Element file(Document doc) {
		return doc.getRootElement().element("file");
	}

	static List<Element> units(Document doc) {
		return file(doc).element("body").elements("trans-unit");
	}

	/**
	 * Returns the text of the count in the count-group with this name under the body's group, or
	 * null if none matches.
	 */
	static String count(Document doc, String name) {
		for (Object o : file(doc).element("body").element("group").elements("count-group")) {
			Element group = (Element) o;
			if (group.attributeValue("name").equals(name)) {
				return group.element("count").getText();
			}
		}
		return null;
	}

	@Test
	void skeletonXLIFFMakesOneUnitPerSentence() throws Exception {
		File f = dir.resolve("s1.xlf").toFile();
		// skeletonXLIFF takes the whole text as one string and splits it into sentences itself.
		Xliff.skeletonXLIFF("p", "d", "en", "fr", "The cat sat. The dog ran.", f.getPath(), "news", "job1", "me",
				"1", list(), "", "orig.txt", "2020-01-01", "2020-02-01");
		Document doc = read(f);
		List<Element> units = units(doc);
		assertEquals(2, units.size());
		assertEquals("#1", units.get(0).attributeValue("id"));
		// Units are numbered from #1, and sentences are stored without their closing period.
		assertEquals("The cat sat", units.get(0).elementText("source"));
		assertEquals("#2", units.get(1).attributeValue("id"));
		assertEquals("The dog ran", units.get(1).elementText("source"));
		assertEquals("7", count(doc, "word_count"));
		assertEquals("2", count(doc, "segment_count"));
		// character_count is the length of the whole input text, 25 characters counting spaces and
		// periods.
		assertEquals("25", count(doc, "character_count"));
	}

	@Test
	void skeletonXLIFF2MarksSegmentsProtectedTextDomainGlossaryAndProvenance() throws Exception {
		File f = dir.resolve("s2.xlf").toFile();
		skeleton2(f);
		Document doc = read(f);
		List<Element> units = units(doc);
		assertEquals(2, units.size());
		// In skeletonXLIFF2 each sentence keeps its period inside an mrk segment, with mid counted
		// from 0.
		List<Element> segs = units.get(0).element("seg-source").elements("mrk");
		assertEquals("0", segs.get(0).attributeValue("mid"));
		assertEquals("The cat sat.", segs.get(0).getText());
		assertEquals("1", segs.get(1).attributeValue("mid"));
		assertEquals("The dog ran.", segs.get(1).getText());
		// The text of the translate "no" fragment sits in a nested mrk of mtype protected.
		Element protectedMrk = units.get(1).element("seg-source").element("mrk").element("mrk");
		assertEquals("protected", protectedMrk.attributeValue("mtype"));
		assertEquals("ACME", protectedMrk.getText());
		assertEquals("Sports", units.get(0).attributeValue("domain"));
		// Whitespace between tags is removed, so the checks don't depend on the writer's
		// indentation.
		String header = file(doc).element("header").asXML().replaceAll(">\\s+<", "><");
		// The header holds glossary entries that no argument supplies, such as entry ge2.
		assertTrue(header.contains("id=\"ge2\"><itsx:term>Antarctica</itsx:term><itsx:translation>Antarctique</itsx:translation>"), header);
		assertTrue(header.contains("its:toolRef=\"tool1\" its:org=\"org1\" its:provRef=\"http://prov/1\""), header);
		assertEquals("2", count(doc, "segment_count"));
		// every fragment is counted and kept in the converted file
		assertEquals("7", count(doc, "word_count"));
		// 29 is the 25 characters of the two sentences plus the 4 of ACME. The converted-file
		// joins the fragments with no separator.
		assertEquals("29", count(doc, "character_count"));
		assertTrue(header.contains("<converted-file fileformat=\"text\">The cat sat. The dog ran.ACME</converted-file>"), header);

		// a disambiguated fragment takes its own provenance
		Xliff.skeletonXLIFF2("p", "d", "en", "fr", list("Dublin"), f.getPath(), "news", "job1", "me", "1", list(), "",
				"orig.txt", "2020-01-01", "2020-02-01", list("yes"), list(""), list("\"http://dbpedia.example/Dublin\""),
				list(""), list("\"place\""), list("\"http://prov/2\""), list("\"tool1\""), list("\"org1\""),
				list("\"http://prov/1\""), list("/p"));
		// Of the two provenance values passed, the per-fragment one (prov/2) is the one the
		// phrase's mrk gets, not the file-level prov/1.
		Element phrase = units(read(f)).get(0).element("seg-source").element("mrk").element("mrk");
		assertEquals("http://prov/2", phrase.attributeValue("provenanceRef"));
		assertEquals("Dublin", phrase.getText());
	}

	@Test
	void updateSentenceWritesTheTargetSegmentAndReplacesItByMid() throws Exception {
		File f = dir.resolve("u.xlf").toFile();
		skeleton2(f);
		Xliff x = new Xliff();
		Document doc = read(f);
		// Writes mid 0 of unit #1 with confidence 0.9 and annotator mt1. The method saves the file
		// itself, so the test parses it again.
		x.updateSentence(doc.getRootElement(), doc, "#1", "Le chat.", f, "1", "ref", "fr", "me", "0", "0.9", "mt1");
		doc = read(f);
		Element mrk = units(doc).get(0).element("target").element("mrk");
		assertEquals("0", mrk.attributeValue("mid"));
		assertEquals("Le chat.", mrk.getText());
		assertEquals("0.9", mrk.attributeValue("mtconfidence"));
		assertEquals("mt1", mrk.attributeValue("annotatorsRef"));
		String ref = mrk.attributeValue("provenanceRecordsRef");
		// provenanceRecordsRef has the form "#id". Dropping the first character gives the xml:id
		// of a provenance record added to the header.
		assertTrue(file(doc).element("header").asXML().contains("xml:id=\"" + ref.substring(1) + "\""));

		x.updateSentence(doc.getRootElement(), doc, "#1", "Le chat!", f, "1", "ref", "fr", "me", "0", "0.5", "mt2");
		List<Element> mrks = units(read(f)).get(0).element("target").elements("mrk");
		// A second call with the same mid replaces the segment instead of adding one.
		assertEquals(1, mrks.size());
		assertEquals("Le chat!", mrks.get(0).getText());
		assertEquals("mt2", mrks.get(0).attributeValue("annotatorsRef"));

		// a new mid goes into the target, also when an alt-trans follows it
		doc = read(f);
		x.updateSentence2(doc.getRootElement(), doc, "#1", list("uno", "dos"), f, "3", "ref", "fr", "crowd");
		doc = read(f);
		x.updateSentence(doc.getRootElement(), doc, "#1", "Le chien.", f, "1", "ref", "fr", "me", "1", "0.7", "mt3");
		mrks = units(read(f)).get(0).element("target").elements("mrk");
		assertEquals(2, mrks.size());
		// The new mid 1 segment follows the mid 0 one, even with alt-trans elements now in the
		// unit.
		assertEquals("Le chien.", mrks.get(1).getText());
	}

	@Test
	void updateSentence2AndAddWorkFlowDataAndConversion() throws Exception {
		File f = dir.resolve("w.xlf").toFile();
		skeleton2(f);
		Xliff x = new Xliff();
		Document doc = read(f);
		// The translations go to the units in order, so unit index 1 gets "dos".
		x.updateSentence2(doc.getRootElement(), doc, "#1", list("uno", "dos"), f, "3", "ref", "es", "crowd");
		doc = read(f);
		Element alt = units(doc).get(1).element("alt-trans");
		assertEquals("3", alt.attributeValue("extradata"));
		assertEquals("crowd", alt.attributeValue("origin"));
		assertEquals("dos", alt.elementText("target"));
		assertEquals("es", alt.element("target").attributeValue("lang"));

		// fewer translations than units: the file is still written
		x.updateSentence2(doc.getRootElement(), doc, "#1", list("solo"), f, "4", "ref", "es", "crowd");
		// Unit 0 now has two alt-trans elements, and the newer one comes second.
		doc = read(f);
		assertEquals("solo", ((Element) units(doc).get(0).elements("alt-trans").get(1)).elementText("target"));

		// Each tool id becomes a workflow task, ordered from 1. Here the second task is XYZ with
		// order 2.
		x.addWorkFlowData(doc.getRootElement(), doc, f, list("CMG", "XYZ", "RT"));
		Element header = file(read(f)).element("header");
		List<Element> tasks = header.element("internal-file").element("workflow").elements("task");
		assertEquals("XYZ", tasks.get(1).attributeValue("tool-id"));
		assertEquals("2", tasks.get(1).attributeValue("order"));
		// In the second phase-group, the ids CMG and RT get the phase names Mapper and Translation
		// Rating, while XYZ gets no phase-name.
		List<Element> phases = ((Element) header.elements("phase-group").get(1)).elements("phase");
		assertEquals("Mapper", phases.get(0).attributeValue("phase-name"));
		assertNull(phases.get(1).attributeValue("phase-name"));
		assertEquals("Translation Rating", phases.get(2).attributeValue("phase-name"));

		// convertXMLFileToString returns the file's XML as text, and null when the file cannot be
		// read.
		assertTrue(Xliff.convertXMLFileToString(f.getPath()).contains("<itsx:term>Bohemia</itsx:term>"));
		assertNull(Xliff.convertXMLFileToString(dir.resolve("missing.xlf").toString()));
	}

	@Test
	void panaceaWritesAltTransAndSeedsRatingsInM13() throws Exception {
		File f = dir.resolve("p.xlf").toFile();
		String log = UUID.randomUUID().toString();
		// Three sentences but only two translations: just two units are written, and each sentence
		// gets likes and dislikes of "0" and this log in m13.
		Xliff.panacea("p", "d", "en", "es", "The cat sat. The dog ran. Extra.", f.getPath(), "news", "job1", "me", "1",
				list("El gato.", "El perro."), log, "orig.txt", "2020-01-01", "2020-02-01");
		List<Element> units = units(read(f));
		assertEquals(2, units.size());
		assertEquals("El perro.", units.get(1).element("alt-trans").elementText("target"));
		RDFQuery m13 = new RDFQuery("http://rdf.l10n-lab.example:8080/openrdf-sesame", "m13");
		// The exact split sentence is hashed, leading space included, so the subject URI depends
		// on that string.
		for (String sentence : Arrays.asList("The cat sat", " The dog ran")) {
			String s = "<http://www.l10n-lab.example/MT-Leverage/" + new MD5().hashString(sentence) + "/es/1>";
			String o = "<http://www.l10n-lab.example/ontologies/#";
			assertEquals(1, m13.runSPARQLSelect("SELECT * WHERE { " + s + o + "likes> \"0\" . " + s + o
					+ "dislikes> \"0\" . " + s + o + "panaceaLog> \"" + log + "\" }").size(), sentence);
		}
	}

	@Test
	void mainRevisesUnitOneOfSimple2() throws Exception {
		// main edits this fixed path, so the test writes a skeleton2 file there first.
		File f = new File("/home/user/Desktop/simple2.xlf");
		f.getParentFile().mkdirs();
		skeleton2(f);
		Xliff.main(new String[0]);
		Element mrk = units(read(f)).get(0).element("target").element("mrk");
		// main writes mid 1 of the first unit with its own text and confidence.
		assertEquals("1", mrk.attributeValue("mid"));
		assertEquals("asdasdda", mrk.getText());
		assertEquals("123567", mrk.attributeValue("mtconfidence"));
	}
}
