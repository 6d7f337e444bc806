/*
 * Reads a tab-separated dump of key=value tokens line by line, collecting text, path and
 * domainMapping values, and pairs each domain with the last path and text read before it. Pairs
 * with empty text are dropped, and the rest are printed along with the count of distinct domains.
 * The kept paths are then walked in order, and a path is recorded only when its last segment stops
 * matching the current one, so each run of paths sharing a final segment shrinks to its first
 * path.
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

public class XLIFFDomain {

    public static void main(String[] args) throws FileNotFoundException, IOException, UnsupportedEncodingException, Exception {
        FileInputStream fstream = new FileInputStream("/home/user/Desktop/its20-XML-SOLAS/temp/output.txt");

        // path and content grow with every path= and text= token, while path2, content2 and domain
        // grow together, one entry per domainMapping token, so index x means the same element in
        // all three.
        ArrayList<String> path = new ArrayList<String>();
        ArrayList<String> path2 = new ArrayList<String>();
        ArrayList<String> content = new ArrayList<String>();
        ArrayList<String> content2 = new ArrayList<String>();
        ArrayList<String> domain = new ArrayList<String>();

        ArrayList<String> pathXlf = new ArrayList<String>();
        ArrayList<String> contentXlf = new ArrayList<String>();
        ArrayList<String> domainXlf = new ArrayList<String>();


        DataInputStream in = new DataInputStream(fstream);
        BufferedReader br = new BufferedReader(new InputStreamReader(in));
        String strLine;

        //Read File Line By Line
        while ((strLine = br.readLine()) != null) {
            // Print the content on the console
            System.out.println(strLine);
            System.out.println("\n\n");
            StringTokenizer st = new StringTokenizer(strLine, "	");
            while (st.hasMoreTokens()) {
                String tabContent = st.nextToken();
                System.out.println("tabContent=" + tabContent);
                StringTokenizer stcontent = new StringTokenizer(tabContent, "=");

                // A bare text= token is stored as an empty string, since splitting it on = leaves
                // no second token; otherwise text=Hello gives Hello, but text=a=b gives only a.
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


                // The pairing uses whatever path and text were read last, even from an earlier
                // line, so a path= token later on this line is not part of this pair.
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

        for (int x = 0; x <= domain.size() - 1; x++) {
            System.out.println(domain.size() + "=" + path2.size() + "=" + content2.size());
            System.out.println(domain.get(x));
            System.out.println(path2.get(x));
            System.out.println(content2.get(x));
            if (content2.get(x).equals("")) {
                System.out.println("EEEEMMMMMMMMMMPPPPPPPPPTTTYYYY");
            } else {
                domainXlf.add(domain.get(x));
                contentXlf.add(content2.get(x));
                pathXlf.add(path2.get(x));
            }

        }

        for (int j = 0; j <= pathXlf.size() - 1; j++) {
            System.out.println(pathXlf.get(j) + domainXlf.get(j));

        }

        //checking the number of duplicates
        int originalSize = domain.size();
        // The HashSet drops repeats and the list is refilled in the set's order; for [a, b, a] it
        // prints 2.
        HashSet hashSet = new HashSet(domain);
        domain.clear();
        domain.addAll(hashSet);
        int withoutDuplicates = hashSet.size();
        int numOfDuplicates = originalSize - withoutDuplicates;
        System.out.println(withoutDuplicates);


        // Empty when no domain entry had text; the grouping below then records nothing.
        String rootTest = pathXlf.isEmpty() ? "" : pathXlf.get(0);

        ArrayList<String> xlfPath = new ArrayList<String>();
        try {

            int check = 0;


            // testPath is the last segment with its slash, so /html/body/p gives /p. An empty
            // pathXlf, or a path with no slash, throws here, and the catch ends the grouping.
            String testPath = pathXlf.get(0).substring(pathXlf.get(0).lastIndexOf("/")).trim();
            xlfPath.add(pathXlf.get(0));
            System.out.println("testPath==" + testPath);

            for (int test = 0; test <= pathXlf.size() - 1; test++) {
                rootTest = pathXlf.get(test);
                // The segment can match anywhere in the path. For /a/p, /a/p[2] and /a/div, the
                // first two match /p and only raise check, then /a/div switches testPath to /div
                // and is added.
                if (rootTest.contains(testPath)) {

                    check++;

                } else {
                    testPath = pathXlf.get(test).substring(pathXlf.get(test).lastIndexOf("/")).trim();
                    System.out.println("TEST" + pathXlf.get(test) + "__" + contentXlf.get(test) + "____" + domainXlf.get(test) + testPath);
                    xlfPath.add(pathXlf.get(test));
                }

            }

        } catch (Exception ex) {
        }

    }
}
