/*
 * Builds and edits XLIFF 1.2 localisation files as dom4j trees. Three static builders write a
 * header of project data and a body holding a group of word, segment and character totals, then
 * numbered trans-units "#1", "#2" and so on, and pretty-print the result to a path. skeletonXLIFF
 * and panacea cut plain text at periods, and panacea also attaches one machine translation per
 * sentence and stores rating data for it; skeletonXLIFF2 groups a list of fragments into units and
 * marks them with ITS annotations from parallel lists. The three update methods take a tree from
 * parse, expect the root's last child to hold header and body pairs, edit it in place and rewrite
 * the whole file.
 */
package EvdeLia;

import Panacea.Shell;
import Panacea.Translation;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.UUID;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.dom4j.Attribute;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentFactory;
import org.dom4j.Element;
import org.dom4j.Namespace;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;
import org.dom4j.tree.DefaultNamespace;
import org.openrdf.model.URI;
import org.openrdf.model.Value;
import org.xml.sax.SAXException;

/**
 * Has no fields, so calls share nothing but the element layout the builders write and the update
 * methods expect.
 */
public class Xliff {

	/**
	 * The external entity and external DTD features are switched off before reading. A parser that
	 * rejects one of these names throws SAXException, which is ignored, so the features after the
	 * rejected one stay unset and the file is still read.
	 */
	public Document parse(File filename) throws DocumentException {
		SAXReader reader = new SAXReader();
		try {
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		} catch (SAXException ex) {
			// parser does not support these features
		}
		// Read failures surface as DocumentException, the only checked exception this method
		// declares.
		Document document = reader.read(filename);

		return document;
	}

	/***
	 * Writes a skeleton XLIFF file with one trans-unit per sentence of the
	 * content.
	 * 
	 * @param content
	 *            the clean content entered using the UI
	 * @param fileName
	 *            the filepath, what the file will be called
	 * @param creator
	 *            the person who created the job
	 * @throws UnsupportedEncodingException
	 * @throws FileNotFoundException
	 * @throws IOException
	 * @throws Exception
	 */
	public static void skeletonXLIFF(String pname, String pdescription, String sourceLanguage, String targetLanguage,
			String content, String fileName, String category, String jobId, String creator, String versionNumber,
			ArrayList<String> translations, String provenace, String original, String startDate, String endDate)
			throws UnsupportedEncodingException, FileNotFoundException, IOException, Exception {

		// The tree is built in memory and the output stream is opened only at the end, so an
		// exception before then leaves any existing file at fileName untouched.
		Document doc = DocumentFactory.getInstance().createDocument();
		int wordCounter = 0;
		// One timestamp is taken here and used to date the kickoff phase; it is also printed to
		// standard output.
		DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		Date date = new Date();
		System.out.println(dateFormat.format(date));
		String wordTotal = "";
		String segmentTotal = "";
		String characterTotal = "";
		Element root = doc.addElement("xliff");

		// The root declares the XLIFF 1.2 namespace as its default, so elements created in that
		// namespace below carry no prefix.
		Namespace defaultNamespace = new DefaultNamespace("", "urn:oasis:names:tc:xliff:document:1.2");
		root.addAttribute("version", "1.2");
		root.add(defaultNamespace);

		// file gets exactly two children, header then body, which is the pairing updateSentence,
		// updateSentence2 and addWorkFlowData walk.
		Element tag = root.addElement("file", "urn:oasis:names:tc:xliff:document:1.2");
		tag.addAttribute("datatype", "plaintext");
		tag.addAttribute("original", original);
		tag.addAttribute("source-language", sourceLanguage);
		tag.addAttribute("target-language", targetLanguage);
		tag.addAttribute("category", category);
		tag.remove(defaultNamespace);

		Element header = tag.addElement("header");

		Element phaseGroup = header.addElement("phase-group");
		{

			// kickoff phase group

			Element phase = phaseGroup.addElement("phase");
			// Only the date and job id vary between calls; the contact, company and tool values
			// are fixed literals.
			phase.addAttribute("phase-name", "Project Kick-Off");
			phase.addAttribute("process-name", "Start");
			phase.addAttribute("date", dateFormat.format(date));
			phase.addAttribute("job-id", jobId);
			phase.addAttribute("contact-name", "alex");
			phase.addAttribute("contact-email", "contact@l10n-lab.example");
			phase.addAttribute("company-name", "L10N Lab");
			phase.addAttribute("tool-id", "WFR");
		}

		// -- entire content goes into reference
		Element reference = header.addElement("reference");
		{
			// The whole untokenised content is kept in the header, periods included, so the
			// original text survives however the body splits it.
			Element internalFile = reference.addElement("internal-file");
			Element convertedFile = internalFile.addElement("converted-file");
			convertedFile.addAttribute("fileformat", "text");
			convertedFile.addText(content);
		}

		// -- here comes pmui-data

		Element pmuiReference = header.addElement("reference");
		Element pmuiInternalFile = pmuiReference.addElement("internal-file");
		Element pmuiData = pmuiInternalFile.addElement("pmui-data");
		// Project name, description and the two dates come from the caller; budget, quality
		// requirement and the three YES/NO switches are fixed.
		pmuiData.addAttribute("pname", pname);
		pmuiData.addAttribute("pdescription", pdescription);

		pmuiData.addAttribute("startdate", startDate);
		pmuiData.addAttribute("deadline", endDate);

		pmuiData.addAttribute("budget", "0");
		pmuiData.addAttribute("qrequirement", "HIGH");
		pmuiData.addAttribute("use-mt", "YES");
		pmuiData.addAttribute("use-rating", "NO");
		pmuiData.addAttribute("lmc", "NO");

		Element toolElement = header.addElement("tool");
		toolElement.addAttribute("tool-version", "2.0");
		toolElement.addAttribute("tool-id", "CMG");
		toolElement.addAttribute("tool-name", "CMS-L10N Generator");

		Element reference1 = header.addElement("reference");

		Element body = tag.addElement("body");

		// As the body's first child, this group comes before every trans-unit; the update methods
		// skip it and treat every later body child as a unit.
		Element group = body.addElement("group");
		{

			// -- outputs

			Element countGroupWords = group.addElement("count-group");
			countGroupWords.addAttribute("name", "word_count");
			Element countWords = countGroupWords.addElement("count");
			countWords.addAttribute("count-type", "total");
			countWords.addAttribute("unit", "word");
			// The totals are known only after the loop below, so each count element is created now
			// to fix its position and gets its number appended afterwards.
			countWords.addText(wordTotal);

			Element countGroupSegment = group.addElement("count-group");
			countGroupSegment.addAttribute("name", "segment_count");
			Element countSegment = countGroupSegment.addElement("count");
			countSegment.addAttribute("count-type", "total");
			countSegment.addAttribute("unit", "segment");
			countSegment.addText(segmentTotal);

			Element countGroupCharacter = group.addElement("count-group");
			countGroupCharacter.addAttribute("name", "character_count");
			Element countCharacter = countGroupCharacter.addElement("count");
			countCharacter.addAttribute("count-type", "total");
			countCharacter.addAttribute("unit", "character");
			countCharacter.addText(characterTotal);

			// Cuts at periods only and drops them; consecutive periods give no empty token and a
			// trailing period adds no unit, so "Hi there. Bye." becomes the units "Hi there" and "
			// Bye". Question and exclamation marks do not cut.
			StringTokenizer sentenceTokens = new StringTokenizer(content, ".");
			int sentencesCount = 0;
			String count = "";
			int countTokens = sentenceTokens.countTokens();
			int tokenIndex = 0;

			while (sentenceTokens.hasMoreTokens() && tokenIndex <= countTokens) {
				String sentence = sentenceTokens.nextToken();
				tokenIndex++;
				sentencesCount++;
				count = sentencesCount + "";
				// Words are the pieces split on single spaces, so the space left after a period
				// adds a piece: " Bye" counts 2 and "Hi there" counts 2, giving 4 for the example
				// above.
				String[] arr = sentence.split(" ");
				int length = arr.length;
				wordCounter = wordCounter + length;

				Element transUnit = body.addElement("trans-unit");
				// The id is the unit's first attribute and has the form "#" plus the 1-based
				// sentence number, which is what updateSentence compares against its
				// sentenceNumber.
				transUnit.addAttribute("id", "#" + count);

				Element source = transUnit.addElement("source");
				source.addAttribute("xml:lang", sourceLanguage);
				source.addText(sentence);

			}

			// Empty content yields no tokens, so all three totals are 0. The character total is
			// the length of the whole content including periods, 14 for "Hi there. Bye.".
			segmentTotal = sentencesCount + "";
			countSegment.addText(segmentTotal);
			countWords.addText(wordCounter + "");
			characterTotal = content.length() + "";
			countCharacter.addText(characterTotal);
		}

		// Creates or overwrites fileName with the pretty-printed tree.
		FileOutputStream fos = new FileOutputStream(fileName);
		OutputFormat format = OutputFormat.createPrettyPrint();
		XMLWriter writer = new XMLWriter(fos, format);
		writer.write(doc);
		writer.flush();
		writer.close();
	}

