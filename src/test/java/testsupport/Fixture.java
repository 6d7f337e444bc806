package testsupport;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/** Writes the files a program reads at its fixed paths, and the RDF the tests upload. */
public final class Fixture {

	public static Path write(String path, String text) throws IOException {
		Path file = Paths.get(path);
		Files.createDirectories(file.getParent());
		return Files.write(file, text.getBytes("UTF-8"));
	}

	/** RDF/XML holding one statement: subject, http://test.example/p, the literal value. */
	public static String rdfXml(String subject, String value) {
		return "<rdf:RDF xmlns:rdf=\"http://www.w3.org/1999/02/22-rdf-syntax-ns#\" xmlns:t=\"http://test.example/\">"
				+ "<rdf:Description rdf:about=\"" + subject + "\"><t:p>" + value + "</t:p></rdf:Description></rdf:RDF>";
	}

	public static String read(String path) throws IOException {
		return new String(Files.readAllBytes(Paths.get(path)), "UTF-8");
	}
}
