import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class os{	
	public static void main (String [] args) throws FileNotFoundException, IOException
	{
	FileReader input2 = new FileReader("/home/user/Desktop/its20-general-processor(HTML)/temp/output.txt");
	BufferedReader bufRead2 = new BufferedReader(input2);
	ArrayList<String> lines2 = new ArrayList<String>();
	String line2 = bufRead2.readLine();
	String content = "";
	while(line2 != null)
	{
		// Same record joining as in the main organiser: path= lines start records, other non-blank
		// lines are appended with one closing quote at the end, and blank lines are dropped.
		if((line2.contains("path=") || line2.equals("\"")))
		{
			lines2.add(line2);
		}
		else
		{
			line2 = line2.trim();
			if(!(line2.equals("")))
		    {
				line2 = StringUtils.removeEnd(lines2.get(lines2.size()-1), "\"") + line2.trim();
				lines2.remove(lines2.size()-1);
			    lines2.add(line2 + "\"");
		    }
		}
		line2 = bufRead2.readLine();
	}
	bufRead2.close();
	String alignedContent = "";
	for(int y =0;y <= lines2.size()-1;y++)
	{
		alignedContent = alignedContent + lines2.get(y) + "\n";
	}
	System.out.println("output:"+ alignedContent);
	// The joined result overwrites the file it was read from, so running it twice joins lines that
	// are already joined.
	FileWriter fw2 = new FileWriter("/home/user/Desktop/its20-general-processor(HTML)/temp/output.txt");
	BufferedWriter bw2 = new BufferedWriter(fw2);
	bw2.write(alignedContent);
	bw2.close();
	}
}