	/***
	 * Writes an XLIFF file with ITS annotations from the content fragments
	 * and their attribute lists.
	 * 
	 * @param content
	 *            the clean content entered using the UI
	 * @param fileName
	 *            the filepath, what the file will be called
	 * @param creator
	 *            the person who created the job
	 * @throws UnsupportedEncodingException
	 * @throws FileNotFoundException
	 * @throws IOException
	 * @throws Exception
	 */
	public static void skeletonXLIFF2(String pname, String pdescription, String sourceLanguage, String targetLanguage,
			ArrayList<String> content, String fileName, String category, String jobId, String creator,
			String versionNumber, ArrayList<String> translations, String provenace, String original, String startDate,
			String endDate, ArrayList<String> translateAtt, ArrayList<String> domainAtt, ArrayList<String> disambigAtt,
			ArrayList<String> termAtt, ArrayList<String> taclassAtt, ArrayList<String> provAtt,
			ArrayList<String> toolRef, ArrayList<String> org1, ArrayList<String> provRef, ArrayList<String> endpath)
			throws UnsupportedEncodingException, FileNotFoundException, IOException, Exception {

		// The fragments joined in order, or empty when content is empty. The converted-file text
		// and the character total both use it.
		String wholeContent = "";
		for (int j = 0; j <= content.size() - 1; j++) {
			wholeContent = wholeContent + content.get(j);
		}

		// toolRef, org1 and provRef need at least one entry, and domainAtt needs one entry per
		// fragment, because those reads sit outside any catch and an IndexOutOfBoundsException
		// there ends the call before the file is opened. endpath is also read outside a catch, but
		// only for fragments without a period or the head path. The other attribute lists are read
		// inside catches, so a short one only drops that fragment's markup.
		Document doc = DocumentFactory.getInstance().createDocument();
		int wordCounter = 0;
		DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		Date date = new Date();
		System.out.println(dateFormat.format(date));
		String wordTotal = "";
		String segmentTotal = "";
		String characterTotal = "";
		Element root = doc.addElement("xliff");

		Namespace defaultNamespace = new DefaultNamespace("", "urn:oasis:names:tc:xliff:document:1.2");
		root.addAttribute("version", "1.2");
		root.add(defaultNamespace);

		// its namespace
		Namespace itsNamespace = new DefaultNamespace("its", "http://www.w3.org/2005/11/its");
		// Besides the default namespace, the root declares the its and itsx prefixes that the
		// annotation attributes and glossary elements below use.
		root.add(itsNamespace);

		// itsx namespace, used for the domain attribute
		Namespace itsxNamespace = new DefaultNamespace("itsx", "http://itsx.l10n-lab.example/itsx.xsd");
		root.add(itsxNamespace);

		Element tag = root.addElement("file", "urn:oasis:names:tc:xliff:document:1.2");
		tag.addAttribute("datatype", "plaintext");
		tag.addAttribute("original", original);
		tag.addAttribute("source-language", sourceLanguage);
		tag.addAttribute("target-language", targetLanguage);
		tag.addAttribute("category", category);
		tag.remove(defaultNamespace);

		Element header = tag.addElement("header");

		// Header children appear in creation order: phase-group, provenance records, glossary, two
		// references, tool and an empty reference. The kickoff phase is filled in further down but
		// inside this phase-group, so it still comes first.
		Element phaseGroup = header.addElement("phase-group");

		Element provrecs = header.addElement("its:provenanceRecords");
		// The xml:id is fixed, so every document built here has one provenance records element
		// with the id pr1.
		provrecs.addAttribute("xml:id", "pr1");
		Element glossary = header.addElement("glossary");

		Element phaserec = provrecs.addElement("its:provenanceRecord");
		// Only the first entry of each list is used, with every double quote stripped, so a quoted
		// value in the list ends up bare.
		phaserec.addAttribute("its:toolRef", toolRef.get(0).replace("\"", ""));
		phaserec.addAttribute("its:org", org1.get(0).replace("\"", ""));
		phaserec.addAttribute("its:provRef", provRef.get(0).replace("\"", ""));

		{

			// kickoff phase group

			Element phase = phaseGroup.addElement("phase");
			phase.addAttribute("phase-name", "Project Kick-Off");
			phase.addAttribute("process-name", "Start");
			phase.addAttribute("date", dateFormat.format(date));
			phase.addAttribute("job-id", jobId);
			phase.addAttribute("contact-name", "alex");
			phase.addAttribute("contact-email", "contact@l10n-lab.example");
			phase.addAttribute("company-name", "L10N Lab");
			phase.addAttribute("tool-id", "WFR");
		}

		Element internalfile = glossary.addElement("internal-file");

		ArrayList<String> terms = new ArrayList<String>();
		ArrayList<String> translation = new ArrayList<String>();

		// The glossary is a fixed set of four term and translation pairs held in two parallel
		// lists; each entry id is "ge" plus its 0-based position plus one, giving ge1 to ge4.
		terms.add("Arizona");
		terms.add("Antarctica");
		terms.add("Africa");
		terms.add("Bohemia");
		translation.add("Arizona");
		translation.add("Antarctique");
		translation.add("Afrique");
		translation.add("Boh\u00eame");
		for (int pos = 0; pos <= terms.size() - 1; pos++) {
			Element glossaryEntry = internalfile.addElement("itsx:glossary-entry");
			int num = pos + 1;
			glossaryEntry.addAttribute("id", "ge" + num);

			Element term = glossaryEntry.addElement("itsx:term");
			term.addText(terms.get(pos));

			Element translationElem = glossaryEntry.addElement("itsx:translation");
			translationElem.addText(translation.get(pos));

		}

		// -- entire content goes into reference
		Element reference = header.addElement("reference");
		{
			Element internalFile = reference.addElement("internal-file");
			Element convertedFile = internalFile.addElement("converted-file");
			convertedFile.addAttribute("fileformat", "text");
			// The converted-file holds all fragments joined, so the header keeps the full source
			// text whatever way the body groups it into units.
			convertedFile.addText(wholeContent);
		}

		// -- here comes pmui-data

		Element pmuiReference = header.addElement("reference");
		Element pmuiInternalFile = pmuiReference.addElement("internal-file");
		Element pmuiData = pmuiInternalFile.addElement("pmui-data");
		pmuiData.addAttribute("pname", pname);
		pmuiData.addAttribute("pdescription", pdescription);

		pmuiData.addAttribute("startdate", startDate);
		pmuiData.addAttribute("deadline", endDate);

		pmuiData.addAttribute("budget", "0");
		pmuiData.addAttribute("qrequirement", "HIGH");
		pmuiData.addAttribute("use-mt", "YES");
		pmuiData.addAttribute("use-rating", "NO");
		pmuiData.addAttribute("lmc", "NO");

		Element toolElement = header.addElement("tool");
		toolElement.addAttribute("tool-version", "2.0");
		toolElement.addAttribute("tool-id", "CMG");
		toolElement.addAttribute("tool-name", "CMS-L10N Generator");

		Element reference1 = header.addElement("reference");

		Element body = tag.addElement("body");

		Element group = body.addElement("group");
		{

			// -- outputs

			Element countGroupWords = group.addElement("count-group");
			countGroupWords.addAttribute("name", "word_count");
			Element countWords = countGroupWords.addElement("count");
			countWords.addAttribute("count-type", "total");
			countWords.addAttribute("unit", "word");
			countWords.addText(wordTotal);

			Element countGroupSegment = group.addElement("count-group");
			countGroupSegment.addAttribute("name", "segment_count");
			Element countSegment = countGroupSegment.addElement("count");
			countSegment.addAttribute("count-type", "total");
			countSegment.addAttribute("unit", "segment");
			countSegment.addText(segmentTotal);

			Element countGroupCharacter = group.addElement("count-group");
			countGroupCharacter.addAttribute("name", "character_count");
			Element countCharacter = countGroupCharacter.addElement("count");
			countCharacter.addAttribute("count-type", "total");
			countCharacter.addAttribute("unit", "character");
			countCharacter.addText(characterTotal);

			// segMrk always points at the seg mrk that is open; text is appended to it, and it is
			// replaced by a new one when a sentence boundary is crossed. unitSource is the plain
			// source of the current unit.
			Element termMrk = null;
			Element segMrk = null;
			Element unitSource = null;
			Element segSource = null;
			String sentence = "";
			String sentence2 = "";
			int sentencesCount = 1;
			String count = "";
			int processed = 0;

			// Unit #1 is opened before the loop, so a unit exists even for empty content and
			// segment_count is then 1; every later unit is opened only after a fragment ends the
			// previous one.
			Element transUnit = body.addElement("trans-unit");
			transUnit.addAttribute("id", "#" + sentencesCount);

			unitSource = transUnit.addElement("source");
			unitSource.addAttribute("xml:lang", sourceLanguage);
			try {
				// Unit #1 gets the first domain value up front when it is non-empty; an empty
				// domainAtt list lands in the catch instead of failing the call.
				if (!domainAtt.get(0).equals("")) {
					transUnit.addAttribute("itsx:domain", domainAtt.get(0).replace("\"", ""));
				}
			} catch (Exception ex) {
			}

			segSource = transUnit.addElement("seg-source");
			segSource.addAttribute("xml:lang", sourceLanguage);
			int allowTranslate = 0;
			// mids count from 0 within each unit; mid holds the next number to hand out, so the
			// next seg opened in this unit gets 1.
			segMrk = segSource.addElement("mrk");
			segMrk.addAttribute("mid", "0");
			segMrk.addAttribute("mtype", "seg");

			String sourceString = "";
			int mid = 1;
			int y = 0;

			for (int contentIndex = 0; contentIndex <= content.size() - 1; contentIndex++) {

				if (content.get(contentIndex).contains(".")) {

				}

				// Set to 1 for a fragment that ends the current unit.
				int lineOnly = 0;

				// A fragment continues the current unit only when it has no period, does not
				// contain the head path and its endpath contains /p; anything else ends the unit.
				// With "Hello " and "world." both on /p paths, "Hello " stays in unit #1, "world."
				// closes it and the next fragment starts #2.
				if (!content.get(contentIndex).contains(".")// NOT a full sentence
						&& !content.get(contentIndex).contains("//html/head") && endpath.get(contentIndex).contains("/p"))
				{
					sourceString = "";
					// Only the empty literal is trimmed, so this branch keeps the fragment's
					// surrounding spaces and strips only double quotes.
					sentence = content.get(contentIndex).replace("\"", "") + "".trim();
					sourceString = sourceString + sentence;

					processed++;

				} else {

					// A fragment that ends the unit is trimmed but keeps its double quotes.
					sourceString = "";
					sentence = content.get(contentIndex).trim();
					sourceString = sourceString + sentence;
					lineOnly = 1;
				}
				// the words of every fragment are counted
				String[] arr = sentence.split(" ");
				int length = arr.length;
				wordCounter = wordCounter + length;
				String firstSentence = "";
				String secondSentence = "";

				// sourceString is reset for every fragment, so each call appends just this
				// fragment and the unit's plain source builds up across its fragments: "Hello "
				// then "world." reads "Hello world.".
				unitSource.addText(sourceString);

				// A non-empty disambiguation value wraps this fragment in a phrase mrk nested in
				// the open seg, carrying identity, class and provenance references with quotes
				// removed. Any exception in this block, such as a list shorter than content, is
				// swallowed and keeps whatever elements were already added.
				try {
					if (!disambigAtt.get(contentIndex).equals("")) {
						System.out.println("DISAMBIG" + disambigAtt.get(contentIndex) + sentence);
						// contains its-ta-ident-ref attribute
						Element mrk = segMrk.addElement("mrk");
						mrk.addAttribute("mtype", "phrase");
						mrk.addAttribute("its:taIdentRef", disambigAtt.get(contentIndex).replaceAll("\"", ""));
						mrk.addAttribute("its:taClassAtt", taclassAtt.get(contentIndex).replaceAll("\"", ""));
						// If provAtt is too short, the catch leaves this mrk with only the attributes
						// set so far.
						mrk.addAttribute("its:provenanceRef", provAtt.get(contentIndex).replaceAll("\"", ""));

						// With a term value, a term mrk is nested in the phrase. Text containing .
						// ? or ! is cut at those characters, which are dropped, and each piece
						// fills the open seg before a seg with the next mid is opened, so a fresh
						// empty seg follows the last piece. Text without them becomes the term's
						// own text.
						if (!termAtt.get(contentIndex).equals("")) {

							termMrk = mrk.addElement("mrk");
							termMrk.addAttribute("mtype", "term");

							if (sentence.contains(".") || sentence.contains("?") || sentence.contains("!")) {
								StringTokenizer tokenizer = new StringTokenizer(sentence, ".!?");
								while (tokenizer.hasMoreTokens()) {
									segMrk.addText(tokenizer.nextToken());
									segMrk = segSource.addElement("mrk");
									segMrk.addAttribute("mid", mid + "");
									segMrk.addAttribute("mtype", "seg");
									mid++;
								}
							} else {
								termMrk.addText(sentence);
							}
							// Sends the translate block below to its final branch, which clears
							// the flag instead of adding this fragment to the plain seg again; a
							// fragment taking the protected branch leaves the flag set.
							allowTranslate = 1;

							termMrk.addAttribute("its:termInfoRef", termAtt.get(contentIndex).replace("\"", ""));
							termMrk.addAttribute("its:provenanceRef", provAtt.get(contentIndex).replace("\"", ""));

						} else {
							// Without a term the same cutting applies, and text without end marks
							// goes into the phrase mrk itself.
							if (sentence.contains(".") || sentence.contains("?") || sentence.contains("!")) {
								StringTokenizer tokenizer = new StringTokenizer(sentence, ".!?");
								while (tokenizer.hasMoreTokens()) {
									segMrk.addText(tokenizer.nextToken());
									segMrk = segSource.addElement("mrk");
									segMrk.addAttribute("mid", mid + "");
									segMrk.addAttribute("mtype", "seg");
									mid++;
								}
							} else {
								mrk.addText(sentence);
							}
						}
					}
				} catch (Exception ex) {
				}

				// A translateAtt entry containing "no" anywhere marks protected text: the fragment
				// goes into a protected mrk in the open seg, or, when it has . ? or !, its pieces
				// go into successive segs with the literal suffix ___++ appended and the marks
				// dropped. A translateAtt list shorter than content lands in the catch, and that
				// fragment's text then never reaches the seg-source.
				try {
					if (translateAtt.get(contentIndex).contains("no")) {
						Element mrk = segMrk.addElement("mrk");
						mrk.addAttribute("mtype", "protected");
						if (sentence.contains(".") || sentence.contains("?") || sentence.contains("!")) {
							StringTokenizer tokenizer = new StringTokenizer(sentence, ".!?");
							while (tokenizer.hasMoreTokens()) {
								segMrk.addText(tokenizer.nextToken() + "___++");
								segMrk = segSource.addElement("mrk");
								segMrk.addAttribute("mid", mid + "");
								segMrk.addAttribute("mtype", "seg");
								mid++;
							}
						} else {
							mrk.addText(sentence.replace("\"", "") + "");
						}

						sentence = "";
					} else if (allowTranslate == 0) {
						// Plain text keeps its end marks: a # is inserted after each . ? and !,
						// and the text is cut at #, so "Hi. Ok? Go" gives "Hi.", "Ok?" and "Go"
						// after trimming. A # already present in the text cuts it as well.
						if (sentence.contains(".") || sentence.contains("?") || sentence.contains("!")) {

							sentence = sentence.replace("!", "!#").replace("?", "?#").replace(".", ".#");

							StringTokenizer tokenizer = new StringTokenizer(sentence, "#");
							while (tokenizer.hasMoreTokens()) {

								String segment = tokenizer.nextToken().trim();
								segMrk.addText(segment);// enclosed within a seg
														// tag

								if (tokenizer.countTokens() >= 1) {
									segMrk = segSource.addElement("mrk");
									segMrk.addAttribute("mid", mid + "");
									segMrk.addAttribute("mtype", "seg");
									mid++;
								}

							}

						} else {
							// Text with no end mark goes into the open seg with double quotes
							// removed, so consecutive such fragments share one seg.
							segMrk.addText(sentence.replace("\"", ""));
						}
					} else {
						allowTranslate = 0;
					}

				} catch (Exception ex) {
				}

				// start a new trans unit when end is reached for a specific
				// source context
				if (lineOnly == 1 && (contentIndex + 1) <= content.size() - 1) {
					// Only an ending fragment that is not the last opens the next unit, so the
					// body never ends with an empty trans-unit. The new unit gets its own source,
					// seg-source and a first seg with mid 0, and mid moves to 1 for the next seg.
					sentencesCount++;
					transUnit = body.addElement("trans-unit");
					transUnit.addAttribute("id", "#" + sentencesCount);
					y++;

					unitSource = transUnit.addElement("source");
					unitSource.addAttribute("xml:lang", sourceLanguage);

					segSource = transUnit.addElement("seg-source");
					segSource.addAttribute("xml:lang", sourceLanguage);
					segMrk = segSource.addElement("mrk");
					mid = 0;
					segMrk.addAttribute("mid", mid + "");
					segMrk.addAttribute("mtype", "seg");
					mid++;
					sourceString = "";
					lineOnly = 0;

				}

				// Written for every fragment onto whichever unit is current after the step above,
				// replacing any earlier value, and written even when empty. A fragment that opened
				// a new unit therefore labels that new unit: with the one-fragment units "A.",
				// "B.", "C.", unit #2 gets A's domain and unit #3 gets B's and then C's, since C
				// is last and opens nothing.
				transUnit.addAttribute("itsx:domain", domainAtt.get(contentIndex).replace("\"", ""));

			}

			// segment_count is the number of trans-units opened, counted from 1; character_count
			// is the length of all fragments joined.
			segmentTotal = sentencesCount + "";
			countSegment.addText(segmentTotal);
			countWords.addText(wordCounter + "");
			characterTotal = wholeContent.length() + "";
			countCharacter.addText(characterTotal);

		}

		// Creates or overwrites fileName with the pretty-printed tree.
		FileOutputStream fos = new FileOutputStream(fileName);
		OutputFormat format = OutputFormat.createPrettyPrint();
		XMLWriter writer = new XMLWriter(fos, format);
		writer.write(doc);
		writer.flush();
		writer.close();
	}

