package EvdeLia;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.StringTokenizer;

import org.apache.commons.lang.StringUtils;

public class MD5 {

	/**
	 * Returns the MD5 digest as lowercase hex, or null if the MD5 algorithm is unavailable. The
	 * bytes come from the platform default charset.
	 */
	public  String hashString(String rdfString)
	{
		String hashword = null;

		try {
			// create a MD5 hash of the RDF string
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			md5.update(rdfString.getBytes());
			// Signum 1 keeps the 128-bit digest positive, but toString(16) drops leading zero
			// digits.
			BigInteger hash = new BigInteger(1, md5.digest());
			hashword = hash.toString(16);
			// A full digest is 32 hex digits; the dropped leading zeroes are restored.
			while(hashword.length() < 32)
			{
				hashword = "0"+hashword;
			}
			System.out.println(hashword);

		} catch (NoSuchAlgorithmException nsae) {
			// ignore
		}
		return hashword;
	}

	/*
	 * This method takes the text inside the first RDF description tags,
	 * MD5 hashes the parts following each "#offset_..." reference
	 * and replaces those references in the output with the hash
	 */
	public String addInMD5Hash(String output)
	{
		MD5 md5 = new MD5();
		// All '+' characters in the whole document become spaces before any matching.
		output= output.replaceAll("\\+", " ");
		ArrayList<String> myArr = new ArrayList<String>();
		ArrayList<String> toBeHashed=new ArrayList<String>();
		toBeHashed.add("");
		ArrayList<String> offset=new ArrayList<String>();//contains "#" + offset in format "#offset_somenumber."its there for bookeeping for replacemnt
		String title = StringUtils.substringBetween(output,"<rdf:Description","</rdf:Description>");
		System.out.println(title); // find the desc tags
		// Splitting on '#' makes each token after the first start with an "offset_..." reference.
		StringTokenizer sb =new StringTokenizer(title,"#");

		System.out.println(output.indexOf("<rdf:Description rdf:about=\""+"http://www.project.example/jobs/")+"<-----------DESC");

		//Tokenise the description so we can hash the RDF XML inside the first description tags some of the words/strings   						 										
		while(sb.hasMoreTokens()){
			myArr.add(sb.nextToken());
		}
		/*
		 *  Loop through the RDF description getting each word starting with '#' as 
		 *  the String you hash. Otherwise you would be hashing
		 *  element tags which would be have to be regenerated everytime it was displayed in xliff.
		 */

		System.out.println(myArr.get(0));

		String parse="";
		int i;
		for(i=0; i<=myArr.size()-1;i++)
		{
			parse=myArr.get(i);
			System.out.println();
			// Example: a token starting offset_5_word" gives title "5_word" and the offset entry
			// "#offset_5_word".
			title = StringUtils.substringBetween(parse,"_","\"");
			System.out.println("#offset_"+title);
			offset.add("#offset_"+title);// we need to keep track of our "#"'s  so we can regenerate the RDF. 
			// and replacing hash code for replaced text.
			int number=org.apache.commons.lang.StringUtils.lastIndexOf(title,"_");

			// A later token without '_' or '"' leaves title null and adds "", so toBeHashed stays
			// in step with offset; the text before the first '#' has the "" added above.
			try{
				toBeHashed.add(title.substring(number+1, title.length()));
			}
			catch (Exception ex){
				if(i > 0)
					toBeHashed.add("");
			}

		}
		System.out.println(offset.get(0));
		try {
			for(i=0; i<=toBeHashed.size()-1;i++)
			{

				String dataToBeHashed = toBeHashed.get(i);
				System.out.println(dataToBeHashed);
				String hashValue = md5.hashString(dataToBeHashed);
				System.out.println(hashValue);
				String offsetPart = offset.get(i);
				int endOfOffsetURI = offsetPart.lastIndexOf("_");
				// Keeps the reference up to its last '_': "#offset_5_word" becomes "#offset_5_",
				// and the hash is appended to it.
				String offsetURI = offsetPart.substring(0, endOfOffsetURI+1);
				System.out.println(offsetURI);
				// offsetPart is taken literally, and every occurrence in the document is replaced.
				output=output.replace(offsetPart,offsetURI + hashValue);

			}

		} catch (Exception ex) {

		}

		System.out.println(output);

		return output;
	}

	private static String readFileAsString(String filePath)
	throws java.io.IOException{
		StringBuffer fileData = new StringBuffer(1000);
		BufferedReader reader = new BufferedReader(
				new FileReader(filePath));
		char[] buf = new char[1024];
		int numRead=0;
		// Only numRead characters are appended, so a short final read adds no leftover buffer
		// content.
		while((numRead=reader.read(buf)) != -1){
			String readData = String.valueOf(buf, 0, numRead);
			fileData.append(readData);
			buf = new char[1024];
		}
		reader.close();
		return fileData.toString();
	}

	public static void main (String args[]) throws IOException{
		MD5 md5 = new MD5();  

		System.out.println(md5.hashString("In typography, the x-height or corpus size refers to the distance between the baseline and the mean line in a typeface."));
	}
}
