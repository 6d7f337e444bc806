/*
 * Copies each test-suite input file for a chosen data category and type into one fixed processor
 * input file, and rewrites the processor output for each input that has a rule file. The user
 * first enters a category and XML or HTML. The sorted directory listing is then walked: a file
 * whose path contains "rule" and sorts right after an input is taken as that input's rules.
 * Parameter values are put into those rules, which go to a fixed rules.xml. Whatever the
 * processor's temp output.txt holds is then rejoined, normalised and reordered. It is written per
 * input under an output folder and passed through TestSuiteFunctions.organiseRulesOuput.
 */
import Panacea.NewClass;

import EvdeLia.XPathDemo;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;
import java.util.StringTokenizer;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPathExpressionException;

import org.apache.commons.lang.StringUtils;
import org.xml.sax.SAXException;

import testsuitefunctions.TestSuiteFunctions;

public class organisepathnames {

	/**
	 * Removes later copies of each string in place, keeping the first occurrence, and returns how
	 * many were removed; for ["a","b","a","a"] the list becomes ["a","b"] and 2 is returned.
	 */
	public static int removeDuplicates(ArrayList<String> strings) {
		int size = strings.size();
		int duplicates = 0;
		for (int i = 0; i < size - 1; i++) {
			for (int j = i + 1; j < size; j++) {
				if (strings.get(j).equals(strings.get(i))) {
					duplicates++;
					strings.remove(j);
					// remove shifts later elements left, so j and size step back; without this the
					// element moved into position j would never be compared.
					j--;
					size--;
				}
			}
		}
		return duplicates;
	}