	/***
	 * Writes an XLIFF file with one trans-unit per sentence of the content,
	 * each carrying its machine translation, and stores rating data for each
	 * sentence in the RDF store.
	 * 
	 * @param content
	 *            the content to be translated by the service
	 * @param fileName
	 *            the name of what the completed file will be called
	 * @param start
	 *            the start date of the job
	 * @param end
	 *            the deadline of the job
	 * @throws UnsupportedEncodingException
	 * @throws FileNotFoundException
	 * @throws IOException
	 * @throws Exception
	 */

	public static void panacea(String pname, String pdescription, String sourceLanguage, String targetLanguage,
			String content, String fileName, String category, String jobId, String creator, String versionNumber,
			ArrayList<String> translations, String provenace, String original, String start, String end)
			throws UnsupportedEncodingException, FileNotFoundException, IOException, Exception {

		Document doc = DocumentFactory.getInstance().createDocument();
		int wordCounter = 0;
		DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		Date date = new Date();
		System.out.println(dateFormat.format(date));
		String wordTotal = "";
		String segmentTotal = "";
		String characterTotal = "";
		Element root = doc.addElement("xliff");

		Namespace defaultNamespace = new DefaultNamespace("", "urn:oasis:names:tc:xliff:document:1.2");
		root.addAttribute("version", "1.2");
		root.add(defaultNamespace);

		Element tag = root.addElement("file", "urn:oasis:names:tc:xliff:document:1.2");
		tag.addAttribute("datatype", "plaintext");
		tag.addAttribute("original", original);
		tag.addAttribute("source-language", sourceLanguage);
		tag.addAttribute("target-language", targetLanguage);
		tag.addAttribute("category", category);
		tag.remove(defaultNamespace);

		Element header = tag.addElement("header");

		Element phaseGroup = header.addElement("phase-group");
		{

			// kickoff phase group

			Element phase = phaseGroup.addElement("phase");
			phase.addAttribute("phase-name", "Project Kick-Off");
			phase.addAttribute("process-name", "Start");
			phase.addAttribute("date", dateFormat.format(date));
			phase.addAttribute("job-id", jobId);
			// Unlike the other builders, the kickoff contact name is the creator argument.
			phase.addAttribute("contact-name", creator);
			phase.addAttribute("contact-email", "contact@l10n-lab.example");
			phase.addAttribute("company-name", "L10N Lab");
			phase.addAttribute("tool-id", "WFR");
		}

		// The automatic and the manual phases share the kickoff timestamp; their tool ids CMG and
		// CMP match the two workflow tasks below.
		Element panaceaPhase = phaseGroup.addElement("phase");// automatic
		{
			// machine translation phase
			panaceaPhase.addAttribute("phase-name", "Panacea-MT");
			panaceaPhase.addAttribute("process-name", "Panacea Translation");
			panaceaPhase.addAttribute("date", dateFormat.format(date));
			panaceaPhase.addAttribute("tool-id", "CMG");

		}

		Element crowdPhase = phaseGroup.addElement("phase");// manual
		{

			// crowdsourcing phase
			crowdPhase.addAttribute("phase-name", "Crowdsourcing");
			crowdPhase.addAttribute("process-name", "CMS-L1ON Processing");
			crowdPhase.addAttribute("date", dateFormat.format(date));
			crowdPhase.addAttribute("tool-id", "CMP");

		}

		// -- entire content goes into reference
		Element reference = header.addElement("reference");
		{
			Element internalFile = reference.addElement("internal-file");
			Element convertedFile = internalFile.addElement("converted-file");
			convertedFile.addAttribute("fileformat", "text");
			convertedFile.addText(content);
		}

		// -- here comes pmui-data

		Element pmuiReference = header.addElement("reference");
		Element pmuiInternalFile = pmuiReference.addElement("internal-file");
		Element pmuiData = pmuiInternalFile.addElement("pmui-data");
		pmuiData.addAttribute("pname", pname);// add job name
		pmuiData.addAttribute("pdescription", pdescription);

		pmuiData.addAttribute("startdate", start);
		pmuiData.addAttribute("deadline", end);

		pmuiData.addAttribute("budget", "0");
		pmuiData.addAttribute("qrequirement", "HIGH");
		pmuiData.addAttribute("use-mt", "YES");
		pmuiData.addAttribute("use-rating", "NO");
		pmuiData.addAttribute("lmc", "NO");

		// The workflow lists CMG with order 1 and CMP with order 2; addWorkFlowData maps the same
		// ids to phase names.
		Element workflowReference = header.addElement("reference");
		Element workflowInternalFile = workflowReference.addElement("internal-file");
		workflowInternalFile.addAttribute("form", "text");
		Element workflow = workflowInternalFile.addElement("workflow");

		Element firstTask = workflow.addElement("task");
		Element secondTask = workflow.addElement("task");

		firstTask.addAttribute("tool-id", "CMG");
		firstTask.addAttribute("order", "1");

		secondTask.addAttribute("tool-id", "CMP");
		secondTask.addAttribute("order", "2");

		Element body = tag.addElement("body");

		Element group = body.addElement("group");
		{

			// -- outputs

			Element countGroupWords = group.addElement("count-group");
			countGroupWords.addAttribute("name", "word_count");
			Element countWords = countGroupWords.addElement("count");
			countWords.addAttribute("count-type", "total");
			countWords.addAttribute("unit", "word");
			countWords.addText(wordTotal);

			Element countGroupSegment = group.addElement("count-group");
			countGroupSegment.addAttribute("name", "segment_count");
			Element countSegment = countGroupSegment.addElement("count");
			countSegment.addAttribute("count-type", "total");
			countSegment.addAttribute("unit", "segment");
			countSegment.addText(segmentTotal);

			Element countGroupCharacter = group.addElement("count-group");
			countGroupCharacter.addAttribute("name", "character_count");
			Element countCharacter = countGroupCharacter.addElement("count");
			countCharacter.addAttribute("count-type", "total");
			countCharacter.addAttribute("unit", "character");
			countCharacter.addText(characterTotal);

			// Cut at periods exactly as in skeletonXLIFF: periods dropped, no empty tokens.
			StringTokenizer sentenceTokens = new StringTokenizer(content, ".");
			int sentencesCount = 0;
			String count = "";
			int countTokens = sentenceTokens.countTokens();
			int tokenIndex = 0;

			// Also stops at one unit per translation: the check runs before sentencesCount grows,
			// so 3 sentences and 2 translations give 2 units. The leftover sentences still count
			// in converted-file and character_count, which use the whole content, but not in the
			// word or segment totals.
			while (sentenceTokens.hasMoreTokens() && tokenIndex <= countTokens
					&& sentencesCount <= translations.size() - 1) {
				String sentence = sentenceTokens.nextToken();
				tokenIndex++;
				sentencesCount++;
				count = sentencesCount + "";
				String[] arr = sentence.split(" ");
				int length = arr.length;
				wordCounter = wordCounter + length;

				Element transUnit = body.addElement("trans-unit");
				transUnit.addAttribute("id", "#" + count);
				Element source = transUnit.addElement("source");
				source.addAttribute("xml:lang", sourceLanguage);
				source.addText(sentence);

				Element altTrans2 = transUnit.addElement("alt-trans");
				altTrans2.addAttribute("extradata", "1");
				altTrans2.addAttribute("phase-name", "Panacea-MT");
				altTrans2.addAttribute("origin", "Panacea");

				// Only NoSuchElementException is caught, and it leaves this unit without target
				// text. Any other failure from the hash or the store calls ends the method before
				// the output file is opened.
				try {
					String translation = "";

					// sentencesCount was already increased, so unit n takes translations entry
					// n-1; the loop guard keeps the index in range.
					translation = translations.get(sentencesCount - 1);

					String hashString = "";
					MD5 md5 = new MD5();
					hashString = md5.hashString(sentence);

					System.out.println(sentence);

					// the sentence hash keys the URI under which its rating
					// data is stored

					Element target2 = altTrans2.addElement("target");
					target2.addAttribute("xml:lang", targetLanguage);

					altTrans2.addAttribute("tool-id", "CMG");

					// A 30-character hash, for example, gets two leading zeros.
					while (hashString.length() != 32) {
						// pad the hash with zeros so that the length remains
						// constant
						hashString = "0" + hashString;
					}

					// A new query object is created for every sentence, with a fixed endpoint and
					// repository.
					RDFQuery query = new RDFQuery("http://rdf.l10n-lab.example:8080/openrdf-sesame", "m13");
					// query that removes old values and writes
					// fresh updated versions

					URI subject = query.URIref(
							"http://www.l10n-lab.example/MT-Leverage/" + hashString + "/" + targetLanguage + "/" + "1");
					URI predicate = query.URIref("http://www.l10n-lab.example/ontologies/#RateContent");
					Value object = query.Literal("");
					// Removes the RateContent statement whose object is an empty literal, then the
					// next three calls set likes and dislikes to the literal 0 and store the
					// provenace argument as the log value.
					query.remove(subject, predicate, object);

					subject = query.URIref(
							"http://www.l10n-lab.example/MT-Leverage/" + hashString + "/" + targetLanguage + "/" + "1");
					predicate = query.URIref("http://www.l10n-lab.example/ontologies/#likes");
					object = query.Literal("0");
					query.add(subject, predicate, object);

					subject = query.URIref(
							"http://www.l10n-lab.example/MT-Leverage/" + hashString + "/" + targetLanguage + "/" + "1");
					predicate = query.URIref("http://www.l10n-lab.example/ontologies/#dislikes");
					object = query.Literal("0");
					query.add(subject, predicate, object);

					subject = query.URIref(
							"http://www.l10n-lab.example/MT-Leverage/" + hashString + "/" + targetLanguage + "/" + "1");
					predicate = query.URIref("http://www.l10n-lab.example/ontologies/#panaceaLog");
					object = query.Literal(provenace);
					query.add(subject, predicate, object);

					// The translation text is added last, after the store calls have returned.
					target2.addText(translation + "");
				} catch (NoSuchElementException ex) {
				}

			}

			// Segment and word totals cover only the units written; characters cover the whole
			// content.
			segmentTotal = sentencesCount + "";
			countSegment.addText(segmentTotal);
			countWords.addText(wordCounter + "");
			characterTotal = content.length() + "";
			countCharacter.addText(characterTotal);
		}

		FileOutputStream fos = new FileOutputStream(fileName);
		OutputFormat format = OutputFormat.createPrettyPrint();
		XMLWriter writer = new XMLWriter(fos, format);
		writer.write(doc);
		writer.flush();
		writer.close();
	}

