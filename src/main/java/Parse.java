import java.io.BufferedReader;
import java.io.FileReader;
import java.util.StringTokenizer;

public class Parse {

	/**
	 * Prints every tab-separated token of each line with its line and token number. Returns false
	 * on any exception, including a missing file, after printing the message. The reader is
	 * closed on either path.
	 */
	private static boolean parseFile(String filename) {
	  try (BufferedReader br = new BufferedReader( new FileReader(filename) )) {
	    String line = "";
	    StringTokenizer token = null;
		int lineNum = 0;
		int tokenNum = 0;
	
		while((line = br.readLine()) != null) {
	      lineNum++;
	      // Consecutive tabs count as one separator, so empty fields are not reported.
	      token = new StringTokenizer(line, "\t");
	      while(token.hasMoreTokens()) {
	        tokenNum++;
	        System.out.println("Line #" + lineNum + ", Token #" + tokenNum + ", Token: " + token.nextToken());
	      }
	      // Token numbers restart at 1 on each line.
	      tokenNum = 0;
	    }
	    return true;
	  }
	  catch(Exception e) {
	    System.err.println("Parse Error: " + e.getMessage());
	    return false;
	  }
	}    	

	public static void main(String [] args) {
		String filename = "/home/user/Desktop/its20-SOLAS/temp/output.txt";
		System.out.println("Initializing parse for file \"" + filename + "\"...");
		if(parseFile(filename))
			System.out.println("Parse successful");
		else
			System.out.println("Failed to parse");		
			
		System.out.println("Parse done.");
	}    	
}
