/*
 * Splits a fixed multi-line sample text on newline characters and keeps the pieces in a local
 * list; nothing is printed or returned.
 */
import java.util.ArrayList;
import java.util.StringTokenizer;

public class panaceaTest {

	public static void main (String [] args)
	{

		ArrayList<String> data = new ArrayList<String>();
		String out= "Clásica Studies. \n"
				+ "Homo suma; humani nulas un mí alienum puto... (yo soy; humanos creo que nada exterior humanos para mí...).\n"
				+ "La palabra \"classics de América Latina se deriva de la adjective classicus: la pertenencia a la mayor clase de ciudadanos de superioridad connoting autoridad y perfección. \n"
				+ "El primero de los clásico escritor fue aulus gellius un escritor romana 2nd-century que en el miscellany noctes atticae (19 8 15) se refiere a un escritor como un classicus scriptor non proletarius (\" un distinguido no un escritor generalizada). \n"
				+ "De los felix qui potuit Rerum cognoscere las causas es verse 490 de el \"(29 de georgics bc) por el poeta de América Latina la virgil es literalmente traducen como: las afortunadas que fue capaz de las cosas para saber las causas.";
			// StringTokenizer skips empty pieces, and any space before a newline stays part of its
			// entry; this text gives five entries.
			StringTokenizer st = new StringTokenizer(out,"\n");
			while(st.hasMoreTokens())
			{
				data.add(st.nextToken());
			}
	}	
}
