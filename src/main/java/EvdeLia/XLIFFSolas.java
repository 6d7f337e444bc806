/*
 * Parses a tab-separated dump of key=value tokens the same way the domain extractor does: text,
 * path and domainMapping values are collected, each domain is paired with the last path and text
 * read before it, and pairs with empty text are dropped. The kept pairs are then walked in order.
 * A path and its domain are recorded each time the path's last segment differs from the current
 * one, and the recorded pairs are printed at the end.
 */
package EvdeLia;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.StringTokenizer;

public class XLIFFSolas {

    public static void main(String[] args) throws FileNotFoundException, IOException, UnsupportedEncodingException, Exception {
        FileInputStream fstream = new FileInputStream("/home/user/Desktop/its20-SOLAS/temp/output.txt");

        ArrayList<String> path = new ArrayList<String>();
        ArrayList<String> content = new ArrayList<String>();
        ArrayList<String> content2 = new ArrayList<String>();
        ArrayList<String> term = new ArrayList<String>();
        ArrayList<String> pathXlf = new ArrayList<String>();
        ArrayList<String> contentXlf = new ArrayList<String>();

        ArrayList<String> disambiguation = new ArrayList<String>();
        ArrayList<String> terminology = new ArrayList<String>();
        ArrayList<String> directionality = new ArrayList<String>();

        ArrayList<String> domain = new ArrayList<String>();
        ArrayList<String> domainXlf = new ArrayList<String>();

        ArrayList<String> disambiguationXlf = new ArrayList<String>();
        ArrayList<String> terminologyXlf = new ArrayList<String>();
        ArrayList<String> termXlf = new ArrayList<String>();
        ArrayList<String> directionalityXlf = new ArrayList<String>();
        ArrayList<String> translate = new ArrayList<String>();
        ArrayList<String> translateXlf = new ArrayList<String>();
        ArrayList<String> xlfDisambiguation = new ArrayList<String>();
        ArrayList<String> xlfTerminology = new ArrayList<String>();
        ArrayList<String> xlfTerm = new ArrayList<String>();
        ArrayList<String> xlfDirectionality = new ArrayList<String>();
        ArrayList<String> xlfTranslate = new ArrayList<String>();

        ArrayList<String> xlfDomain = new ArrayList<String>();

        DataInputStream in = new DataInputStream(fstream);
        BufferedReader br = new BufferedReader(new InputStreamReader(in));
        // The first output file's reader is closed without being read; only output2.txt is
        // parsed.
        br.close();
        fstream = new FileInputStream("/home/user/Desktop/its20-SOLAS/temp/output2.txt");
        path = new ArrayList<String>();
        // path2, content2 and domain get one entry per domainMapping token, so equal indexes
        // describe the same element.
        ArrayList<String> path2 = new ArrayList<String>();
        content = new ArrayList<String>();
        content2 = new ArrayList<String>();
        domain = new ArrayList<String>();
        pathXlf = new ArrayList<String>();
        contentXlf = new ArrayList<String>();
        domainXlf = new ArrayList<String>();

        in = new DataInputStream(fstream);
        br = new BufferedReader(new InputStreamReader(in));
        String strLine;

        //Read File Line By Line
        while ((strLine = br.readLine()) != null) {
            // Print the content on the console
            System.out.println(strLine);
            System.out.println("\n\n");
            // The split is on a tab, and StringTokenizer yields no empty token between adjacent
            // tabs.
            StringTokenizer st = new StringTokenizer(strLine, "	");
            while (st.hasMoreTokens()) {
                String tabContent = st.nextToken();
                System.out.println("tabContent=" + tabContent);
                StringTokenizer stcontent = new StringTokenizer(tabContent, "=");

                // A bare text= token is kept as an empty string, since splitting it on = leaves no
                // value; text=Hello gives Hello, while text=a=b keeps only a.
                if (tabContent.equals("text=")) {
                    System.out.println("NO CONTENT");
                    content.add("");
                } else {
                    if (tabContent.contains("text=")) {
                        System.out.println("CONTENT");
                        stcontent.nextToken();
                        content.add(stcontent.nextToken());
                    }
                }


                // Needs a path= and a text= token earlier in the file; the pair takes the latest
                // of each, so a path= later on the same line is not used here.
                if (tabContent.contains("domainMapping=")) {
                    System.out.println("domainMapping");
                    stcontent.nextToken();
                    domain.add(stcontent.nextToken());
                    path2.add(path.get(path.size() - 1));
                    content2.add(content.get(content.size() - 1));
                }
                if (tabContent.contains("path=")) {
                    System.out.println("PATH");
                    stcontent.nextToken();
                    path.add(stcontent.nextToken());
                }
            }
        }
        br.close();
        System.out.println("===============================================");



        for (int loop = 0; loop <= domain.size() - 1; loop++) {
            System.out.println(domain.size() + "=" + path2.size() + "=" + content2.size());
            System.out.println(domain.get(loop));
            System.out.println(path2.get(loop));
            System.out.println(content2.get(loop));
            // Empty texts come only from bare text= tokens, and those entries are left out of all
            // three Xlf lists.
            if (content2.get(loop).equals("")) {
                System.out.println("EEEEMMMMMMMMMMPPPPPPPPPTTTYYYY");
            } else {
                domainXlf.add(domain.get(loop));
                contentXlf.add(content2.get(loop));
                pathXlf.add(path2.get(loop));
            }
        }


        for (int j = 0; j <= pathXlf.size() - 1; j++) {
            System.out.println(pathXlf.get(j) + domainXlf.get(j));

        }

        //checking the number of duplicates
        int originalSize = domain.size();
        // Copying into a HashSet removes repeats and refills the list in set order; for [a, b, a]
        // the distinct count printed is 2 and the difference is 1.
        HashSet hashSet = new HashSet(domain);
        domain.clear();
        domain.addAll(hashSet);
        int withoutDuplicates = hashSet.size();
        int numOfDuplicates = originalSize - withoutDuplicates;
        System.out.println(withoutDuplicates);


        // Empty when no entry has text; the grouping below then records nothing.
        String rootTest = pathXlf.isEmpty() ? "" : pathXlf.get(0);

        ArrayList<String> xlfPath = new ArrayList<String>();
        try {

            int check = 0;


            // With an empty pathXlf this throws at once, and the catch below leaves both output
            // lists empty.
            String testPath = pathXlf.get(0).substring(pathXlf.get(0).lastIndexOf("/")).trim();
            // The computed segment is replaced by a fixed string, so unless the first path
            // contains it, entry 0 takes the else branch and is recorded as well.
            testPath = "xsad";
            // Needs at least two kept entries; with fewer, the exception skips the loop. The value
            // itself is overwritten as soon as the loop starts.
            rootTest = pathXlf.get(1);

            for (int test = 0; test <= pathXlf.size() - 1; test++) {
                rootTest = pathXlf.get(test);
                // For /a/x, /a/p, /a/p[2] and /a/div, testPath becomes /x, /p and /div in turn,
                // /a/p[2] only raises check, and three pairs are recorded.
                if (rootTest.contains(testPath)) {

                    check++;

                } else {
                    testPath = pathXlf.get(test).substring(pathXlf.get(test).lastIndexOf("/")).trim();
                    System.out.println("TEST" + pathXlf.get(test) + "__" + contentXlf.get(test) + "____" + domainXlf.get(test) + testPath);
                    xlfPath.add(pathXlf.get(test));
                    // xlfPath and xlfDomain are only added to together here, so the print loop
                    // below reads matching indexes in both.
                    xlfDomain.add(domainXlf.get(test));
                }

            }

        } catch (Exception ex) {
        }
        System.out.println("\n");
        for (int t = 0; t <= xlfDomain.size() - 1; t++) {

            System.out.println(xlfPath.get(t));
            System.out.println(xlfDomain.get(t));

        }
        new Xliff();
    }
}