	public static void main(String[] args) throws ParserConfigurationException,
																SAXException, XPathExpressionException {
		ArrayList<String> processor = new ArrayList<String>();
		ArrayList<String> list = new ArrayList<String>();
		String rulesfile = "/home/user/Desktop/rules.xml";
		String outputfile = "/home/user/Desktop/";
		List<String> fileList = new ArrayList<String>();
		String dc = "";
		String type = "";
		Scanner user_input = new Scanner(System.in);
		// Only exact, case-sensitive matches of these names are accepted; the chosen name forms
		// both the input directory and the output folder name.
		List<String> datacategories = Arrays.asList("allowedcharacters","directionality"
																,"disambiguation","domain","elementswithintext",
																"externalresource","idvalue","languageinformation",
																"localefilter","localizationnote","locqualityissue",
																"locqualityrating","mtconfidence","preservespace",
																"provenance","ruby","storagesize","targetpointer",
																"terminology","translate");
		System.out.println("AVAILABLE DATACATEGORIES:"+ datacategories);
		boolean correctEntrydc = false;
		boolean correctEntrytype = false; 
		// Scanner.next reads one whitespace-separated word, and the prompt repeats until that word
		// is in the list; if input ends first, next throws.
		while(!correctEntrydc)
		{
		  System.out.print("Enter data category: ");
		  dc = user_input.next();
		  for(int index =0; index <= datacategories.size()-1;index++)
		  {
			  if(dc.equals(datacategories.get(index)))
			  {
				  correctEntrydc = true;
			  }
		  }
		}
		while(!correctEntrytype)
		{
		  System.out.print("Enter type (XML or HTML): ");
		  type = user_input.next();
		  if(type.equalsIgnoreCase("XML") || type.equalsIgnoreCase("HTML"))
		  {
			  correctEntrytype = true;
		  }
		}
		// The upper-case form names the processor folder, while the lower-case form names the
		// input subdirectory and the file extension that is replaced later.
		type = type.toUpperCase();
		String inputfile = "/home/user/Desktop/its20-general-processor("+ type.toUpperCase()+ ")/temp/inputfile.xml";
		File directory = new File("/home/user/Desktop/ITS-2.0-Testsuite/its2.0/inputdata/"+dc+"/"+type.toLowerCase());
		// listFiles returns null if the directory does not exist; there is then nothing to
		// organise.
		File[] files = directory.listFiles();
		System.out.println(directory.length());
		if(files == null)
		{
			files = new File[0];
		}
		for (File f : files)
		{
			System.out.println(f.getAbsolutePath());
			fileList.add(f.getAbsolutePath());
		}
		// Sorting places a rule file directly after the input it belongs to when their names share
		// a prefix, which the lookahead below depends on.
		Collections.sort(fileList); 
		for(int i = 0; i <= fileList.size()-1;i++)
		{
			System.out.println(fileList.get(i));
			if(!(fileList.get(i).contains("rule")))
			{
			    try 
			    {
				      File inputFile = new File(fileList.get(i));
				      File testSuiteInputFile = new File(inputfile);
				
				      // The copy overwrites the same processor input file on every pass, so only
				      // the most recent input is left there.
				      FileInputStream fis = new FileInputStream(inputFile);
				      FileOutputStream fos = new FileOutputStream(testSuiteInputFile);
				      int c;
			
				      while ((c = fis.read()) != -1) 
				      {
				        fos.write(c);
				      }
				      fis.close();
				      fos.close();
			    } 
			    catch (FileNotFoundException e) 
			    {
			      System.err.println("FileStreamsTest: " + e);
			    } 
			    catch (IOException e) 
			    {
			      System.err.println("FileStreamsTest: " + e);
			    }
			    // An input with no rule file after it is only copied; all the rewriting below is
			    // done just for inputs that have one.
			    if(i + 1 < fileList.size() && fileList.get(i + 1).contains("rule"))
			    {
			    	//This part of the code is very important in organising output. This is because all param names in the xpath are replaced with their actual IDVALUES/values.
			    	ArrayList<String> paramName = new ArrayList<String>();
			    	ArrayList<String> paraIdValue = new ArrayList<String>();
					try
					{
			 
						FileReader input = new FileReader(fileList.get(i+1));
						BufferedReader bufRead = new BufferedReader(input);
						String line = bufRead.readLine();
						String content = "";
						while(line != null)
						{
							// A param line is assumed to hold both a name attribute and element
							// text on the same line; the reader then moves on to any further
							// param lines, and a null here at end of file would throw.
							while(line.contains("its:param"))
							{
								// For a line like <its:param name="x">abc</its:param> the value
								// "abc" and the name "x" are stored at the same index, so the two
								// lists stay paired.
								paraIdValue.add(StringUtils.substringBetween(line, ">", "</"));
								paramName.add(StringUtils.substringBetween(line, "name=\"", "\""));
								line = bufRead.readLine();
							}
							// Each "$name" reference is replaced with the stored value, trying
							// names in the order their params appeared.
							if(line.contains("$"))
							{
								for(int x =0; x <= paramName.size()-1;x++)
								{
									if(line.contains("$"+paramName.get(x)))
									{
										line = line.replace("$"+paramName.get(x),paraIdValue.get(x));
									}
								}
							}
						    try 
						    {
						    	content = content + line + "\n";
							    line = bufRead.readLine();
						    }
						    catch (Exception ex)
						    {
						    }
						}
						bufRead.close();
						FileWriter fstream = new FileWriter("/home/user/Desktop/rules.xml");
						  BufferedWriter out = new BufferedWriter(fstream);
						  out.write(content);
						//Close the output stream
						out.close();
					String output = outputfile+ fileList.get(i).replace("."+type.toLowerCase(),"output.txt");
				    int attCount=0;
				    NewClass pr = new NewClass();
				    XPathDemo process = new XPathDemo();
				    // The tool entries are handed out in order, one per annotators line, by the
				    // mtconfidence step further down.
				    ArrayList<String> itsTool = process.itsTools();
				    String sCurrentLineAlphabetic = "";
					BufferedReader br = null;
					ArrayList<String> lines = new ArrayList<String>(); 
					ArrayList<String> alphabeticOrderElements = new ArrayList<String>(); 
					ArrayList<String> orderinput = new ArrayList<String>();
					List<String> attsorderelements = new ArrayList<String>();
					String sCurrentLine="";
					try
					{
				 
						FileReader input2 = new FileReader("/home/user/Desktop/its20-general-processor("+ type.toUpperCase()+ ")/temp/output.txt");
						BufferedReader bufRead2 = new BufferedReader(input2);
						ArrayList<String> lines2 = new ArrayList<String>();
						String line2 = bufRead2.readLine();
						String content2 = "";
						while(line2 != null)
						{
							// Lines holding both "script" and the provenance-records or rules
							// element are skipped until a line without them; reaching end of file
							// inside either loop would throw.
							while(line2.contains("script") &&
									line2.contains("its:provenanceRecords"))
							{
								line2 = bufRead2.readLine();
							}
							while(line2.contains("script") &&
									line2.contains("its:rules"))
							{
								line2 = bufRead2.readLine();
							}
							 
							
							// Lines with path= start a new record; other non-blank lines are
							// appended to the previous record, which keeps one closing quote. A
							// continuation before any path line throws, since the list is empty.
							if((line2.contains("path=") || line2.equals("\""))) 
							{
								lines2.add(line2);
							}
							else
							{
								line2 = line2.trim();
								if(!(line2.equals("")))
							    {
									// For a record ending text="a" followed by the line " b", the
									// closing quote is dropped, "b" appended and the quote
									// restored, giving text="ab".
									line2 = StringUtils.removeEnd(lines2.get(lines2.size()-1), "\"") + line2.trim();
									lines2.remove(lines2.size()-1);
								    lines2.add(line2 + "\"");
							    }
							}
							line2 = bufRead2.readLine();
						}
						bufRead2.close();
						// The rejoined records replace output.txt, which is then read again one
						// record per line.
						String alignedContent = "";
						for(int y =0;y <= lines2.size()-1;y++)
						{
							alignedContent = alignedContent + lines2.get(y) + "\n";
						}
						System.out.println("output:"+ alignedContent);
						FileWriter fw2 = new FileWriter("/home/user/Desktop/its20-general-processor("+ type.toUpperCase()+ ")/temp/output.txt");
						BufferedWriter bw2 = new BufferedWriter(fw2);
						bw2.write(alignedContent);
						bw2.close();
					    
						br = new BufferedReader(new FileReader("/home/user/Desktop/its20-general-processor("+ type.toUpperCase()+ ")/temp/output.txt"));
						ArrayList<String> alphabeticatts = new ArrayList<String>();
						while ((sCurrentLine = br.readLine()) != null) 
						{
							List<String> attsorderatt = new ArrayList<String>();
							// Markers and a few fixed idValue expressions are removed first, so
							// what is left is a tab-separated list of tokens.
							sCurrentLine = sCurrentLine.replace("path=", "");
							sCurrentLine = sCurrentLine.replace("text=\t", "");
							sCurrentLine = sCurrentLine.replace("code=\"{0}\"\t","");
							sCurrentLine = sCurrentLine.replace("idValue=\"../@name\"", "");
							sCurrentLine = sCurrentLine.replace("idValue=\"//@name\"", "");
							sCurrentLine = sCurrentLine.replace("idValue=\"../b[2]/@id\"", "");
							sCurrentLine = sCurrentLine.replace("idValue=\"../var/@id\"", "");
							if(dc.equals("mtconfidence") && dc.equals("xml") && sCurrentLine.contains("annotatorsRef"))
							{
								sCurrentLine = sCurrentLine + itsTool.get(attCount);
								attCount++;
							}
							if(dc.equals("mtconfidence") && dc.equals("html") && sCurrentLine.contains("annotators-ref"))
							{
								sCurrentLine = sCurrentLine + itsTool.get(attCount);
								attCount++;
							}
							
							// Each token is normalised on its own, then the tokens are sorted, so
							// the same attributes in a different order give the same line.
							StringTokenizer st = new StringTokenizer(sCurrentLine,"\t");
							boolean se = false;
							boolean lb = false;
							boolean attlb = false;
						    while (st.hasMoreTokens()) 
						    {  
						    	
						    	String localmarkUp = "";
						      String token = st.nextToken();
						      // attlb marks a line whose path names an attribute; it stops the
						      // storagesize flags from being set and the default line break from
						      // being added.
						      if(token.contains("@"))
						      {
						    	  attlb = true;
						      }
							    if(dc.equals("storagesize"))
							    {
							    	if(token.contains("lineBreakType=") && !attlb)
							    	{
							    		lb = true;
							    	}
							    	if(token.contains("storageEncoding=") && !attlb)
							    	{
							    		se = true;
							    	}
							    }
						      //strips respective paths and attributes with certain information e.g version from its20 elements/ attributes.
						      if(token.contains("its:") && !token.contains("/its:"))
						      {
						    	  token = token.replace("its:","");
						      }
						      if(token.contains("xml:") && !token.contains("/@xml:"))
						      {
						    	  token = token.replace("xml:","");
						      }
						      // Done after the xml: strip, so xml:id="p1" becomes id="p1" and then
						      // idValue="p1"; tokens holding an /@id or /@xml:id path are left
						      // alone.
						      if(token.contains("id") && (!token.contains("/@id") && !token.contains("/@xml:id")))
						      {
						    	  token = token.replace("id=", "idValue=");
						      }
						      // An idValue that points at an attribute is turned into an empty
						      // token, which is still added and sorts first.
						      if(token.contains("idValue=\"@"))
						      {
						    	  token = token.replace(token,"");
						      }
						      // Outside targetpointer, a name such as locNotePointer= loses its
						      // Pointer suffix, so a pointer and a direct value come out with the
						      // same name.
						      if(!dc.equals("targetpointer"))
						      {
							      if(token.contains("Pointer="))
							      {
							    	  token = token.replace("Pointer=", "=");
							    	  token = token.replace("\"\"\"","\"");
							    	  token = token.replace("\"\"", "\"");
							      }
						      }
						      // Collapses doubled and tripled quotes left by earlier joins, so
						      // a=""x"" becomes a="x".
						      token = token.replace("\"\"\"","\"");
						      token = token.replace("\"\"", "\"");
						      
						      
						      if(token.contains("domain") && !token.contains("/"))
						      {
						    	  token = token.replace("domain", "domains");
						      }
						      // Runs after the rename just above, so domainMapping= first becomes
						      // domainsMapping= and is then dropped as an empty token.
						      if(token.contains("domainsMapping") && !token.contains("/"))
						      {
						    	  token = token.replace(token, "");
						      }
						      if((token.contains("/@") && !token.contains("/its:")) || !token.contains("/its:span"))
						      {			    	  
							      token = token.replace("/@version", "/@its:version").replace("/@translate", "/@its:translate");
							      token = token.replace("/@locNote", "/@its:locNote").replace("/@locNoteRef", "/@its:locNoteRef").replace("/@locNoteType", "/@its:locNoteType");
							      token = token.replace("/@term", "/@its:term");
							      token = token.replace("/@within", "/@its:within");
							      token = token.replace("/@localeFilter", "/@its:localeFilter");
							      token = token.replace("/@disambig", "/@its:disambig");
							      token = token.replace("/@locQuality", "/@its:locQuality");
							      token = token.replace("/@allowedCharacters", "/@its:allowedCharacters");
							      token = token.replace("/@storage", "/@its:storage");
							      token = token.replace("/@lineBreak", "/@its:lineBreak");
							      token = token.replace("/@mt", "/@its:mt");

						      }
						      // The prefix is taken off again for tokens naming rules or
						      // locQualityIssues, after the general prefixing above has added it.
						      if((token.contains(":rules") && token.contains("@its:")))
						      {
						    	  token = token.replace("@its:", "@");
						      }
						      if((token.contains("its:locQualityIssues")))
						      {
						    	  token = token.replace("@its:", "@");
						      }
							     token = token.replace("/doc/@version", "/doc/@its:version").replace("/book/@version", "/book/@its:version");
						      token = token.replace("/Res/@version", "/Res/@its:version");
							      token = token.replace("/Doc/@version", "/Doc/@its:version").replace("/book/@version", "/book/@its:version");
							      token = token.replace("/messages/@version", "/messages/@its:version");
						      // HTML attribute names become camelCase: its-loc-note="x" splits on
						      // hyphens into its, loc and note="x". The first part is dropped and
						      // the others are capitalised, giving locNote="x". Any text after the
						      // first character of the last part, its value included, is
						      // lower-cased.
						      if(token.contains("its-") && !token.contains("/html"))
						      {
						    	  System.out.println("TOKEN-_-"+token);
							      StringTokenizer st2 = new StringTokenizer(token,"-");
						    	  st2.nextToken();
						    	  localmarkUp = "";
						    	  while(st2.hasMoreTokens())
						    	  {
							    	  String token2 = st2.nextToken();
								      token2 = token2.substring(0, 1).toUpperCase() + token2.substring(1).toLowerCase();
							    	  localmarkUp= localmarkUp + token2;
						    	  }
							      localmarkUp = localmarkUp.substring(0, 1).toLowerCase() + localmarkUp.substring(1);
						    	  System.out.println("localmarkUp--" + localmarkUp);
						    	  token = localmarkUp;
						      }
						      System.out.println("System==="+ token);
						      // A token that is exactly lang=" is left out of the line.
						      if(token.equals("lang=\""))
						      {
						    	  System.out.println("nononono");
						      }
						      else
						      {
							      attsorderatt.add(token);
						      }
						    }
						    // For storagesize, element lines without a lineBreakType get
						    // lineBreakType="lf" added before sorting.
						    if(dc.equals("storagesize")&&(lb==false && attlb==false))
						    {
						    	attsorderatt.add("lineBreakType=\"lf\"");
						    }

						  //update line
						    Collections.sort(attsorderatt);
						    int f = 0;
						    for(String temp: attsorderatt)
						    {
						    	// Each token is followed by a tab, so every rebuilt line ends with
						    	// a tab.
						    	sCurrentLineAlphabetic += temp + "\t";
						    	System.out.println("TEMP___--" + f + sCurrentLineAlphabetic);
						    	f++;
						    }
						    System.out.println(sCurrentLineAlphabetic);
						    lines.add(sCurrentLineAlphabetic);
						    sCurrentLineAlphabetic = "";
						}
					}
					catch(IOException e)
					{
						e.printStackTrace();
					}
					finally
					{
						try
						{
							if(br != null)
							{
								br.close();
							}
						}
						catch(IOException ex)
						{
							ex.printStackTrace();
						}
					}
					
					
					// Runs of lines whose first token holds "@" are counted. When a line without
					// "@" follows, the run is emitted sorted by path, then that line. For /a/@y,
					// /a/@x, /a this gives /a/@x, /a/@y, /a.
					StringTokenizer st = null;
					String att = "";
					int count = 0;
					// k runs to lines.size() inclusive: at that last index get throws and the
					// catch block flushes any run still pending at the end. A line with no tokens
					// throws from nextToken and is handled the same way, so it is never added.
					for(int k =0; k <= lines.size()  ;k++ )
					{
						
						try
						{
							st = new StringTokenizer(lines.get(k),"\t");
								att = st.nextToken();
								if(att.contains("@"))
								{
									count++;
								}
								else
								{
									if(count >= 1)
									{
									attsorderelements = new ArrayList<String>();
									while(count != 0)
									{
										st = new StringTokenizer(lines.get(k-count),"\t");
										att = st.nextToken();
										count--;
										attsorderelements.add(att);

									}
									Collections.sort(attsorderelements);
						 
									for(String temp: attsorderelements)
									{
										int size = attsorderelements.size();
										while(size != 0)
										{
											// Matching uses contains, so one path can match more
											// than one line in the run and a line can be added
											// twice; removeDuplicates below keeps only first
											// copies.
											if(lines.get(k-size).contains(temp))
											{
												System.out.println("++++++++++"  +lines.get(k-size)+ "++++++++");
												alphabeticOrderElements.add(lines.get(k-size));
											}
											size--;
										}
									}
									}
									count =0;
									alphabeticOrderElements.add(lines.get(k));
								}
						}
						catch ( Exception ex) 
						{
							if(count >= 1)
							{
							attsorderelements = new ArrayList<String>();
							while(count != 0)
							{
								st = new StringTokenizer(lines.get(k-count),"\t");
								att = st.nextToken();
								count--;
								attsorderelements.add(att);

							}
							Collections.sort(attsorderelements);
				 
							for(String temp: attsorderelements)
							{
								int size = attsorderelements.size();
								while(size != 0)
								{
									if(lines.get(k-size).contains(temp))
									{
										System.out.println("++++++++++"  +lines.get(k-size)+ "++++++++");
										alphabeticOrderElements.add(lines.get(k-size));
									}
									size--;
								}
							}
							}
							count =0;
						}
					}
					removeDuplicates(alphabeticOrderElements);
					String data= "";
					for(int j = 0;j <= alphabeticOrderElements.size()-1; j++)
					{
				 		System.out.println(alphabeticOrderElements.get(j) + "asda");
						data += alphabeticOrderElements.get(j).trim() + "\n";
					}
					System.out.println("DATA==========="+ data);
					ArrayList<String> al = new ArrayList<String>();
					ArrayList<String> path2 = new ArrayList<String>();
					// StringTokenizer skips empty lines, so al and path2 hold the same non-empty
					// lines at the same indexes, path2 keeping only the first token.
					StringTokenizer st2 = new StringTokenizer(data,"\n");
					while(st2.hasMoreTokens())
					{
						String dataline = st2.nextToken();

						al.add(dataline);
						StringTokenizer st3 = new StringTokenizer(dataline,"\t");
						path2.add(st3.nextToken());
					}
					for(int num =0;num <= path2.size()-1; num++)
					{
				 		System.out.println("PATH="+ path2.get(num)+"\n");
					}
					int itstoolref = 0;
					for(int pos =0;pos <= al.size()-1; pos++)
					{
						String basepathurl = "";
						// For each annotators line, the line is cut down to its path, and earlier
						// element lines under the same last path step, back to the first line, get
						// the next tool entry appended.
						if(dc.equals("mtconfidence") && al.get(pos).contains("annotators"))
						{
							System.out.println("ALPOS--"+ path2.get(pos));

							al.set(pos, path2.get(pos));
							basepathurl = path2.get(pos);
						    
						    // For /doc/p/@annotatorsRef the base is /doc/p and limit becomes p;
						    // the match on earlier paths is a substring test on that last step.
						    basepathurl = basepathurl.replaceAll("/@annotatorsRef","");
						    basepathurl = basepathurl.replaceAll("/@its:annotatorsRef","");
						    basepathurl = basepathurl.replaceAll("/@its-annotators-ref","");
						    int num = pos;
						    System.out.println("BASE"+basepathurl);
						    StringTokenizer st5 = new StringTokenizer(basepathurl,"/");
						    String limit = "";
						    while(st5.hasMoreTokens())
						    {
						    	limit = st5.nextToken();
						    }	
						   
						    while(num > 0 && path2.get(num-1).contains(limit) && !path2.get(num-1).contains("@"))
						    {
						    	System.out.println("OUTPUT--" + al.get(num-1)+"\t"+ itsTool.get(itstoolref));
						    	al.set(num-1, al.get(num-1) +"\t"+itsTool.get(itstoolref));
						    	num--;
						    }
							// One tool entry is used per annotators line, whether or not any
							// earlier line received it.
							itstoolref++;
						}
					}
					data = "";
					for(int c =0; c <= al.size()-1; c++)
					{
						System.out.println("DATA===="+ al.get(c));
						data = data + al.get(c).trim() + "\n";
					}
					BufferedWriter bw = null;
					FileWriter fw = null;
					try
					{
						File file = new File("/home/user/Desktop/its20-general-processor("+ type.toUpperCase()+ ")/temp/output.txt");
						// if file doesn't exists, then create it
						if (!file.exists()) 
						{
							file.createNewFile();
						}
						// The input's base name has its extension replaced, so translate1.xml
						// becomes translate1output.txt. It goes in the dc-named output folder
						// under the type subdirectory, which must exist, or FileWriter throws an
						// IOException caught below.
						String outputFilename = fileList.get(i).replace("."+type.toLowerCase(),"output.txt");
						int lastindex = outputFilename.lastIndexOf("/");
						outputFilename = "/home/user/Desktop/output/"+dc+"output/"+ type.toLowerCase()+ "/"+ outputFilename.substring(lastindex+1,outputFilename.length());
						fw = new FileWriter(outputFilename);
						bw = new BufferedWriter(fw);
						bw.write(data);
						bw.close();
						br = new BufferedReader(new FileReader(outputFilename));
						// The file just written is reread and reorganised for the category, then
						// overwritten; the loop reads as many entries as al holds, so the returned
						// list must be at least that long.
						ArrayList<String> test = TestSuiteFunctions.organiseRulesOuput(br,dc);
						data = "";
						for(int c =0; c <= al.size()-1; c++)
						{
							System.out.println("DATA===="+ test.get(c));
							data = data + test.get(c).trim() + "\n";
						}
						fw = new FileWriter(outputFilename);
						bw = new BufferedWriter(fw);
						bw.write(data);
						bw.close();
					}
					catch (IOException e)
					{
						e.printStackTrace();
					}
					// Moves past the rule file just used; it would also be skipped by the "rule"
					// check at the top of the loop.
					i++;
					}
				    catch (FileNotFoundException e) 
				    {
				      System.err.println("FileStreamsTest: " + e);
				    } 
				    catch (IOException e) 
				    {
				      System.err.println("FileStreamsTest: " + e);
				    }
			    }
			}
		}
	}
}