	/***
	 * 
	 * @param root
	 *            the root element
	 * @param document
	 *            the dom4j document
	 * @param sentenceNumber
	 *            the current sentence to be translated. Example #1
	 * @param translation
	 *            the revised translation
	 * @param filename
	 *            the file the document is written to
	 * @param language
	 *            the language of a newly added target
	 * @param mid
	 *            the mid of the seg mrk to write
	 * @throws FileNotFoundException
	 * @throws UnsupportedEncodingException
	 * @throws IOException
	 */

	public void updateSentence(Element root, Document document, String sentenceNumber, String translation,
			File filename, String translationNumber, String translationRefNumber, String language, String creator,
			String mid, String mt, String ann) throws FileNotFoundException, UnsupportedEncodingException, IOException {
		Element xliff = null;
		Element header = null;
		Element body = null;
		int targetFound = 0;

		// for use with its provRef
		String provRef = UUID.randomUUID().toString();
		Element mrkAtt = null;
		int midWritten = 0;

		// Leaves xliff on the root's last child, the file element in documents built above; a root
		// with no children leaves it null and the next line throws NullPointerException.
		Iterator rootIterator = root.elementIterator();
		while (rootIterator.hasNext()) {
			xliff = (Element) rootIterator.next();
			System.out.println("\t<" + xliff.getName() + ">a");
		}

		// The file element's children are taken in pairs, header then body. Every header gets a
		// new provenance records element with this call's id and a record whose provRef ends in a
		// second random UUID, added even when no unit matches. An odd number of children makes the
		// second next() throw NoSuchElementException before anything is written.
		Iterator xliffIterator = xliff.elementIterator();
		while (xliffIterator.hasNext()) {
			header = (Element) xliffIterator.next();
			System.out.println("\t<" + header.getName() + ">a");

			// add provenance tag
			Element provDataRecs = header.addElement("its:provenanceRecords");
			provDataRecs.addAttribute("xml:id", provRef);

			Element provDataRec = provDataRecs.addElement("its:provenanceRecord");
			provDataRec.addAttribute("its:tool", "CMS-L1ON_post-editor_v0.1");
			provDataRec.addAttribute("its:provRef",
					"http://www.l10n-lab.example/logger/logs/" + UUID.randomUUID().toString());

			body = (Element) xliffIterator.next();
			System.out.println("\t<" + body.getName() + ">bb");
		}

		String identification = "";
		int index = 0;

		Element group = null;
		Element transUnit = null;
		Element childElement = null;
		Element grandchildElement = null;
		Element targetElement = null;
		int noIndex = 0;
		boolean editCheck = false; // set when an attribute value of the child
									// contains a pipe

		Iterator bodyIterator = body.elementIterator(); // body -> group

		// The first body child is taken as the totals group and the inner loop consumes every
		// later child as a trans-unit, so the outer loop runs once.
		while (bodyIterator.hasNext()) {
			group = (Element) bodyIterator.next();
			System.out.println("\t<" + group.getName() + ">a");
			// the remaining body children are the trans-units

			while (bodyIterator.hasNext())// retrieve child elements one by one
			{
				transUnit = (Element) bodyIterator.next();

				System.out.println("\t<" + transUnit.getName() + ">a");
				System.out.println(index);

				// The unit's first attribute is read as its id, which holds for units built above
				// where id is added first; a unit with no attributes throws NoSuchElementException
				// here.
				Iterator attributes = transUnit.attributeIterator();
				Attribute idAttribute = (Attribute) attributes.next();
				System.out.println(idAttribute.getData().toString());

				// Compared ignoring case, so sentenceNumber must carry the "#" prefix, as in "#1".
				String transId = idAttribute.getData().toString();
				boolean hasPipe = false;

				// check if IDs match
				if (transId.equalsIgnoreCase(sentenceNumber)) {
					// walk the children of the matching trans-unit
					@SuppressWarnings("rawtypes")
					Iterator unitChildren = transUnit.elementIterator();

					while (unitChildren.hasNext()) {
						childElement = (Element) unitChildren.next();
						System.out.println(childElement.getName() + "-1");

						// Only the target child is searched for segs; source and seg-source are
						// left as they are.
						if (childElement.getName().equals("target")) {

							@SuppressWarnings("rawtypes")
							Iterator targetChildren = childElement.elementIterator();

							while (targetChildren.hasNext()) {
								grandchildElement = (Element) targetChildren.next();
								System.out.println(grandchildElement.getName() + "-2");
								Iterator grandchildAttributes = grandchildElement.attributeIterator();

								while (grandchildAttributes.hasNext()) {
									Attribute midAttribute = (Attribute) grandchildAttributes.next();
									System.out.println(midAttribute.getName() + "-3");
									if (midAttribute.getName().equals("mid")) {
										System.out.println("sdasda");
										// A matching seg is removed and its replacement, with the
										// same mid, the confidence, annotator and provenance
										// values and the revised text, is appended after the
										// target's other children, so an edited seg moves to the
										// end of the target.
										if (midAttribute.getValue().equals(mid)) {
											midWritten = 1;

											childElement.remove(grandchildElement);

											// write the revised target value
											// here
											mrkAtt = childElement.addElement("mrk");
											mrkAtt.addAttribute("mid", mid);
											mrkAtt.addAttribute("mtype", "seg");
											mrkAtt.addAttribute("its:mtconfidence", mt);
											mrkAtt.addAttribute("its:annotatorsRef", ann);
											mrkAtt.addAttribute("its:provenanceRecordsRef", "#" + provRef);
											mrkAtt.addText(translation + "");

										}
									}
								}

								Attribute elementAttribute = null;
								Attribute annotatorAttribute = null;

								try {
									childElement.remove(annotatorAttribute);
									childElement.remove(elementAttribute);
								} catch (Exception ex) {
								}

							}

							// the trans-unit already has a target
							targetFound = 1;
							// Kept so the fallback below can append to this target when no seg had
							// the requested mid.
							targetElement = childElement;
						}

						@SuppressWarnings("rawtypes")
						Iterator targetChildren = childElement.elementIterator();
						while (targetChildren.hasNext()) {
							grandchildElement = (Element) targetChildren.next();
						}

						Iterator identAttributes = childElement.attributeIterator();

						while (identAttributes.hasNext()) {
							Attribute identAttribute = (Attribute) identAttributes.next();
							identification = identAttribute.getData().toString();
							hasPipe = identification.contains("|");

							if (hasPipe) {
								editCheck = true;
							}

							System.out.println(hasPipe + "boolean" + identification);
						}

						System.out.println(hasPipe + "===equals1");

						if ((noIndex == 0) && (!editCheck)) {
							index++;
						}

						hasPipe = false;
						editCheck = false;

					}

					// no seg with this mid yet: append one to the existing
					// target
					if ((midWritten == 0) && (targetFound == 1)) {
						mrkAtt = targetElement.addElement("mrk");

						mrkAtt.addAttribute("mid", mid);
						mrkAtt.addAttribute("mtype", "seg");
						mrkAtt.addAttribute("its:mtconfidence", mt);
						mrkAtt.addAttribute("its:annotatorsRef", ann);
						mrkAtt.addAttribute("its:provenanceRecordsRef", "#" + provRef);
						mrkAtt.addText(translation + "");
					}
					// no target yet: add one
					if (targetFound == 0) {
						// The new target goes after source and seg-source and takes xml:lang from
						// the language argument; its seg gets the mid and the same attributes as
						// the other branches.
						Element target = transUnit.addElement("target");
						mrkAtt = target.addElement("mrk");

						mrkAtt.addAttribute("mid", mid);
						mrkAtt.addAttribute("mtype", "seg");
						mrkAtt.addAttribute("its:mtconfidence", mt);
						mrkAtt.addAttribute("its:annotatorsRef", ann);
						mrkAtt.addAttribute("its:provenanceRecordsRef", "#" + provRef);

						// Only a NoSuchElementException from these calls falls back to a single
						// space as the target's text.
						try {
							target.addAttribute("xml:lang", language);

							mrkAtt.addAttribute("its:mtconfidence", mt);

							mrkAtt.addAttribute("its:annotatorsRef", ann);

							mrkAtt.addText(translation + "");
						} catch (NoSuchElementException ex) {
							target.addText(" ");
						}
					}

				}

			}

		}

		// The whole document, header records included, is rewritten to filename even when no unit
		// matched.
		FileOutputStream fos = new FileOutputStream(filename);
		OutputFormat format = OutputFormat.createPrettyPrint();
		XMLWriter writer = new XMLWriter(fos, format);
		writer.write(document);
		writer.flush();
		writer.close();

	}

