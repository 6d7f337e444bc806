/*
 * Translates one sentence into a target language picked by a case-insensitive name, through the
 * translation library's static client, and returns the translated text.
 */
package translation;

import com.memetix.mst.language.Language;
import com.memetix.mst.translate.Translate;

public class MachineTranslation{

	public static String translateExample(String sentence, String lang) throws Exception {	
		// Stays empty when lang matches none of the handled names; lang must not be null, since
		// equalsIgnoreCase is called on it.
		String translatedText = "";
		//Set the API key for the translation service
		Translate.setKey("YOUR_API_KEY");
		
		//Translate the sentence into the requested language
		if (lang.equalsIgnoreCase("english")){
			// The checks are separate ifs rather than else-if, but the names differ, so at most
			// one call runs; for example, "FRENCH" matches only the French branch.
			translatedText =Translate.execute(sentence, 
					Language.ENGLISH);
		}
		if (lang.equalsIgnoreCase("Irish")){
			//No translation for Irish; the result stays empty
		}
		if (lang.equalsIgnoreCase("French")){
		translatedText =Translate.execute(sentence, 
				Language.FRENCH);
		}
		if (lang.equalsIgnoreCase("Italian")){
			translatedText =Translate.execute(sentence, 
					Language.ITALIAN);
		}
		if (lang.equalsIgnoreCase("Spanish")){
			translatedText =Translate.execute(sentence, 
					Language.SPANISH);
		}
		if (lang.equalsIgnoreCase("German")){
			translatedText =Translate.execute(sentence, 
					Language.GERMAN);
		}
		if (lang.equalsIgnoreCase("Portuguese")){
			translatedText =Translate.execute(sentence, 
					Language.PORTUGUESE);
		}
		if (lang.equalsIgnoreCase("Dutch")){
			translatedText =Translate.execute(sentence, 
					Language.DUTCH);
		}if (lang.equalsIgnoreCase("Romanian")){
			translatedText =Translate.execute(sentence, 
					Language.ROMANIAN);
		}
		// Any exception thrown by the library propagates to the caller instead of yielding an
		// empty result.
		return translatedText;
	}
	

}
