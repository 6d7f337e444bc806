package testsupport;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/** Writes the files a program reads at its fixed paths. */
public final class Fixture {

	public static Path write(String path, String text) throws IOException {
		Path file = Paths.get(path);
		Files.createDirectories(file.getParent());
		return Files.write(file, text.getBytes("UTF-8"));
	}

	public static String read(String path) throws IOException {
		return new String(Files.readAllBytes(Paths.get(path)), "UTF-8");
	}
}