	/**
	 * Appends one alt-trans to each trans-unit in body order, taking its text from array in the
	 * same order, with translationNumber as extradata, creator as origin and language on the
	 * target.
	 */
	public void updateSentence2(Element root, Document document, String sentenceNumber, ArrayList<String> array,
			File filename, String translationNumber, String translationRefNumber, String language, String creator)
			throws FileNotFoundException, UnsupportedEncodingException, IOException {

		Element xliff = null;
		Element header = null;
		Element body = null;

		Iterator rootIterator = root.elementIterator();
		while (rootIterator.hasNext()) {
			xliff = (Element) rootIterator.next();
			System.out.println("\t<" + xliff.getName() + ">a");
		}

		// Same header and body pairing as updateSentence, but nothing is added to the header; an
		// odd number of children throws NoSuchElementException.
		Iterator xliffIterator = xliff.elementIterator();
		while (xliffIterator.hasNext()) {
			header = (Element) xliffIterator.next();
			System.out.println("\t<" + header.getName() + ">a");

			body = (Element) xliffIterator.next();
			System.out.println("\t<" + body.getName() + ">bb");
		}

		String identification = "";
		int index = 0;

		Element group = null;
		Element transUnit = null;
		Element childElement = null;
		Element grandchildElement = null;
		int noIndex = 0;
		boolean editCheck = false; // set when an attribute value of the child
									// contains a pipe

		Iterator bodyIterator = body.elementIterator(); // body -> group

		while (bodyIterator.hasNext()) {
			group = (Element) bodyIterator.next();
			System.out.println("\t<" + group.getName() + ">a");
			// the remaining body children are the trans-units

			for (int y = 0; y <= array.size() - 1; y++) {
				while (bodyIterator.hasNext())// retrieve child elements one by
												// one
				{
					transUnit = (Element) bodyIterator.next();

					System.out.println("\t<" + transUnit.getName() + ">a");
					System.out.println(index);

					Iterator attributes = transUnit.attributeIterator();
					Attribute idAttribute = (Attribute) attributes.next();
					System.out.println(idAttribute.getData().toString());

					String transId = idAttribute.getData().toString();
					boolean hasPipe = false;

					@SuppressWarnings("rawtypes")
					Iterator unitChildren = transUnit.elementIterator();

					while (unitChildren.hasNext()) {
						childElement = (Element) unitChildren.next();
						System.out.println(childElement.getName());

						@SuppressWarnings("rawtypes")
						Iterator targetChildren = childElement.elementIterator();
						while (targetChildren.hasNext()) {
							grandchildElement = (Element) targetChildren.next();
						}

						Iterator identAttributes = childElement.attributeIterator();

						while (identAttributes.hasNext()) {
							Attribute identAttribute = (Attribute) identAttributes.next();
							identification = identAttribute.getData().toString();
							hasPipe = identification.contains("|");

							if (hasPipe) {
								editCheck = true;
							}

							System.out.println(hasPipe + "boolean" + identification);
						}

						System.out.println(hasPipe + "===equals1");

						if ((noIndex == 0) && (!editCheck)) {
							index++;
						}

						hasPipe = false;
						editCheck = false;

					}

					// add the next translation as an alt-trans of the unit
					Element altTrans = transUnit.addElement("alt-trans");
					Element target = altTrans.addElement("target");
					altTrans.addAttribute("extradata", translationNumber);
					altTrans.addAttribute("phase-name", "Panacea");
					altTrans.addAttribute("origin", creator);
					altTrans.addAttribute("tool-id", "CMP");

					// xml:lang is set before the text is read, so even a fallback target with a
					// single space carries the language.
					try {
						target.addAttribute("xml:lang", language);
						target.addText(array.get(y) + "");
						y++;
					}

					catch (NoSuchElementException | IndexOutOfBoundsException ex) {
						target.addText(" ");
					}

				}
			}

		}

		// The document is rewritten to filename whether or not any unit was changed.
		FileOutputStream fos = new FileOutputStream(filename);
		OutputFormat format = OutputFormat.createPrettyPrint();
		XMLWriter writer = new XMLWriter(fos, format);
		writer.write(document);
		writer.flush();
		writer.close();

	}

	/**
	 * Appends to every header an internal-file listing workflowData as tasks in order, and a
	 * phase-group with one phase per entry dated now. Existing workflow and phase elements stay,
	 * so a file built by the builders above ends up with a second phase-group.
	 */
	public void addWorkFlowData(Element root, Document document, File filename, ArrayList<String> workflowData)
			throws FileNotFoundException, UnsupportedEncodingException, IOException {

		Element xliff = null;
		Element header = null;
		Element body = null;

		Iterator rootIterator = root.elementIterator();
		while (rootIterator.hasNext()) {
			xliff = (Element) rootIterator.next();
			System.out.println("\t<" + xliff.getName() + ">a");
		}

		Iterator xliffIterator = xliff.elementIterator();
		while (xliffIterator.hasNext()) {
			header = (Element) xliffIterator.next();
			System.out.println("\t<" + header.getName() + ">a");

			// -- here comes workflow data including internal file and
			// tasks
			Element internalFile3 = header.addElement("internal-file");
			internalFile3.addAttribute("form", "text");
			Element workflow = internalFile3.addElement("workflow");

			// order is the list position plus one: [CMG, CMP] gives CMG order 1 and CMP order 2.
			// Duplicate ids give duplicate tasks, and an empty list gives an empty workflow.
			for (int j = 0; j <= workflowData.size() - 1; j++) {
				Element task = workflow.addElement("task");
				int num = j + 1;
				task.addAttribute("tool-id", workflowData.get(j));
				task.addAttribute("order", num + "");
			}

			DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
			Date date = new Date();
			System.out.println(dateFormat.format(date));

			Element phasegroup = header.addElement("phase-group");

			// Each known tool id gets phase and process names; any other id gets only tool-id and
			// date. Matching is exact and case-sensitive.
			for (int j = 0; j <= workflowData.size() - 1; j++) {
				Element phase2 = phasegroup.addElement("phase");
				phase2.addAttribute("tool-id", workflowData.get(j));
				phase2.addAttribute("date", dateFormat.format(date));

				if (workflowData.get(j).equals("DDC")) {
					phase2.addAttribute("phase-name", "Data Domain Classifier");
					phase2.addAttribute("process-name", "Localisation Knowledge Repository");
				}

				if (workflowData.get(j).equals("LKR")) {
					phase2.addAttribute("phase-name", "Localisation Knowledge Repository");
					phase2.addAttribute("process-name", "Localisation Knowledge Repository");
				}
				if (workflowData.get(j).equals("LMC")) {
					phase2.addAttribute("phase-name", "XLIFF Phoenix");
					phase2.addAttribute("process-name", "XLIFF Phoenix");
				}

				if (workflowData.get(j).equals("DST")) {
					phase2.addAttribute("phase-name", "Domain-specific Translator");
					phase2.addAttribute("process-name", "Domain-specific Translator");
				}

				if (workflowData.get(j).equals("RT")) {
					phase2.addAttribute("phase-name", "Translation Rating");
					phase2.addAttribute("process-name", "Translation Rating");
				}
				if (workflowData.get(j).equals("COMSIM")) {
					phase2.addAttribute("phase-name", "LocConnect Component Simulator");
					phase2.addAttribute("process-name", "LocConnect Component Simulator");
				}

				// mapper tool
				if (workflowData.get(j).equals("CMG")) {
					phase2.addAttribute("phase-name", "Mapper");
					phase2.addAttribute("process-name", "Mapper");
				}

				// crowdsourcing tool
				if (workflowData.get(j).equals("CMP")) {
					phase2.addAttribute("phase-name", "Crowdsourcing");
					phase2.addAttribute("process-name", "CMS-L1ON Processing");

				}
			}

			// Takes the body paired with this header; an odd number of file children makes this
			// throw before anything is written.
			body = (Element) xliffIterator.next();
			System.out.println("\t<" + body.getName() + ">bb");

		}

		FileOutputStream fos = new FileOutputStream(filename);
		OutputFormat format = OutputFormat.createPrettyPrint();
		XMLWriter writer = new XMLWriter(fos, format);
		writer.write(document);
		writer.flush();
		writer.close();
	}

	/***
	 * Reads an XML file and returns it serialized as a string.
	 * 
	 * @param fileName
	 * @return the XML text, or null if the file cannot be read
	 */

	public static String convertXMLFileToString(String fileName) {
		// Any failure, from a missing file to malformed XML, is printed and turns into a null
		// return.
		try {
			DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
			// A builder that rejects either feature throws here, so the method returns null
			// instead of parsing with entities enabled.
			documentBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			documentBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			documentBuilderFactory.setExpandEntityReferences(false);
			org.w3c.dom.Document doc;
			// try-with-resources closes the input stream as soon as parsing ends, before
			// serialisation starts.
			try (InputStream inputStream = new FileInputStream(new File(fileName))) {
				doc = documentBuilderFactory.newDocumentBuilder().parse(inputStream);
			}
			StringWriter stw = new StringWriter();
			// An identity Transformer copies the parsed DOM into the string writer without
			// changing its structure.
			Transformer serializer = TransformerFactory.newInstance().newTransformer();
			serializer.transform(new DOMSource(doc), new StreamResult(stw));
			return stw.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static void main(String[] args) throws UnsupportedEncodingException, FileNotFoundException, IOException,
			Exception {

		String test = "The first university of Dublin (unrelated to the current university) was created by "
				+ "the Pope in 1311,[9] and had a Chancellor, lecturers and students (granted protection "
				+ "by the Crown) over many years, before coming to an end at the Reformation.college."
				+ "rch themes that Trinity seeks to compete for funding at the global level.";

		Shell shell = new Shell(Shell.host, Shell.user, Shell.password);
		Translation translation = new Translation(shell);
		ArrayList<String> batchTranslation = new ArrayList<String>();
		batchTranslation.add("a.");
		batchTranslation.add("b.");
		batchTranslation.add("c.");
		batchTranslation.add("d.");
		batchTranslation.add("e.");
		batchTranslation.add("f.");

		File file = new File("/home/user/Desktop/simple2.xlf");

		Xliff x = new Xliff();
		Document document = x.parse(file);
		Element element = document.getRootElement();

		// Parses a fixed local file and updates unit "#1", replacing or adding seg mid "1" with a
		// sample text; the file is read and then overwritten. The language argument is empty,
		// which only matters when unit #1 has no target yet.
		x.updateSentence(element, document, "#1", "asdasdda", file, "panacea", "Spanish", "", "CREATOR", "1", "123567",
				"asdaman");
	}

}
